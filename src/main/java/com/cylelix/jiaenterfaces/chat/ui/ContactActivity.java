/*
 * Shows the user's contacts in an indexed list and lets them browse, pick one, pick many, or pick
 * people for a new tag, as chosen by the "mode" extra. initViews reads the launching intent, which
 * is either an external ACTION_SEND share or in-app extras, then builds the header sections and
 * adapters, and getContacts fills the lists from the server. Friend checks from the adapter and
 * group picks returned to onActivityResult build up in the activity's lists. The confirm button
 * goes through optional tag dialogs to setSuccess, which returns the picks as a result, sends a
 * share message, or invites members. For external shares, tapping a contact sends the shared file
 * or text over RongIM, using the static uri and shareText fields.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.chat.adapter.ContactAdapter;
import com.cylelix.jiaenterfaces.chat.adapter.ContactFixedHeadAdapter;
import com.cylelix.jiaenterfaces.chat.adapter.ContactHeadAdapter;
import com.cylelix.jiaenterfaces.chat.custommsg.DynamicShareMessage;
import com.cylelix.jiaenterfaces.chat.custommsg.NewDynamicShareMessage;
import com.cylelix.jiaenterfaces.chat.entity.ContactData;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.chat.entity.GroupData;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.UriToPathUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.ChatAPI;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;
import com.cylelix.jiaenterfaces.utils.rongutils.RongUtils;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.google.gson.Gson;
import com.zhpan.idea.utils.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * setClickListener uses headAdapter, adapter, the dialog buttons and filterFriendBeans, all of
 * which initViews creates, so it must run after initViews.
 */
public class ContactActivity extends BaseActivity {

