/*
 * One screen handles four edits in a group chat: the group name, the user's nickname in the group,
 * the group notice and a member's remark name. The launcher passes the action and the group data
 * as extras through startEditGroupInfo. initViews then shows either the one-line field or the long
 * text field and sets the titles for that action. On confirm, the screen reads the matching field.
 * It sends the group-edit request directly, except for the remark name, which asks for
 * confirmation first. Each request sets RESULT_OK and finishes on success.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.BaseData;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.ChatAPI;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Description：编辑群名 群昵称 群公告 设置群备注名
 */
public class ModifyNameActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvActionName)
    TextView tvActionName;
    @BindView(R.id.editContent)
    EditText editContent;
    @BindView(R.id.linearName)
    LinearLayout linearName;
    @BindView(R.id.editLongContent)
    EditText editLongContent;
    /**
     * Original text passed in by the caller; it is prefilled into whichever edit field is visible.
     */
    private String content;
    /**
     * Text read from the edit field on confirm; the request callbacks and the dialog read it
     * later.
     */
    private String modifyContent;
    /**
     * 修改名称
     */
    public final static int EDIT_GROUP_NAME = 0;
    /**
     * 修改群昵称
     */
    public final static int EDIT_GROUP_NICK = 1;
    /**
     * 修改群公告
     */
    public final static int EDIT_GROUP_NOTICE = 2;
    /**
     * 设置群用户备注
     */
    public final static int EDIT_SET_USER_MARKNAME = 3;
    /**
     * Holds one of the EDIT_ constants, which decides the visible field, the request sent and
     * whether confirmation is required.
     */
    private int action;
    /**
     * 操作类型
     */
    public static final String ACTION_TYPE = "action";
    /**
     * 群ID
     */
    public static final String GROUP_ID = "groupId";
    /**
     * 群名称或者群昵称 或者 群用户备注名
     */
    public static final String CONTENT = "content";
    /**
     * 聊天类型
     */
    public static final String CHAT_TYPE = "chatType";
    /**
     * Extra key for the family id, which is compared with the cached family id after a group
     * rename.
     */
    public static final String FAMILY_ID = "id";
    private String groupId;
    private int chatType;
    private String familyId;

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // A missing action extra falls back to editing the group name; a missing chat type falls
        // back to 1.
        action = intent.getIntExtra(ACTION_TYPE, EDIT_GROUP_NAME);
        groupId = intent.getStringExtra(GROUP_ID);
        content = intent.getStringExtra(CONTENT);
        chatType = intent.getIntExtra(CHAT_TYPE, 1);
        familyId = intent.getStringExtra(FAMILY_ID);
        // Name, nickname and remark name use the one-line field inside linearName, while the
        // notice uses editLongContent. Any other action value leaves both hidden.
        switch (action) {
            case EDIT_GROUP_NAME://修改名称
                linearName.setVisibility(View.VISIBLE);
                tvTitle.setText(R.string.text_modify_group_name);
                tvActionName.setText(R.string.text_modify_group_name);
                editContent.setText(content);
                break;
            case EDIT_GROUP_NICK://修改群成员群昵称
                linearName.setVisibility(View.VISIBLE);
                tvTitle.setText(R.string.text_modify_group_nick);
                tvActionName.setText(R.string.text_modify_group_nick);
                editContent.setText(content);
                break;
            case EDIT_GROUP_NOTICE://修改群公告
                editLongContent.setVisibility(View.VISIBLE);
                tvTitle.setText(R.string.text_modify_group_notice);
                tvActionName.setText(R.string.text_modify_group_notice);
                editLongContent.setText(content);
                break;
            case EDIT_SET_USER_MARKNAME://设置群成员备注名
                linearName.setVisibility(View.VISIBLE);
                tvTitle.setText(R.string.text_set_nick);
                tvActionName.setText(R.string.text_mark_name);
                editContent.setText(content);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_name;
    }

    @Override
    protected void setClickListener() {

    }

    @OnClick(R.id.imgBack)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.tvConfirm)
    void onConfirmClick() {
        // The remark name reads the same one-line field as name and nickname. An unknown action
        // leaves modifyContent at its previous value, which starts as null, so the empty check
        // below stops it.
        switch (action) {
            case EDIT_GROUP_NAME:
            case EDIT_GROUP_NICK:
                modifyContent = editContent.getText().toString();
                break;
            case EDIT_GROUP_NOTICE:
                modifyContent = editLongContent.getText().toString();
                break;
            case EDIT_SET_USER_MARKNAME:
                modifyContent = editContent.getText().toString();
                break;
        }
        // The remark name skips the empty check, so it can be saved empty, and goes through the
        // confirmation dialog. The other actions need non-empty text before any request is sent.
        if (action == EDIT_SET_USER_MARKNAME) {
            showCheckDialog();
        } else {
            if (TextUtils.isEmpty(modifyContent)) {
                ToastUtils.showShort(R.string.input_content);
                return;
            }
            modifyGroupInfo();
        }

    }

    @OnClick(R.id.imgClear)
    void onClearClick() {
        // Clears only the one-line field, not the notice field.
        editContent.setText("");
    }


    /***
     * 操作类型 0-修改名称 1-修改群昵称 2-修改群公告 3-设置群用户备注名
     * @param activity
     * @param requestCode
     * @param action
     * @param groupId
     * @param content
     * @param chatType
     * @param familyId
     */
    public static void startEditGroupInfo(Activity activity, int requestCode, int action, String groupId, String content, int chatType, String familyId) {
        // These keys must match the ones initViews reads back.
        Intent intent = new Intent(activity, ModifyNameActivity.class);
        intent.putExtra(ACTION_TYPE, action);
        intent.putExtra(GROUP_ID, groupId);
        intent.putExtra(CONTENT, content);
        intent.putExtra(CHAT_TYPE, chatType);
        intent.putExtra(FAMILY_ID, familyId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 修改群内容
     */
    private void modifyGroupInfo() {
        // Reached only for the name, nickname and notice actions, because onConfirmClick routes
        // the remark name to the dialog. Each action picks its own endpoint and sends the same
        // group id and text.
        showProgress();
        Observable<BaseData<Integer>> observable = null;
        switch (action) {
            case EDIT_GROUP_NAME:
                observable = RetrofitUtils.getInstance().getService(ChatAPI.class).modifyGroupName(groupId, modifyContent);
                break;
            case EDIT_GROUP_NICK:
                observable = RetrofitUtils.getInstance().getService(ChatAPI.class).modifyGroupNick(groupId, modifyContent);
                break;
            case EDIT_GROUP_NOTICE:
                observable = RetrofitUtils.getInstance().getService(ChatAPI.class).modifyGroupNotice(groupId, modifyContent);
                break;
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer integer) {
                        dismissProgress();
                        ToastUtils.showShort(R.string.modify_successfully);
                        // After a group rename with chatType 3 or 31, the cached family name is
                        // updated. This happens only when the cached family id equals the id
                        // passed in, so renaming any other group leaves the cache unchanged.
                        if (action == EDIT_GROUP_NAME && (chatType == 3 || chatType == 31)) {
                            if (SPUtils.share().getString("familyId").equals(familyId)) {
                                SPUtils.share().put("familyName", modifyContent);
                            }
                        }
                        // Returns the new text as the "data" extra so the caller can show it
                        // without reloading.
                        Intent intent = new Intent();
                        intent.putExtra("data", modifyContent);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        // The base failure handling runs first, and then the progress indicator is
                        // hidden.
                        super.handleFailed(message, code);
                        dismissProgress();
                    }
                });
    }

    /**
     * 设置群用户备注名
     */
    private void setUserMarkName() {
        showProgress();
        // Sends the remark name with the same group id. Unlike modifyGroupInfo, the success result
        // carries no data extra.
        RetrofitUtils.getInstance().getService(ChatAPI.class).modifyNickName(groupId, modifyContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer integer) {
                        dismissProgress();
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);
                        dismissProgress();
                    }
                });
    }

    /**
     * Created on first use and then reused, so its listeners are attached only once.
     */
    private CheckDialog checkDialog;

    private void showCheckDialog() {
        if (checkDialog == null) {
            checkDialog = new CheckDialog(instance, true);
            checkDialog.setMessageText("保存本次编辑内容", null, getString(R.string.confirm), getString(R.string.cancel));
            // Confirm trims surrounding whitespace, skipping the trim for null or empty text, and
            // then sends the request. The listener reads modifyContent at click time, so the value
            // set by the latest onConfirmClick is used.
            checkDialog.setYesOnclickListener(new CheckDialog.onYesOnclickListener() {

                @Override
                public void onYesClick() {
                    checkDialog.dismiss();
                    if (!TextUtils.isEmpty(modifyContent)) {
                        modifyContent = modifyContent.trim();
                    }
                    setUserMarkName();
                }
            });
            checkDialog.setCancelOnclickListener(new CheckDialog.onCancelOnclickListener() {

                @Override
                public void onCancelClick() {
                    // Cancel discards the edit and closes the screen without sending anything.
                    checkDialog.dismiss();
                    finish();
                }
            });
        }

        // Prevents showing the same dialog twice when confirm is tapped repeatedly.
        if (!checkDialog.isShowing()) {
            checkDialog.show();
        }
    }


}
