/*
 * Collects a feedback category and a text and sends them to the server. Checking one of four radio
 * buttons sets type through onTypeChanged. A text watcher shows the current length against 500.
 * The confirm click runs commitFeedBack, which rejects empty text and then posts type and content
 * through MineAPI. The request runs on the io scheduler, and the result is handled on the main
 * thread, where the page closes on success. startFeedBack is the entry point other screens use.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 意见反馈页面
 */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.editContent)
    EditText editContent;
    @BindView(R.id.tvLeft)
    TextView tvLeft;

    /**
     * Category code sent to the server: 1 face, 2 circle, 3 community, 4 other; it stays 1 until
     * another button becomes checked.
     */
    private int type = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initViews() {

    }

    @OnCheckedChanged({R.id.rbFace, R.id.rbCircle, R.id.rbCommunity, R.id.rbOther})
    void onTypeChanged(CompoundButton view, boolean isCheck) {
        // Only the button becoming checked decides the type; calls that report an uncheck return
        // here so they cannot overwrite the value.
        if (!isCheck) {
            return;
        }
        // An id outside the four cases leaves type unchanged.
        switch (view.getId()) {
            case R.id.rbFace:
                type = 1;
                break;
            case R.id.rbCircle:
                type = 2;
                break;
            case R.id.rbCommunity:
                type = 3;
                break;
            case R.id.rbOther:
                type = 4;
                break;
        }
    }

    @OnClick(R.id.tvComfirm)
    void onCommitClick() {
        commitFeedBack();
    }

    @Override
    protected void setClickListener() {
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the raw, untrimmed text; 12 typed characters show "12/500". The counter
                // only shows the length and does not cap the input.
                tvLeft.setText(editable.length() + "/500");
            }
        });
    }

    private void commitFeedBack() {

        // Trimming means text made only of spaces counts as empty and is rejected, and the trimmed
        // text is what gets sent.
        String content = editContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(R.string.input_content);
            return;
        }

        // The progress indicator stays up for the whole request; each callback dismisses it.
        showProgress();
        // The request runs on the io scheduler and its callbacks on the main thread, because they
        // show toasts and call finish.
        RetrofitUtils.getInstance().getService(MineAPI.class)
                .commitFeedBack(type, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber() {
                    @Override
                    public void handleSuccess(Object obj) {
                        dismissProgress();
                        ToastUtils.showShort(R.string.commit_success);
                        finish();
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        // On failure the page stays open with the text kept, so the user can
                        // submit again.
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });
    }

    /**
     * Launches the page with no extras; nothing is returned to the caller.
     */
    public static void startFeedBack(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }
}
