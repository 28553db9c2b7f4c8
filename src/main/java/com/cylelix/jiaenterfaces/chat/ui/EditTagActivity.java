/*
 * Edits an existing contact tag by renaming it, changing its members or deleting it. initViews
 * takes the TagGroup from the "tagGroup" extra, fills the name field, and loads the tag's members
 * from the server into friends, the list the grid adapter displays. Results arriving with request
 * codes ADD_NEW_MEMBER or DELETE_MEMBER change friends in place. Save sends the name, the tag id
 * and the current member ids as JSON, while the title bar's right button confirms and then removes
 * the tag. Both save and delete set RESULT_OK and close.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.chat.adapter.TagMemberAdapter;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.chat.entity.TagGroup;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.ChatAPI;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;
import com.cylelix.jiaenterfaces.utils.view.SpaceItemDecoration;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签编辑界面
 */
public class EditTagActivity extends BaseActivity {
    /**
     * Request codes that onActivityResult switches on; a member picker's result is applied only
     * when it is started with one of these values.
     */
    public static final int ADD_NEW_MEMBER = 1;
    public static final int DELETE_MEMBER = 0;
    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.editTagName)
    EditText editTagName;
    @BindView(R.id.recyclerMembers)
    RecyclerView recyclerMembers;
    /**
     * Its id is used by the adapter and by every request, including load, save and delete.
     */
    private TagGroup tagGroup;
    private TagMemberAdapter tagMemberAdapter;
    /**
     * The adapter holds this same list object, so it is always changed in place and followed by
     * notifyDataSetChanged and never reassigned.
     */
    private ArrayList<FriendBean> friends;
    /**
     * Rebuilt from friends on every save.
     */
    private List<String> userIds;
    private CheckDialog checkDialog;
    private String tagName;

    @OnClick(R.id.imgClose)
    void onCloseClick() {
        editTagName.setText("");
    }

    @OnClick(R.id.tvSave)
    void onSaveClick() {
        tagName = editTagName.getText().toString();
        if (!TextUtils.isEmpty(tagName)) {
            // Clearing first stops a repeated save, for example after a failed request, from
            // sending the ids twice: with 3 members, the second save still sends 3 ids.
            userIds.clear();
            for (int i = 0; i < friends.size(); i++) {
                userIds.add(friends.get(i).getUserId());
            }
            editTags();
        } else ToastUtils.showShort(R.string.text_input_tag);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_tag;
    }

    @Override
    protected void initViews() {
        tagGroup = getIntent().getParcelableExtra("tagGroup");
        if (tagGroup != null) {
            // Only the name prefill is guarded; the id is used unguarded in the lines below.
            editTagName.setText(tagGroup.getName());
        }
        userIds = new ArrayList<>();
        friends = new ArrayList<>();
        tagMemberAdapter = new TagMemberAdapter(this, friends);
        tagMemberAdapter.setTagId(tagGroup.getId());
        recyclerMembers.setLayoutManager(new GridLayoutManager(instance, 5));
        recyclerMembers.setItemAnimator(new DefaultItemAnimator());
        recyclerMembers.addItemDecoration(new SpaceItemDecoration(Uiutils.dip2px(instance, 20f)));
        recyclerMembers.setAdapter(tagMemberAdapter);
        // Members are fetched after the adapter is attached, so the success callback's notify
        // updates the visible grid.
        getTagMembers();
    }

    @Override
    protected void setClickListener() {
        // The title bar's right text button asks for confirmation before the tag is deleted.
        titleView.setOnRightTextBtnClickListener(new ZQTitleView.OnRightTextBtnClickListener() {
            @Override
            public void onClick(View view) {
                showCheckDialog();
            }
        });
    }

    private void editTags() {
        showProgress();
        // The member ids go as a single JSON array string next to the new name and the tag id.
        RetrofitUtils.getInstance().getService(ChatAPI.class)
                .editTag(tagName, tagGroup.getId(), new Gson().toJson(userIds))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer integer) {
                        dismissProgress();
                        // RESULT_OK tells the opening fragment that the tag changed.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });
    }

    private void deleteTag() {
        showProgress();
        RetrofitUtils.getInstance().getService(ChatAPI.class).removeTag(tagGroup.getId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer integer) {
                        dismissProgress();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });

    }

    /**
     * Starting from the fragment sends the result back to that fragment's onActivityResult using
     * the request code the caller chose.
     */
    public static void openEditTagActivity(Fragment fragment, TagGroup group, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), EditTagActivity.class);
        intent.putExtra("tagGroup", group);
        fragment.startActivityForResult(intent, requestCode);
    }

    private void showCheckDialog() {
        if (checkDialog == null) {
            checkDialog = new CheckDialog(instance, true);
            checkDialog.setMessageText(getString(R.string.text_delete_tag_confirm), null, getString(R.string.confirm), getString(R.string.cancel));
            checkDialog.setYesOnclickListener(new CheckDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    // The dialog closes before the delete request starts its own progress
                    // indicator.
                    checkDialog.dismiss();
                    deleteTag();
                }
            });
            checkDialog.setCancelOnclickListener(new CheckDialog.onCancelOnclickListener() {
                @Override
                public void onCancelClick() {
                    checkDialog.dismiss();
                }
            });
        }
        if (!checkDialog.isShowing()) checkDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed pickers leave the member list untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A delete result carries the full remaining membership, which replaces friends
                // entirely.
                case DELETE_MEMBER:
                    List<FriendBean> newMembers = data.getParcelableArrayListExtra("data");
                    if (newMembers != null) {
                        friends.clear();
                        friends.addAll(newMembers);
                        tagMemberAdapter.notifyDataSetChanged();
                    }
                    break;
                // An add result is merged: with friends [a,b] and a returned list [b,c], temp gets
                // [c] and friends becomes [a,b,c].
                case ADD_NEW_MEMBER:
                    List<FriendBean> members = data.getParcelableArrayListExtra("data");
                    // New entries are collected here and appended after the scan, so each is
                    // checked only against the members held before this result.
                    List<FriendBean> temp = new ArrayList<>();
                    if (members != null) {
                        // only add members that are not already in the tag
                        for (FriendBean member : members) {
                            boolean isHasMember = false;
                            for (int i = 0; i < friends.size(); i++) {
                                // Members count as the same when their user ids are equal,
                                // whatever their other fields hold.
                                if (friends.get(i).getUserId().equals(member.getUserId())) {
                                    isHasMember = true;
                                    break;
                                }
                            }
                            if (!isHasMember) {
                                temp.add(member);
                            }
                        }
                        // Existing members keep their order and the new ones go at the end.
                        friends.addAll(temp);
                        tagMemberAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    private void getTagMembers() {
        showProgress();
        RetrofitUtils.getInstance().getService(ChatAPI.class)
                .getTagMembers(tagGroup.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<List<FriendBean>>() {
                    @Override
                    public void handleSuccess(List<FriendBean> friendBeans) {
                        dismissProgress();
                        // A null reply leaves the current list and grid unchanged.
                        if (friendBeans != null) {
                            dismissProgress();
                            // The list is cleared and refilled rather than replaced, so the
                            // adapter's reference stays valid.
                            friends.clear();
                            friends.addAll(friendBeans);
                            tagMemberAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });
    }
}
