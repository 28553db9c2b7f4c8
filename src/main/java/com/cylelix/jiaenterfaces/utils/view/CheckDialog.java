/*
 * Shows a confirm dialog with a title, a message and up to two buttons, built from the
 * dialog_check layout. The setters only store text, gravity and visibility options in fields.
 * initView applies them, and onCreate runs it once when the dialog is first shown, so options must
 * be set before show(). Button clicks go to the optional listener interfaces. The cancel button
 * also dismisses the dialog, while the ok button leaves dismissing to its listener.
 */
package com.cylelix.jiaenterfaces.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.cylelix.jiaenterfaces.R;

public class CheckDialog extends Dialog {

    private CharSequence title;
    private CharSequence infoText;

    private CharSequence okText;
    private CharSequence cancelText;

    private TextView mTvDialogTitle;
    private TextView mTvDialogInfo;
    private TextView mTvDialogOk;
    private TextView mTvDialogCancel;
    private View lineBottom;
    private Context mcontext;
    private CheckDialog.onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器
    private CheckDialog.onCancelOnclickListener cancelOnclickListener;//取消按钮被点击了的监听器
    /**
     * Drives both setCancelable and setCanceledOnTouchOutside in onCreate; false keeps the dialog
     * open on back presses and outside taps.
     */
    private boolean canCheckEmpty = true;
    private boolean isShowCancle = true;
    private boolean isShowOk = true;
    /**
     * -10 marks that no gravity was given; initView only changes the message's gravity when this
     * holds some other value.
     */
    private int contentGravity = -10;
    private boolean isShowContent=true;
    /**
     * Divider between the two buttons; initView leaves it visible only when both buttons are
     * shown.
     */
    private View v;

    public boolean isShowContent() {
        return isShowContent;
    }

    public void setShowContent(boolean showContent) {
        isShowContent = showContent;
    }

    public CheckDialog(Context context,// 上下文
                       int themeResId  // 主题的Id
    ) {
        super(context, themeResId);
    }

    /**
     * Uses the PromptOrderDialog style; canCheckEmpty decides whether back presses and outside
     * taps can close the dialog.
     */
    public CheckDialog(Context context, boolean canCheckEmpty) {
        super(context, R.style.PromptOrderDialog);
        this.mcontext = context;
        this.canCheckEmpty = canCheckEmpty;
    }

    protected CheckDialog(Context context,// 上下文
                          boolean cancelable, // 对话框是否可以取消的
                          DialogInterface.OnCancelListener cancelListener// 对话框取消时的监听器
    ) {
        super(context, cancelable, cancelListener);
        // The flag is copied into canCheckEmpty because onCreate applies canCheckEmpty again,
        // which replaces what the superclass constructor set.
        this.canCheckEmpty = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check);
        setCanceledOnTouchOutside(canCheckEmpty);
        setCancelable(canCheckEmpty);
        // initView must run before onListener, because onListener attaches click handlers to the
        // views that initView looks up.
        initView();
        onListener();
    }

    /**
     * Sets all four texts at once and returns this, so it can be chained with the listener setters
     * before show().
     */
    public CheckDialog setMessageText(CharSequence title, CharSequence infoText, CharSequence okText,
                                      CharSequence cancelText) {
        this.title = title;
        this.infoText = infoText;
        this.okText = okText;
        this.cancelText = cancelText;
        return this;
    }

    /**
     * Like the other text setters it only stores the value; a change made after the dialog was
     * first shown never reaches the TextViews.
     */
    public void setTitleText(CharSequence title) {
        this.title = title;
    }

    public void setinfoString(CharSequence infoText) {
        this.infoText = infoText;
    }

    public void setOkText(CharSequence okText) {
        this.okText = okText;
    }

    public void setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
    }

    private void onListener() {
        mTvDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ok button does not dismiss, so onYesClick must close the dialog itself if it
                // should go away.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        mTvDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the dialog closes even when no cancel listener was set.
                CheckDialog.this.dismiss();
                if (cancelOnclickListener != null) {
                    cancelOnclickListener.onCancelClick();
                }
            }
        });
    }

    private void initView() {
        mTvDialogTitle = findViewById(R.id.tv_dialog_title);
        mTvDialogInfo = findViewById(R.id.tv_dialog_info);
        mTvDialogOk = findViewById(R.id.tv_dialog_ok);
        mTvDialogCancel = findViewById(R.id.tv_dialog_cancel);
        lineBottom = findViewById(R.id.lineBottom);
        v = findViewById(R.id.v);

        mTvDialogTitle.setText(title);
        mTvDialogInfo.setText(infoText);
        mTvDialogOk.setText(okText);
        mTvDialogCancel.setText(cancelText);
        if (contentGravity!=-10){
            mTvDialogInfo.setGravity(contentGravity);
        }
        if (isShowCancle){
            mTvDialogCancel.setVisibility(View.VISIBLE);
            v.setVisibility(View.VISIBLE);
        }else {
            mTvDialogCancel.setVisibility(View.GONE);
            v.setVisibility(View.GONE);
        }
            // Hiding ok also hides the middle divider v, so v stays visible only when both buttons
            // show; with ok hidden and cancel shown, v is gone but lineBottom stays visible.
            if (isShowOk){
            mTvDialogOk.setVisibility(View.VISIBLE);
        }else {
            mTvDialogOk.setVisibility(View.GONE);
            v.setVisibility(View.GONE);
        }

        // 两个按钮都隐藏时才隐藏底部分割线
        if (mTvDialogOk.getVisibility()==View.GONE&&mTvDialogCancel.getVisibility()==View.GONE){
            lineBottom.setVisibility(View.GONE);
        }else {
            lineBottom.setVisibility(View.VISIBLE);
        }
        // A null or empty title hides the title row; the message row needs both isShowContent and
        // non-empty text.
        mTvDialogTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mTvDialogInfo.setVisibility(isShowContent && !TextUtils.isEmpty(infoText) ? View.VISIBLE : View.GONE);
    }

    /**
     * Size is in sp; mTvDialogInfo is only found in initView, so call this after the dialog has
     * been shown.
     */
    public void setContentSize(int size){
        mTvDialogInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
    }

    //对确定按钮点击事件的监听器的接口
    public interface onYesOnclickListener {
        public void onYesClick();
    }
    //对取消按钮点击事件的监听器的接口
    public interface onCancelOnclickListener {
        public void onCancelClick();
    }

    //设置确定按钮被点击事件
    public CheckDialog setYesOnclickListener(CheckDialog.onYesOnclickListener yesOnclickListener) {
        // 这里的yesOnclickListener是一个回调接口，回调的方法成员就是xx.onYesClick()
        this.yesOnclickListener = yesOnclickListener;
        return this;
    }

    //设置取消按钮被点击事件
    public CheckDialog setCancelOnclickListener(CheckDialog.onCancelOnclickListener cancelOnclickListener) {
        this.cancelOnclickListener = cancelOnclickListener;
        return this;
    }


    public void setCancleVisible(boolean isShow){
        isShowCancle=isShow;
    }

    public void setOkVisible(boolean isShow){
        isShowOk=isShow;
    }

    public void setBottomLineVisible(boolean isShow){
        // lineBottom only exists after onCreate, so call this after show(); it replaces the
        // visibility that initView worked out from the buttons.
        lineBottom.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    public void setContentGravity(int gravity){
        contentGravity=gravity;
    }
}
