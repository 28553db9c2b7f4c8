/*
 * Shows a translucent dark box with a spinner and an optional line of text. Text passed to the
 * constructor or to setText is stored in a field. showText applies it only once onCreate has built
 * the TextView, and onCreate calls showText for any text stored earlier. setText can therefore
 * update the line, for example with progress, before or after the dialog is shown.
 */
package com.cylelix.jiaenterfaces.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small progress box with an optional line of text (setText, e.g. an upload's percent).
 */
public class LoadingDialog extends Dialog {

    private CharSequence text;
    private TextView textView;

    public LoadingDialog(Context context) {
        this(context, null);
    }

    public LoadingDialog(Context context, String text) {
        super(context);
        this.text = text;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the box do not close it. Cancelling with the back key is not changed
        // here.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getContext().getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        root.setPadding(padding, padding, padding, padding);
        root.setMinimumWidth((int) (96 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        ProgressBar progressBar = new ProgressBar(getContext());
        root.addView(progressBar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        textView = new TextView(getContext());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (8 * density);
        root.addView(textView, textParams);
        // This shows text that was given before the view existed.
        showText();

        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A dim amount of 0 leaves the screen behind the box undarkened.
            getWindow().setDimAmount(0f);
        }
    }

    public void setText(CharSequence text) {
        this.text = text;
        showText();
    }

    /**
     * Before onCreate the view is null and the text is only kept for later.
     */
    private void showText() {
        if (textView != null) {
            textView.setText(text);
            // Null or empty text hides the line completely, so the box shows only the spinner.
            textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }
}
