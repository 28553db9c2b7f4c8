/*
 * Builds a fixed-height title bar entirely in code: a back icon pinned left, a bold single-line
 * title in the centre, and two right-side controls (an icon and a text button) that are both
 * anchored to the right edge and start hidden. Each control's tap goes through a forwarding
 * listener installed once in the constructor. That listener reads the current listener field at
 * tap time, so listeners may be set or replaced at any point. The setters for the right controls
 * also decide visibility, so a control is shown by giving it content.
 */
package com.cylelix.jiaenterfaces.utils.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylelix.jiaenterfaces.R;

/**
 * The screens' title bar: a back icon on the left, the title in the middle, and on the right an
 * icon or a text button, each hidden until set (the text also by the layout). Without a back listener the back icon closes the
 * screen.
 */
public class ZQTitleView extends RelativeLayout {

    /**
     * Each of the three controls has its own one-method interface, so a caller registers each tap
     * with a separate type.
     */
    public interface OnIconBackBtnClickListener {
        void onClick(View v);
    }

    public interface OnIconRightBtnClickListener {
        void onClick(View v);
    }

    public interface OnRightTextBtnClickListener {
        void onClick(View v);
    }

    private final ImageView backIcon;
    private final TextView titleText;
    private final ImageView rightIcon;
    private final TextView rightText;

    private OnIconBackBtnClickListener backListener;
    private OnIconRightBtnClickListener rightIconListener;
    private OnRightTextBtnClickListener rightTextListener;

    public ZQTitleView(Context context) {
        this(context, null);
    }

    public ZQTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48 dp sets the bar's minimum height and is also the side of the square slot for each
        // icon.
        int barHeight = dp(48);
        setMinimumHeight(barHeight);

        backIcon = new ImageView(context);
        backIcon.setScaleType(ImageView.ScaleType.CENTER);
        backIcon.setImageResource(R.drawable.icon_back);
        LayoutParams backParams = new LayoutParams(barHeight, barHeight);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(backIcon, backParams);

        titleText = new TextView(context);
        titleText.setTextColor(Color.parseColor("#333333"));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        // A margin of one icon slot plus 8 dp on each side keeps the centred title and its
        // ellipsis clear of both icons; at 48 dp that is 56 dp per side.
        titleParams.leftMargin = barHeight + dp(8);
        titleParams.rightMargin = barHeight + dp(8);
        addView(titleText, titleParams);

        rightIcon = new ImageView(context);
        rightIcon.setScaleType(ImageView.ScaleType.CENTER);
        rightIcon.setVisibility(GONE);
        LayoutParams rightIconParams = new LayoutParams(barHeight, barHeight);
        rightIconParams.addRule(ALIGN_PARENT_RIGHT);
        rightIconParams.addRule(CENTER_VERTICAL);
        addView(rightIcon, rightIconParams);

        rightText = new TextView(context);
        rightText.setTextColor(Color.parseColor("#333333"));
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText.setGravity(Gravity.CENTER);
        rightText.setPadding(dp(12), 0, dp(12), 0);
        rightText.setVisibility(GONE);
        // The width wraps the text, the 12 dp side padding widens the tap area, and the height
        // matches the bar.
        LayoutParams rightTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        rightTextParams.addRule(ALIGN_PARENT_RIGHT);
        rightTextParams.addRule(CENTER_VERTICAL);
        addView(rightText, rightTextParams);
        // A layout may give the right text button's text (app:zq_rightText).
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZQTitleView);
        // With no attribute set, or no attrs at all, getText returns null and the button stays
        // hidden.
        setRightBtnText(a.getText(R.styleable.ZQTitleView_zq_rightText));
        // The TypedArray is recycled as soon as its one value has been read.
        a.recycle();

        backIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A registered back listener replaces the default. Without one, the hosting
                // activity's back handling runs, and nothing happens if no activity is found.
                if (backListener != null) {
                    backListener.onClick(v);
                } else {
                    Activity activity = findActivity(getContext());
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
            }
        });
        rightIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightIconListener != null) {
                    rightIconListener.onClick(v);
                }
            }
        });
        rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightTextListener != null) {
                    rightTextListener.onClick(v);
                }
            }
        });
    }

    /**
     * Converts dp to whole pixels by rounding to the nearest value rather than truncating: at
     * density 1.3125, dp(12) is 15.75 + 0.5 = 16.25, which gives 16 instead of 15.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static Activity findActivity(Context context) {
        // A view's context may wrap the activity, for example in a theme wrapper, so the chain of
        // base contexts is walked until an Activity turns up. Reaching a context that is not a
        // wrapper ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitleText(CharSequence text) {
        titleText.setText(text);
    }

    public void setTitleTextColor(int color) {
        titleText.setTextColor(color);
    }

    public void setBackIcon(int resId) {
        backIcon.setImageResource(resId);
    }

    /**
     * Shows drawable as the right icon; null hides it.
     */
    public void setRightBackIcon(Drawable drawable) {
        rightIcon.setImageDrawable(drawable);
        // The drawable is applied even when it is null, which clears any earlier icon before the
        // view is hidden.
        rightIcon.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    /**
     * Shows text as the right button; null or empty hides it.
     */
    public void setRightBtnText(CharSequence text) {
        rightText.setText(text);
        // TextUtils.isEmpty treats null and zero length alike, so either one hides the button.
        rightText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setRightBtnTextColor(int color) {
        rightText.setTextColor(color);
    }

    /**
     * Passing null restores the default back behaviour, because the tap handler falls back to it
     * whenever this field is null.
     */
    public void setOnIconBackBtnClickListener(OnIconBackBtnClickListener listener) {
        backListener = listener;
    }

    public void setOnIconRightBtnClickListener(OnIconRightBtnClickListener listener) {
        rightIconListener = listener;
    }

    public void setOnRightTextBtnClickListener(OnRightTextBtnClickListener listener) {
        rightTextListener = listener;
    }
}
