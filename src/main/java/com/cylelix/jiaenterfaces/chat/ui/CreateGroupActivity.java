/*
 * Lets the user name a new chat group from a member list passed in the launching intent, creates
 * the group on the server, and then offers to open it. initViews reads the "members" extra, shows
 * it in a five-column grid and copies each member's user id into ids. The create button reads the
 * name field and, if it is not empty, posts the name plus the ids as a JSON array. A non-empty
 * group id in the reply opens a dialog: confirm starts a RongIM group conversation titled with the
 * entered name, and cancel just closes the screen.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.chat.adapter.GroupMemberAdapter;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.ChatAPI;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;
import com.cylelix.jiaenterfaces.utils.view.SpaceItemDecoration;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

/**
 * 创建群界面
 */
public class CreateGroupActivity extends BaseActivity {
    @BindView(R.id.recyclerMember)
    RecyclerView recyclerMembers;
    @BindView(R.id.editGroupName)
    EditText editGroupName;
    /**
     * Member list taken from the intent; it is null when the "members" extra is absent, and it is
     * handed to the adapter as is.
     */
    private ArrayList<FriendBean> friendBeans;
    /**
     * User ids in the same order as friendBeans, sent as one JSON string such as ["u1","u2"].
     */
    private ArrayList<String> ids;
    private GroupMemberAdapter adapter;
    /**
     * Captured at click time and reused as the conversation title, so edits made to the field
     * after the request do not change the title.
     */
    private String groupName;
    /**
     * Built once on first use and then only shown again.
     */
    private CheckDialog checkDialog;

    @OnClick(R.id.imgClear)
    void onImgClearClick() {
        editGroupName.setText("");
    }

    @OnClick(R.id.tvCreateGroup)
    void onCreateClick() {
        groupName = editGroupName.getText().toString();
        // TextUtils.isEmpty is true for null or "", so a name made only of spaces still passes.
        if (!TextUtils.isEmpty(groupName)) {
            createGroup();
        } else ToastUtils.showShort(R.string.text_input_groupd_name);
    }

    /**
     * The "members" key must match the one initViews reads.
     */
    public static void startCreateGroup(Context context, ArrayList<FriendBean> data) {
        Intent intent = new Intent(context, CreateGroupActivity.class);
        intent.putParcelableArrayListExtra("members", data);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_group;
    }

    @Override
    protected void setClickListener() {

    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        ids = new ArrayList<>();
        friendBeans = intent.getParcelableArrayListExtra("members");
        adapter = new GroupMemberAdapter(this, friendBeans);
        adapter.setShowType("1");
        recyclerMembers.setLayoutManager(new GridLayoutManager(instance, 5));
        recyclerMembers.setItemAnimator(new DefaultItemAnimator());
        // The 20dp gap is converted to pixels for the screen density before being used as item
        // spacing.
        recyclerMembers.addItemDecoration(new SpaceItemDecoration(Uiutils.dip2px(instance, 20f)));
        recyclerMembers.setAdapter(adapter);
        // Without members, ids stays empty and the request sends "[]".
        if (friendBeans != null) {
            for (FriendBean friendBean : friendBeans) {
                ids.add(friendBean.getUserId());
            }
        }
    }

    private void createGroup() {
        // Each callback dismisses the progress that is shown here.
        showProgress();
        // The request runs on the io scheduler and the callbacks run on the main thread because
        // they touch views and dialogs.
        RetrofitUtils.getInstance().getService(ChatAPI.class)
                .createGroup(groupName, new Gson().toJson(ids))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<String>() {
                    @Override
                    public void handleSuccess(String groupID) {
                        // If the screen is no longer alive, return before touching the progress or
                        // the dialog.
                        if (!isAlive()) return;
                        dismissProgress();
                        // A null or empty id shows no dialog, so the user stays on this screen
                        // with the name still filled in.
                        if (!TextUtils.isEmpty(groupID))
                            showCheckDialog(groupID);
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        // Base failure handling runs first, then the progress closes and the
                        // screen stays open so the user can retry.
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });
    }

    private void showCheckDialog(final String groupID) {
        // The listeners are created only on the first call, so they keep the groupID from that
        // call.
        if (checkDialog == null) {
            checkDialog = new CheckDialog(instance, true);
            checkDialog.setMessageText(getString(R.string.group_create_success_hint), null, getString(R.string.text_enter), getString(R.string.text_leave));
            checkDialog.setYesOnclickListener(new CheckDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    // The dialog is dismissed before the conversation opens and this activity
                    // finishes, so its window is not left attached to a finished activity.
                    checkDialog.dismiss();
                    RongIM.getInstance().startConversation(CreateGroupActivity.this, Conversation.ConversationType.GROUP, groupID, groupName);
                    finish();
                }
            });
            checkDialog.setCancelOnclickListener(new CheckDialog.onCancelOnclickListener() {
                @Override
                public void onCancelClick() {
                    checkDialog.dismiss();
                    finish();
                }
            });
        }
        // The isShowing check keeps a second show call from stacking the dialog.
        if (!checkDialog.isShowing()) checkDialog.show();
    }
}