    /**
     * Values of the "mode" extra. An intent without the extra gets MODE_CONTACT, which is plain
     * browsing with search; the other three select contacts.
     */
    public static final int MODE_CONTACT = 0;
    public static final int MODE_SINGLE_CHOICE = 1;
    public static final int MODE_MULTY_CHOICE = 2;
    public static final int MODE_CREATE_TAG = 3;
    /**
     * Values of the "type" extra. When one is set, setSuccess invites or shares instead of
     * returning a result, and startContactActivity reads its second info argument as a circle id
     * or a share link.
     */
    public static final String TYPE_INVITE_CIRCLE_MEMBER = "invite_circle_member";
    public static final String TYPE_INVITE_GROUP_MEMBER = "invite_group_member";
    public static final String TYPE_INVITE_SHARE = "invite_share";
    @BindView(R.id.tvConfirmSelected)
    TextView tvConfirmSelect;
    @BindView(R.id.tvSelected)
    TextView tvSelected;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.linearSearch)
    LinearLayout linearSearch;
    @BindView(R.id.recyclerContact)
    IndexableLayout recyclerContacts;
    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.linearSelectBottom)
    LinearLayout linearSelectBottom;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    private int mode;
    /**
     * Fixed entries drawn by fixedHeadAdapter. Each FriendBean here only carries a label and a
     * focus number from 0 to 5 that identifies the entry.
     */
    private List<FriendBean> fixBeans;
    private ContactHeadAdapter headAdapter;
    /**
     * Starred friends shown under the "☆" header. Only MODE_CONTACT creates headAdapter, so this
     * list is only displayed in that mode.
     */
    private List<FriendBean> starBeans;
    /**
     * The main friend list. It is handed to the adapter once, and later loads clear and refill
     * this same list object before notifying the adapter.
     */
    private List<FriendBean> friendBeans;
    /**
     * Current search matches; created only in MODE_CONTACT, where the search bar is shown. When it
     * is empty, item clicks look the tapped position up in friendBeans instead.
     */
    private List<FriendBean> filterFriendBeans;
    /**
     * The group lists are filled from group pickers in onActivityResult (request codes 1, 2, 3).
     * They are created only outside MODE_CONTACT and stay null in that mode.
     */
    private List<GroupData.SimpleGroupBean> listNormalGroup;
    private List<GroupData.SimpleGroupBean> listFamilyGroup;
    private List<GroupData.SimpleGroupBean> listCircleGroup;
    /**
     * Caller-supplied users passed to both adapters through setFixedUsers; may be null when the
     * caller gives none.
     */
    private ArrayList<FriendBean> fixedUsers;
    /**
     * Replaced on confirm by the adapter's current selection, then read by setSuccess, the invite
     * request and setGroupTag.
     */
    private ArrayList<FriendBean> selectUsers;
    private ContactFixedHeadAdapter fixedHeadAdapter;
    /**
     * From the "setTag" extra; when true, confirming goes through the tag dialogs before
     * setSuccess.
     */
    private boolean enableSetTag;
    /**
     * One dialog whose content view is swapped between the tag hint and the tag name form.
     */
    private Dialog dialog;
    private TextView tvSettagSave;
    private View setTagDialog;
    private View setTagHint;
    private TextView tvHintIgnore;
    private TextView tvHintSave;
    private EditText editTagLable;
    private TextView tvSettagIgnore;
    private String type;
    /**
     * Where the current single choice lives: 0 is the star list, 1 is the friend list and -1 is
     * none. selectedPosition is the index within that list, and clearSelected uses both to uncheck
     * the previous choice.
     */
    private int selectedAdapterTag = -1;
    private int selectedPosition = -1;
    private ContactAdapter adapter;
    private boolean showHeader;
    /**
     * Last count of checked friends reported by the adapter; it is added to the group counts for
     * the "selected" label.
     */
    private int friendNo;
    /**
     * The friend chosen in single-choice mode; setSuccess returns it ahead of any group.
     */
    private FriendBean selectBean;
    /**
     * Target id for both invite types, read from the "circleId" extra.
     */
    private String circleId;
    private String shareLink;
    private DynamicShareMessage message;
    private NewDynamicShareMessage newDynamic;
    /**
     * Static so the static sendOuterFile can read them. They keep their values across instances
     * until a later ACTION_SEND launch assigns them again.
     */
    private static Uri uri;
    private static String shareText;
    private String action;
    /**
     * True when launched by an external ACTION_SEND. Taps then send the shared content instead of
     * opening a profile.
     */
    private boolean outerSend;

    /**
     * Takes the adapter's selection and requires at least one friend or one picked group. In
     * MODE_CONTACT the group lists are null, so only friends count there.
     */
    @OnClick(R.id.tvConfirmSelected)
    void OnConfirmSelectClick() {
        selectUsers.clear();
        selectUsers = (ArrayList<FriendBean>) adapter.getSelected();
        if ((selectUsers.size() <= 0 && (listFamilyGroup == null || listFamilyGroup.size() <= 0)
                && (listCircleGroup == null || listCircleGroup.size() <= 0) && (listNormalGroup == null || listNormalGroup.size() <= 0))) {
            ToastUtils.showShort(R.string.text_select_contact);
            return;
        }
        // MODE_CREATE_TAG opens the name form straight away. Other modes first show the hint,
        // which lets the user skip tagging and finish, or go on to name a tag.
        if (enableSetTag) {
            if (mode == MODE_CREATE_TAG) {
                showDialog(setTagDialog);
                editTagLable.requestFocus();
            }
            else {
                showDialog(setTagHint);
            }
        }
        else {
            setSuccess();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void initViews() {
        // Connects to RongCloud up front, because sendOuterFile sends through RongIM when a
        // contact is tapped.
        RongUtils.connectToRCloud();
        Intent intent = getIntent();
        mode = intent.getIntExtra("mode", 0);
        action = intent.getAction();
        // External share: the text and stream extras go into the static fields, and the in-app
        // extras (dynamic, type) are not read.
        if (action == Intent.ACTION_SEND) {
            outerSend = true;
            shareText = intent.getStringExtra(Intent.EXTRA_TEXT);
            uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        }
        else {
            outerSend = false;
            message = intent.getParcelableExtra("dynamic");
            newDynamic = intent.getParcelableExtra("dynamicmsg");
            if (intent.getStringExtra("type") != null) {
                type = intent.getStringExtra("type");
            }
            // The type decides which extra holds the target: a circle or group id for invites, or
            // a link for sharing.
            if (!TextUtils.isEmpty(type)) {
                if (type.equals(TYPE_INVITE_CIRCLE_MEMBER)) {
                    circleId = intent.getStringExtra("circleId");
                } else if (type.equals(TYPE_INVITE_GROUP_MEMBER)) {
                    circleId = intent.getStringExtra("circleId");
                } else if (type.equals(TYPE_INVITE_SHARE)) {
                    shareLink = intent.getStringExtra("shareLink");
                }
            }
        }
        enableSetTag = intent.getBooleanExtra("setTag", false);
        selectUsers = new ArrayList<>();
        fixedUsers = intent.getParcelableArrayListExtra("fixedUsers");
        linearSelectBottom.setVisibility(View.VISIBLE);
        tvSelected.setText(String.format(getString(R.string.text_selected_num), 0));
        fixBeans = new ArrayList<>();
        starBeans = new ArrayList<>();
        friendBeans = new ArrayList<>();
        // In MODE_CONTACT, focus 0 and 4 appear only when not sharing from outside, and focus 5
        // appears only when the stored userType is 2. For example, an outside share by userType 2
        // gives entries 1, 2, 3 and 5.
        if (mode == MODE_CONTACT) {
            if (!outerSend) {
                fixBeans.add(new FriendBean().setNickName("好友申请").setFocus(0));
            }
            fixBeans.add(new FriendBean().setNickName("圈子群组").setFocus(1));
            fixBeans.add(new FriendBean().setNickName("家庭群").setFocus(2));
            fixBeans.add(new FriendBean().setNickName("群聊").setFocus(3));
            if (!outerSend) {
                fixBeans.add(new FriendBean().setNickName("标签分组").setFocus(4));
            }
            if (SPUtils.share().getInt("userType") == 2) {
                fixBeans.add(new FriendBean().setNickName("客户").setFocus(5));
            }
            // Header section for starred friends. Its listener records a single choice with tag 0
            // so clearSelected can later uncheck it in starBeans.
            headAdapter = new ContactHeadAdapter("☆", "星标好友", starBeans, this);
            headAdapter.setMode(mode);
            headAdapter.setLinstener(new ContactAdapter.CheckLinstener() {
                @Override
                public void onCheckChanged(int count) {

                }

                @Override
                public void onUnChecked() {
                    if (mode == MODE_SINGLE_CHOICE) {
                        selectedPosition = -1;
                        selectedAdapterTag = -1;
                        selectBean = null;
                    }
                }

                @Override
                public void onChecked(int position) {

                }

                @Override
                public void onChecked(FriendBean bean) {
                    if (mode == MODE_SINGLE_CHOICE) {
                        clearSelected();
                        selectedPosition = starBeans.indexOf(bean);
                        selectedAdapterTag = 0;
                        selectBean = bean;
                        adapter.notifyDataSetChanged();
                    }

                }
            });
        }
        else {
            // Selection modes offer only the three group entries (focus 1 to 3). They also need
            // the group lists that pickers fill and that setSuccess reads.
            listNormalGroup = new ArrayList<>();
            listCircleGroup = new ArrayList<>();
            listFamilyGroup = new ArrayList<>();
            fixBeans.add(new FriendBean().setNickName("圈子群组").setFocus(1));
            fixBeans.add(new FriendBean().setNickName("家庭群").setFocus(2));
            fixBeans.add(new FriendBean().setNickName("群聊").setFocus(3));
        }

        recyclerContacts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerContacts.getRecyclerView().addItemDecoration(new DeviderDecoration(this, R.color.gray_EEE, (int) getResources().getDimension(R.dimen.dimen_1dp)));
        recyclerContacts.setOverlayStyle_MaterialDesign(getResources().getColor(R.color.blue_1478F6));
        fixedHeadAdapter = new ContactFixedHeadAdapter(null, null, fixBeans, this);
        if (outerSend) {
            fixedHeadAdapter.setSendFile(true);
        }
        adapter = new ContactAdapter(this);
        adapter.setMode(mode);
        // Tracks friend checks from the main list and keeps the single-choice state fields in step
        // with it.
        adapter.setLinstener(new ContactAdapter.CheckLinstener() {
            @Override
            public void onCheckChanged(int count) {
                // The label counts friends plus picked groups. For example, 2 checked friends and
                // 1 family group show 3.
                friendNo = count;
                tvSelected.setText(String.format(getString(R.string.text_selected_num), count + listFamilyGroup.size() + listNormalGroup.size() + listCircleGroup.size()));
            }

            @Override
            public void onUnChecked() {
                if (mode == MODE_SINGLE_CHOICE) {
                    selectedPosition = -1;
                    selectedAdapterTag = -1;
                    selectBean = null;
                }
            }

            // A single choice from the main list unchecks the previous one and records the new one
            // with tag 1. It also empties the group lists, so a friend replaces any chosen group.
            @Override
            public void onChecked(int position) {
                if (mode == MODE_SINGLE_CHOICE) {
                    clearSelected();
                    selectedPosition = position;
                    selectedAdapterTag = 1;
                    selectBean = friendBeans.get(position);
                    adapter.notifyDataSetChanged();
                    listCircleGroup.clear();
                    listFamilyGroup.clear();
                    listNormalGroup.clear();
                }
            }

            @Override
            public void onChecked(FriendBean bean) {

            }
        });
        recyclerContacts.setAdapter(adapter);
        // MODE_CONTACT shows the search bar and star header and hides the bottom confirm bar.
        if (mode == MODE_CONTACT) {
            filterFriendBeans = new ArrayList<>();
            linearSearch.setVisibility(View.VISIBLE);
            recyclerContacts.addHeaderAdapter(headAdapter);
            linearSelectBottom.setVisibility(View.GONE);
        }
        // The fixed group header is shown in MODE_CONTACT, in MODE_SINGLE_CHOICE, and in
        // MODE_MULTY_CHOICE only when a dynamic is being shared. It is never shown in
        // MODE_CREATE_TAG. It is added after the star header, so the star section comes first.
        if ((mode != MODE_CREATE_TAG) && ((mode == MODE_SINGLE_CHOICE) || (message != null) || (newDynamic != null)) || mode == MODE_CONTACT) {
            showHeader = true;
            recyclerContacts.addHeaderAdapter(fixedHeadAdapter);
            // Passes the activity's own group lists, which are null in MODE_CONTACT, to the fixed
            // header.
            fixedHeadAdapter.setSelectGroups(listNormalGroup, listCircleGroup, listFamilyGroup);
            fixedHeadAdapter.setMode(mode);
        }

        // Single choice confirms from the title bar button instead of the bottom bar; multi-choice
        // and tagging use the bottom bar.
        if (mode == MODE_SINGLE_CHOICE) {
            linearSelectBottom.setVisibility(View.GONE);
            titleView.setRightBtnText(getString(R.string.confirm));
        }
        if (mode == MODE_MULTY_CHOICE || mode == MODE_CREATE_TAG) {
            linearSelectBottom.setVisibility(View.VISIBLE);
            titleView.setRightBtnText(null);
        }
        adapter.setDatas(friendBeans);
        if (fixedUsers != null) {
            if (headAdapter != null) {
                headAdapter.setFixedUsers(fixedUsers);
            }
            adapter.setFixedUsers(fixedUsers);
        }
        // Both dialog layouts are inflated once and reused, so an entered tag name stays in
        // editTagLable between showings.
        setTagHint = getLayoutInflater().inflate(R.layout.layout_set_tag_hint, null);

        tvHintIgnore = setTagHint.findViewById(R.id.tvIgnore);
        tvHintSave = setTagHint.findViewById(R.id.tvSave);


        setTagDialog = getLayoutInflater().inflate(R.layout.layout_set_tag_dialog, null);
        tvSettagIgnore = setTagDialog.findViewById(R.id.tvIgnore);
        tvSettagSave = setTagDialog.findViewById(R.id.tvSave);
        editTagLable = setTagDialog.findViewById(R.id.editTagName);
        // initDialog must run before any showDialog call, and getContacts fills the lists the
        // adapters were just given.
        initDialog();
        getContacts();
    }

    /**
     * With no type, builds the result for the caller. Otherwise it runs the invite action that the
     * type names.
     */
    public void setSuccess() {
        if (TextUtils.isEmpty(type)) {
            Intent intent = new Intent();
            // Single choice returns only one item: the friend if set, else the first circle group,
            // then normal group, then family group. For example, with no friend and one circle
            // group plus one normal group, only the circle group is returned under "group".
            if (mode == MODE_SINGLE_CHOICE) {
                if (selectBean != null) {
                    intent.putExtra("data", selectBean);
                }
                else if (listCircleGroup.size() > 0) {
                    intent.putExtra("group", listCircleGroup.get(0));
                }
                else if (listNormalGroup.size() > 0) {
                    intent.putExtra("group", listNormalGroup.get(0));
                }
                else if (listFamilyGroup.size() > 0) {
                    intent.putExtra("group", listFamilyGroup.get(0));
                }
            }
            else if (mode == MODE_MULTY_CHOICE) {
                // Groups are merged in the order normal, circle, family. When a dynamic was passed
                // in, the picks are sent as a share message and no result is set; sendShareMessage
                // finishes on success.
                ArrayList<GroupData.SimpleGroupBean> groups = new ArrayList<>();
                groups.addAll(listNormalGroup);
                groups.addAll(listCircleGroup);
                groups.addAll(listFamilyGroup);
                if (message != null) {
                    sendShareMessage(message, null, selectUsers, groups);
                    return;
                }
                else if (newDynamic != null) {
                    sendShareMessage(null, newDynamic, selectUsers, groups);
                    return;
                }
                intent.putParcelableArrayListExtra("data", selectUsers);
                intent.putParcelableArrayListExtra("groups", groups);
            }
            else if (mode == MODE_CREATE_TAG) {
                intent.putParcelableArrayListExtra("data", selectUsers);
            }
            setResult(RESULT_OK, intent);
            finish();
        }
        else {
            if (type.equals(TYPE_INVITE_CIRCLE_MEMBER)) {
                inviteCircleMember();
            } else if (type.equals(TYPE_INVITE_GROUP_MEMBER)) {
                inviteCircleMember();
            } else if (type.equals(TYPE_INVITE_SHARE)) {
                inviteShareLink();
            }
        }
    }

    /**
     * Sends the selected user ids as a JSON array to the invite endpoint that the type names, and
     * finishes with RESULT_OK once it succeeds.
     */
    private void inviteCircleMember() {
        String[] ids = new String[selectUsers.size()];
        for (int i = 0; i < selectUsers.size(); i++) {
            ids[i] = (selectUsers.get(i).getUserId());
        }
        if (type.equals(TYPE_INVITE_CIRCLE_MEMBER)) {
            showProgress();
            CircleModel.getService().inviteCircleMember(circleId, new Gson().toJson(ids))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JiaSubscriber<Integer>() {
                        @Override
                        public void handleSuccess(Integer integer) {
                            dismissProgress();
                            // The circle invite closes the screen only when the server returns 1
                            // or more; a smaller value just hides progress and leaves the screen
                            // open.
                            if (integer >= 1) {
                                setResult(RESULT_OK);
                                ToastUtils.showShort("邀请成功");
                                finish();
                            }
                        }

                        @Override
                        public void handleFailed(String errorMessage, int errorCode) {
                            super.handleFailed(errorMessage, errorCode);
                            dismissProgress();
                        }
                    });
        }
        else if (type.equals(TYPE_INVITE_GROUP_MEMBER)) {
            // A kinship family is capped at ten members. For example, 8 existing members plus 3
            // invited gives 11, so the request is refused before it is sent.
            if (GroupDetailActivity.isKinshipFamily) {
                if ((GroupDetailActivity.getKinshipFamilymemberSize() + ids.length) > 10) {
                    ToastUtils.showShort("亲情家庭最多只允许有十名成员");
                    return;
                }
            }
            showProgress();
            RetrofitUtils.getInstance().getService(ChatAPI.class).addGroupMember(new Gson().toJson(ids), circleId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JiaSubscriber<String>() {
                        @Override
                        public void handleSuccess(String s) {
                            dismissProgress();
                            setResult(RESULT_OK);
                            ToastUtils.showShort("邀请成功");
                            finish();
                        }

                        @Override
                        public void handleFailed(String errorMessage, int errorCode) {
                            super.handleFailed(errorMessage, errorCode);
                            dismissProgress();
                        }
                    });
        }
    }

    private void inviteShareLink() {

    }

    @Override
    protected void setClickListener() {
        titleView.setOnRightTextBtnClickListener(new ZQTitleView.OnRightTextBtnClickListener() {
            @Override
            public void onClick(View view) {
                // The title button reuses the confirm handler's checks and dialog flow.
                tvConfirmSelect.performClick();
            }
        });
        if (headAdapter != null) {
            // Star rows react only in MODE_CONTACT. During an outside share the tap sends the
            // content to that friend; otherwise it opens the friend's profile.
            headAdapter.setOnItemHeaderClickListener(new IndexableHeaderAdapter.OnItemHeaderClickListener<FriendBean>() {
                @Override
                public void onItemClick(View v, int originalPosition, FriendBean entity) {
                    if (mode == MODE_CONTACT) {
                        if (outerSend) {
                            sendOuterFile(entity.getUserId(), ContactActivity.this, Conversation.ConversationType.PRIVATE, entity.getFriendRemark());
                        }
                        else {
                            FriendDetailActivity.openFriendInfo(ContactActivity.this, entity.getUserId());
                        }
                    }
                }
            });
        }
        // originalPosition indexes the list the adapter was last given, so the lookup uses
        // filterFriendBeans while search results are shown and friendBeans otherwise.
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<FriendBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, FriendBean entity) {
                LogUtils.e(uri + "---SEND---" + shareText + "-----" + "sendFile=" + outerSend);

                if (mode == MODE_CONTACT) {
                    if (outerSend) {
                        sendOuterFile(entity.getUserId(), ContactActivity.this, Conversation.ConversationType.PRIVATE, entity.getFriendRemark());
                    }
                    else if (filterFriendBeans.size() == 0) {
                        FriendDetailActivity.openFriendInfo(ContactActivity.this, friendBeans.get(originalPosition).getUserId());
                    }
                    else {
                        FriendDetailActivity.openFriendInfo(ContactActivity.this, filterFriendBeans.get(originalPosition).getUserId());
                    }
                }
            }
        });
        // Skipping the tag finishes the selection straight away.
        tvHintIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setSuccess();
            }
        });
        // The hint is dismissed first because showDialog does nothing while the dialog is still
        // showing.
        tvHintSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showDialog(setTagDialog);
            }
        });
        // Skipping the name form in MODE_CREATE_TAG only closes it and leaves the selection open;
        // in other modes the selection finishes without a tag.
        tvSettagIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mode == MODE_CREATE_TAG) {
                    dialog.dismiss();
                }
                else {
                    setSuccess();
                }
            }
        });
        // An empty name keeps the form open. Otherwise setGroupTag creates the tag and then calls
        // setSuccess.
        tvSettagSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = editTagLable.getText().toString();

                if (!TextUtils.isEmpty(name)) {
                    dialog.dismiss();
                    setGroupTag(name);
                }
                else {
                    ToastUtils.showShort(R.string.text_input_tag);
                }
            }
        });
        // Filters the main list by friend remark on a worker thread and swaps the adapter data
        // when results arrive.
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterFriendBeans.clear();
                if (!TextUtils.isEmpty(s)) {
                    final String query = s.toString();
                    // The worker thread reads a snapshot copy, so a reload that changes
                    // friendBeans on the main thread does not change the list being scanned.
                    final List<FriendBean> source = new ArrayList<>(friendBeans);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final List<FriendBean> matches = new ArrayList<>();
                            // A match is a case-sensitive substring of the remark. Friends with an
                            // empty remark never match; for example, the query "li" matches the
                            // remark "Alice".
                            for (int i = 0; i < source.size(); i++) {
                                FriendBean bean = source.get(i);
                                String remark = bean.getFriendRemark();
                                if (!TextUtils.isEmpty(remark) && remark.contains(query)) {
                                    matches.add(bean);
                                }
                            }
                            // Adapter and view updates must happen on the main thread, so the
                            // results are posted back to it.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Results for text that has since changed are discarded.
                                    if (!query.equals(editSearch.getText().toString())) {
                                        return;
                                    }
                                    filterFriendBeans.clear();
                                    filterFriendBeans.addAll(matches);
                                    // Both headers are removed while filtering, so only the
                                    // matching friends are listed.
                                    recyclerContacts.removeHeaderAdapter(fixedHeadAdapter);
                                    recyclerContacts.removeHeaderAdapter(headAdapter);
                                    adapter.setDatas(filterFriendBeans);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }).start();
                }
                else {
                    // Headers are re-added in the same order as in initViews, star friends first
                    // and then the fixed group entries. A search cleared before its result came
                    // never removed them, so they are removed first and not shown twice.
                    recyclerContacts.removeHeaderAdapter(fixedHeadAdapter);
                    recyclerContacts.removeHeaderAdapter(headAdapter);
                    recyclerContacts.addHeaderAdapter(headAdapter);
                    recyclerContacts.addHeaderAdapter(fixedHeadAdapter);
                    adapter.setDatas(friendBeans);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Starts the screen for a result, using TYPE as the request code. When info[0] is one of the
     * three type constants, info must also hold a second element: a circle id or a share link.
     */
    public static void startContactActivity(Activity activity, final int TYPE, int mode, ArrayList<FriendBean> fixedUsers, String... info) {
        Intent intent = new Intent(activity, ContactActivity.class);
        intent.putExtra("mode", mode);
        intent.putParcelableArrayListExtra("fixedUsers", fixedUsers);
        if (info.length > 0) {
            intent.putExtra("type", info[0]);
            if (info[0].equals(TYPE_INVITE_CIRCLE_MEMBER)) {
                intent.putExtra("circleId", info[1]);
            } else if (info[0].equals(TYPE_INVITE_GROUP_MEMBER)) {
                intent.putExtra("circleId", info[1]);
            } else if (info[0].equals(TYPE_INVITE_SHARE)) {
                intent.putExtra("shareLink", info[1]);
            }
        }
        activity.startActivityForResult(intent, TYPE);
    }

    /**
     * Starts the share flow from either a Fragment or an Activity; any other context object starts
     * nothing. Either dynamic may be null, and setSuccess sends the older DynamicShareMessage when
     * both are set.
     */
    public static void shareMessage(Object context, DynamicShareMessage message, NewDynamicShareMessage newDynamic, int mode, final int REQUEST_CODE_SHARE_DYNAMIC) {
        if (context instanceof Fragment) {
            Fragment fragment = (Fragment) context;
            Intent intent = new Intent(fragment.getContext(), ContactActivity.class);
            intent.putExtra("mode", mode);
            intent.putExtra("dynamic", message);
            intent.putExtra("dynamicmsg", newDynamic);
            fragment.startActivityForResult(intent, REQUEST_CODE_SHARE_DYNAMIC);
        }
        else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = new Intent(activity, ContactActivity.class);
            intent.putExtra("mode", mode);
            intent.putExtra("dynamic", message);
            intent.putExtra("dynamicmsg", newDynamic);
            activity.startActivityForResult(intent, REQUEST_CODE_SHARE_DYNAMIC);
        }
    }

    /**
     * Starts selection from a Fragment or an Activity; any other context object starts nothing.
     * enableSetTag decides whether confirming goes through the tag dialogs.
     */
    public static void selectContact(Object context, final int REQUEST_CODE_SELECT, int mode, boolean enableSetTag, ArrayList<FriendBean> fixedUsers) {
        if (context instanceof Fragment) {
            Fragment fragment = (Fragment) context;
            Intent intent = new Intent(fragment.getContext(), ContactActivity.class);
            intent.putExtra("mode", mode);
            intent.putExtra("setTag", enableSetTag);
            intent.putParcelableArrayListExtra("fixedUsers", fixedUsers);
            fragment.startActivityForResult(intent, REQUEST_CODE_SELECT);
        }
        else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = new Intent(activity, ContactActivity.class);
            intent.putExtra("mode", mode);
            intent.putExtra("setTag", enableSetTag);
            intent.putParcelableArrayListExtra("fixedUsers", fixedUsers);
            activity.startActivityForResult(intent, REQUEST_CODE_SELECT);
        }
    }

    /**
     * The title feature is removed before any content view is set, as Android requires. The dialog
     * cannot be cancelled by back or by touching outside, so it closes only through its buttons.
     */
    private void initDialog() {
        dialog = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
        dialog.setCancelable(false);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Swaps in the given layout only when nothing is showing, so callers must dismiss the current
     * content first.
     */
    private void showDialog(View view) {
        if (!dialog.isShowing()) {
            dialog.setContentView(view);
            dialog.show();
        }
    }

    /**
     * Loads starred and normal friends and updates the empty hint and index bar. Events call it
     * again to reload.
     */
    private void getContacts() {
        showProgress();
        RetrofitUtils.getInstance().getService(ChatAPI.class).getContact()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ContactData>() {
                    @Override
                    public void handleSuccess(ContactData data) {
                        dismissProgress();
                        List<FriendBean> forcusFriendLists = data.getForcusFriendLists();
                        // The star list is replaced entry by entry in the header adapter: old
                        // entries are removed, then the new ones are added.
                        if (forcusFriendLists != null && mode == MODE_CONTACT) {
                            for (FriendBean fiend : starBeans) {
                                headAdapter.removeData(fiend);
                            }
                            starBeans.clear();
                            starBeans.addAll(forcusFriendLists);
                            headAdapter.addDatas(starBeans);
                            headAdapter.notifyDataSetChanged();
                        }
                        List<FriendBean> normalFriendLists = data.getNormalFriendLists();
                        // A null or empty normal list from the server leaves the previously loaded
                        // friends in place.
                        if (normalFriendLists != null && normalFriendLists.size() > 0) {
                            friendBeans.clear();
                            friendBeans.addAll(normalFriendLists);
                            adapter.notifyDataSetChanged();
                        }
                        // With no friends, the empty hint is shown only for plain selection or
                        // browsing. Invite and share launches keep the index bar and hide the
                        // hint.
                        if (friendBeans.size() == 0) {

                            if (!TextUtils.isEmpty(type) && (type.equals(TYPE_INVITE_CIRCLE_MEMBER) || type.equals(TYPE_INVITE_GROUP_MEMBER) || type.equals(TYPE_INVITE_SHARE))) {
                                tvEmpty.setVisibility(View.GONE);
                                recyclerContacts.setIndexBarVisibility(true);

                            }
                            else if ((message != null) || (newDynamic != null)) {
                                tvEmpty.setVisibility(View.GONE);
                                recyclerContacts.setIndexBarVisibility(true);
                            }
                            else {
                                tvEmpty.setVisibility(View.VISIBLE);
                                recyclerContacts.setIndexBarVisibility(false);
                            }
                        }
                        else {
                            recyclerContacts.setIndexBarVisibility(true);
                            tvEmpty.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void handleFailed(String errorMessage, int errorCode) {
                        super.handleFailed(errorMessage, errorCode);
                        dismissProgress();
                        // On failure, the same empty-state rules apply to whatever list an earlier
                        // load left.
                        if (friendBeans.size() == 0) {

                            if (!TextUtils.isEmpty(type) && (type.equals(TYPE_INVITE_CIRCLE_MEMBER) || type.equals(TYPE_INVITE_GROUP_MEMBER) || type.equals(TYPE_INVITE_SHARE))) {
                                tvEmpty.setVisibility(View.GONE);
                                recyclerContacts.setIndexBarVisibility(true);

                            }
                            else if ((message != null) || (newDynamic != null)) {
                                tvEmpty.setVisibility(View.GONE);
                                recyclerContacts.setIndexBarVisibility(true);
                            }
                            else {
                                tvEmpty.setVisibility(View.VISIBLE);
                                recyclerContacts.setIndexBarVisibility(false);
                            }
                        }
                        else {
                            tvEmpty.setVisibility(View.GONE);
                            recyclerContacts.setIndexBarVisibility(true);
                        }
                    }
                });
    }

    /**
     * Creates a tag named name over the selected user ids, sent as a JSON array, and on success
     * finishes through setSuccess. In MODE_CREATE_TAG that returns the selected users.
     */
    private void setGroupTag(String name) {
        showProgress();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < selectUsers.size(); i++) {
            String userId = selectUsers.get(i).getUserId();
            ids.add(userId);
        }
        RetrofitUtils.getInstance().getService(ChatAPI.class).createTag(name, new Gson().toJson(ids))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer integer) {
                        dismissProgress();
                        setSuccess();
                    }

                    @Override
                    public void handleFailed(String errorMessage, int errorCode) {
                        super.handleFailed(errorMessage, errorCode);
                        dismissProgress();
                    }
                });
    }

    /**
     * Unchecks the previous single choice in the list that selectedAdapterTag names; -1 does
     * nothing.
     */
    private void clearSelected() {
        if (selectedAdapterTag == 0) {
            starBeans.get(selectedPosition).setChecked(false);
        }
        else if (selectedAdapterTag == 1) {
            friendBeans.get(selectedPosition).setChecked(false);
        }
    }

    /**
     * Builds a new list of the starred friends that are currently checked.
     */
    public List<FriendBean> getHeadSelected() {
        List<FriendBean> selects = new ArrayList<>();
        for (FriendBean bean : starBeans) {
            if (bean.isChecked()) {
                selects.add(bean);
            }
        }
        return selects;
    }

    /**
     * Both contact and remark refresh events reload the lists on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BusEvent e) {
        switch (e.getType()) {
            case BusEvent.EventType.TYPE_REFRESH_CONTACT:
                getContacts();
                break;
            case BusEvent.EventType.TYPE_REFRESH_REMARK:
                getContacts();
                break;

        }

    }

    /**
     * Receives the group picks under "selects": request code 1 for normal groups, 2 for circle
     * groups, 3 for family groups.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data, such as a cancelled picker, all selection state is left unchanged.
        if (data == null) {
            return;
        }
        ArrayList<GroupData.SimpleGroupBean> selectData = data.getParcelableArrayListExtra("selects");

        // In single choice, any non-empty group pick clears every friend check and all earlier
        // groups, so the new group replaces the earlier choice. For example, a friend followed by
        // a circle group leaves only the circle group.
        if (selectData != null && selectData.size() > 0) {
            if (mode == MODE_SINGLE_CHOICE) {
                for (FriendBean friendBean : friendBeans) {
                    friendBean.setChecked(false);
                }
                adapter.notifyDataSetChanged();
                selectBean = null;
                friendNo = 0;
                listNormalGroup.clear();
                listCircleGroup.clear();
                listFamilyGroup.clear();
                selectUsers.clear();
            }
        }
        // Only the list matching the request code is replaced, and only when the picker returned
        // RESULT_OK.
        switch (requestCode) {
            case 1:
                //普通群聊
                if (selectData != null && resultCode == RESULT_OK) {
                    listNormalGroup.clear();
                    listNormalGroup.addAll(selectData);
                }
                break;
            case 2:
                //群组
                if (selectData != null && resultCode == RESULT_OK) {
                    listCircleGroup.clear();
                    listCircleGroup.addAll(selectData);
                }
                break;
            case 3:
                //家庭群
                if (selectData != null && resultCode == RESULT_OK) {
                    listFamilyGroup.clear();
                    listFamilyGroup.addAll(selectData);
                }
                break;
        }
        // Recounts the label as friends plus all three group lists; friendNo is 0 after a
        // single-choice reset.
        if (mode == MODE_SINGLE_CHOICE) {
            tvSelected.setText(String.format(getString(R.string.text_selected_num), friendNo + listFamilyGroup.size() + listNormalGroup.size() + listCircleGroup.size()));
        }
        else if (mode == MODE_MULTY_CHOICE || mode == MODE_CREATE_TAG) {
            tvSelected.setText(String.format(getString(R.string.text_selected_num), friendNo + listFamilyGroup.size() + listNormalGroup.size() + listCircleGroup.size()));
        }
    }

    /**
     * Turns users and groups into JSON id arrays and the dynamic into a JSON body. sType is 0 for
     * DynamicShareMessage and 1 for NewDynamicShareMessage; with neither, the message is null and
     * sType is 0.
     */
    public void sendShareMessage(DynamicShareMessage dynamicMessage, NewDynamicShareMessage newDynamicMessage, ArrayList<FriendBean> selectUsers, ArrayList<GroupData.SimpleGroupBean> selectSellfTags) {
        String message = null;
        List<String> userIds = new ArrayList<>();
        if (selectUsers != null) {
            for (FriendBean friendBean : selectUsers) {
                userIds.add(friendBean.getUserId());
            }
        }
        List<String> groupIds = new ArrayList<>();
        if (selectSellfTags != null) {
            for (GroupData.SimpleGroupBean group : selectSellfTags) {
                groupIds.add(group.getId());
            }
        }
        String userJsons = new Gson().toJson(userIds);
        String groupJsons = new Gson().toJson(groupIds);
        int sType;
        if (dynamicMessage != null) {
            message = new Gson().toJson(dynamicMessage);
            sType = 0;
        }
        else if (newDynamicMessage != null) {
            message = new Gson().toJson(newDynamicMessage);
            sType = 1;
        }
        else {
            sType = 0;
        }
        showProgress();
        RetrofitUtils.getInstance().getService(ChatAPI.class).sendShareMessage(sType, userJsons, groupJsons, message, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer integer) {
                        dismissProgress();
                        ToastUtils.showShort(R.string.share_success);
                        // The screen finishes without setting a result, so the caller gets the
                        // default cancelled result.
                        finish();
                    }

                    @Override
                    public void handleFailed(String errorMessage, int errorCode) {
                        super.handleFailed(errorMessage, errorCode);
                        dismissProgress();
                    }
                });
    }

    /**
     * Sends the outside share to one conversation. A file URI takes priority over text, and after
     * a successful send the conversation opens and the calling activity finishes. Errors are
     * ignored and the screen stays open.
     */
    public static void sendOuterFile(final String userId, final Activity context, final Conversation.ConversationType type, final String userName) {
        IRongCallback.ISendMessageCallback sendMessageCallback = new IRongCallback.ISendMessageCallback() {
            @Override
            public void onSuccess(Message message) {
                RongIM.getInstance().startConversation(context, type, userId, userName);
                context.finish();
            }

            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        };
        if (uri != null) {
            // The stream URI is turned into a file path, and files inside the app's own data
            // directory are not sent.
            String filePath = UriToPathUtils.getPathFromUri(context, uri);
            if (isInAppDataDir(context, filePath)) {
                return;
            }
            io.rong.imlib.model.Message imMesssage = io.rong.imlib.model.Message.obtain(userId, type, FileMessage.obtain(Uri.parse("file://" + filePath)));
            imMesssage.setTargetId(userId);
            RongIM.getInstance().sendMediaMessage(imMesssage, null, null, new IRongCallback.ISendMediaMessageCallback() {
                @Override
                public void onProgress(io.rong.imlib.model.Message message, int i) {

                }

                @Override
                public void onCanceled(io.rong.imlib.model.Message message) {

                }

                @Override
                public void onAttached(io.rong.imlib.model.Message message) {

                }

                @Override
                public void onSuccess(io.rong.imlib.model.Message message) {
                    RongIM.getInstance().startConversation(context, type, userId, userName);
                    context.finish();
                }

                @Override
                public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                }
            });
        }
        else if (!TextUtils.isEmpty(shareText)) {
            io.rong.imlib.model.Message imMessage = io.rong.imlib.model.Message.obtain(userId, type, TextMessage.obtain(shareText));
            imMessage.setTargetId(userId);
            RongIM.getInstance().sendMessage(imMessage, null, null, sendMessageCallback);
        }


    }

    /**
     * Canonical paths resolve "..", so the check is made on the real location. Adding the
     * separator keeps a sibling folder whose name starts with the data directory's name from
     * matching. A null path returns false, and a path that cannot be resolved counts as inside, so
     * it is not sent.
     */
    private static boolean isInAppDataDir(Activity context, String path) {
        if (path == null) {
            return false;
        }
        try {
            String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
            String filePath = new File(path).getCanonicalPath();
            return filePath.equals(dataDir) || filePath.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }
}
