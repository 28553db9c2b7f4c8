/*
 * Builds the identity-verification prompt in code, without a layout: a white rounded card holding
 * a message and two equal-width buttons. One button closes the dialog; the other closes it and
 * opens the personal-info screen. The constructor sets the window flags, onCreate assembles the
 * views when the dialog is first shown, and button gives both buttons the same rounded pill style.
 */
package com.cylelix.jiaenterfaces.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylelix.jiaenterfaces.mine.ui.UpdatePersonalInfoActivity;

/**
 * Shown when the server refuses a new topic because the user has not verified their identity
 * (code -14): offers to go and verify, or to close.
 */
public class TopicMentionDialog extends Dialog {

    public TopicMentionDialog(Context context) {
        super(context);
        // This must run before any content is set, which first happens in onCreate, or the request
        // has no effect; it removes the default title area above the card.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sizes below are given in dp and multiplied by this density; at density 3, for example,
        // the 20 dp padding becomes 60 px.
        float density = getContext().getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (20 * density);
        root.setPadding(padding, padding, padding, padding);
        // Keeps the card at least 260 dp wide even when the message is short.
        root.setMinimumWidth((int) (260 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(12 * density);
        root.setBackground(background);

        TextView message = new TextView(getContext());
        message.setText("您还未完成实名认证，认证后才能发布话题");
        message.setTextColor(Color.parseColor("#333333"));
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        message.setGravity(Gravity.CENTER);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonsParams.topMargin = (int) (20 * density);
        root.addView(buttons, buttonsParams);

        TextView cancel = button("取消", Color.parseColor("#999999"), Color.parseColor("#F2F2F2"), density);
        TextView verify = button("去认证", Color.WHITE, Color.parseColor("#FB7C73"), density);
        // Width 0 with weight 1 on both buttons splits the row evenly, and the two 8 dp inner
        // margins leave a 16 dp gap between them.
        LinearLayout.LayoutParams left = new LinearLayout.LayoutParams(0, (int) (40 * density), 1);
        left.rightMargin = (int) (8 * density);
        LinearLayout.LayoutParams right = new LinearLayout.LayoutParams(0, (int) (40 * density), 1);
        right.leftMargin = (int) (8 * density);
        buttons.addView(cancel, left);
        buttons.addView(verify, right);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, and the verification screen is then started from
                // the dialog's context.
                dismiss();
                UpdatePersonalInfoActivity.startUpdatePersonalActivity(getContext());
            }
        });

        setContentView(root);
        // Making the window's own background transparent lets the card's rounded corners show
        // instead of the default dialog frame.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private TextView button(String text, int textColor, int color, float density) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(textColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // The 20 dp corner radius is half of the 40 dp height each button gets in onCreate, so
        // both ends are fully round.
        background.setCornerRadius(20 * density);
        button.setBackground(background);
        return button;
    }
}
