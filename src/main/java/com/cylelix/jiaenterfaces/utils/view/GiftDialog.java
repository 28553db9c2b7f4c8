/*
 * Shows a reward box: a large coloured title, a content line, and a pill-shaped OK button that
 * dismisses it. The two texts can be set at any time. The setters store them in fields, and
 * onCreate copies the fields into the views once those exist. After that, the setters write to the
 * views directly. Because of this, callers may set the texts either before or after show() and get
 * the same result.
 */
package com.cylelix.jiaenterfaces.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A reward box: a large title (e.g. "+5积分"), a line of content and an OK button that closes it.
 * The type the caller passes (1: signing in) needs no different look.
 */
public class GiftDialog extends Dialog {

    /**
     * These hold the texts until the views exist, and they stay in sync with the views afterwards.
     */
    private CharSequence titleText;
    private CharSequence contentText;
    /**
     * These stay null until onCreate runs. The setters test for that.
     */
    private TextView titleView;
    private TextView contentView;

    /**
     * The type argument is not stored or read, so every type builds the same dialog.
     */
    public GiftDialog(Context context, int type) {
        super(context);
        // This is called in the constructor because window features must be requested before
        // onCreate sets the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getContext().getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (24 * density);
        // The bottom padding is smaller than the other sides (16dp against 24dp), so the button
        // sits closer to the lower edge.
        root.setPadding(padding, padding, padding, (int) (16 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(12 * density);
        root.setBackground(background);
        // The minimum width keeps the box from shrinking to a short title. At density 2 it is
        // 480px.
        root.setMinimumWidth((int) (240 * density));

        titleView = new TextView(getContext());
        titleView.setTextColor(Color.parseColor("#FB7C73"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);

        contentView = new TextView(getContext());
        contentView.setTextColor(Color.parseColor("#333333"));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = (int) (8 * density);
        root.addView(contentView, contentParams);

        TextView ok = new TextView(getContext());
        ok.setText("确定");
        ok.setTextColor(Color.WHITE);
        ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        ok.setGravity(Gravity.CENTER);
        GradientDrawable okBackground = new GradientDrawable();
        okBackground.setColor(Color.parseColor("#FB7C73"));
        // A corner radius of half the button's 40dp height rounds both ends fully. At density 2
        // the button is 80px tall with a 40px radius.
        okBackground.setCornerRadius(20 * density);
        ok.setBackground(okBackground);
        LinearLayout.LayoutParams okParams = new LinearLayout.LayoutParams((int) (160 * density), (int) (40 * density));
        okParams.topMargin = (int) (20 * density);
        root.addView(ok, okParams);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(root);
        if (getWindow() != null) {
            // The window background is cleared so only the white rounded drawable shows, and the
            // corners are not boxed in by the default frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // This applies texts set before the dialog was created. Either may be null, which leaves
        // that view empty.
        titleView.setText(titleText);
        contentView.setText(contentText);
    }

    /**
     * Before onCreate the text is only stored. Afterwards it is also shown at once.
     */
    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
        if (titleView != null) {
            titleView.setText(titleText);
        }
    }

    public void setContentText(CharSequence contentText) {
        this.contentText = contentText;
        if (contentView != null) {
            contentView.setText(contentText);
        }
    }
}
