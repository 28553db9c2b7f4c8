/*
 * Sends a friend request with a verification message to one user. openAddVerifyActivity stores the
 * target user id as the "targetId" extra, and initViews reads it back and pre-fills the message
 * from the cached nickname. The title bar's right button checks that the message is not empty,
 * then hands it to addFriend. addFriend calls ChatAPI.applyFriend on the IO scheduler and handles
 * the result on the main thread: on success it shows a toast and closes the screen. On failure the
 * base subscriber handles the error and the progress indicator is dismissed.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.ChatAPI;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddFriendVerifyActivity extends BaseActivity {

    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.editVerifyMsg)
    EditText editVerify;
    /**
     * Target user id taken from the "targetId" extra; it stays null if the screen is opened
     * without that extra.
     */
    private String userId;

    @Override
    protected void initViews() {
        userId = getIntent().getStringExtra("targetId");
        // Pre-fills the message as "我是" followed by the cached nickname, so the user can send a
        // default introduction without typing.
        editVerify.setText("我是" + SPUtils.share().getString("nickName"));
        titleView.setRightBtnText("发送");
    }

    @Override
    protected void setClickListener() {
        titleView.setOnRightTextBtnClickListener(new ZQTitleView.OnRightTextBtnClickListener() {
            @Override
            public void onClick(View view) {
                String clickedText = editVerify.getText().toString();
                // Blocks sending an empty message, including one the user cleared, by showing a
                // hint toast and returning before any network call.
                if (TextUtils.isEmpty(clickedText)) {
                    ToastUtils.showShort(R.string.input_text_verify_msg);
                    return;
                }
                addFriend(clickedText);
            }
        });
    }

    public static void openAddVerifyActivity(Context context, String targetId) {
        Intent intent = new Intent(context, AddFriendVerifyActivity.class);
        intent.putExtra("targetId", targetId);
        context.startActivity(intent);
    }

    private void addFriend(String verifyInfo) {
        // The progress indicator shown here is dismissed in both success and failure callbacks, so
        // each request path closes it.
        showProgress();
        RetrofitUtils.getInstance()
                .getService(ChatAPI.class)
                .applyFriend(userId, verifyInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer value) {
                        // The returned Integer is not inspected; any successful response counts as
                        // sent.
                        dismissProgress();
                        ToastUtils.showShort(R.string.text_apply_info_send);
                        finish();
                    }
                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addfriend_verify;
    }
}
