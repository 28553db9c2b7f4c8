/*
 * Shows an invitation link as a QR code in a rounded white box, with a title above it and a hint
 * below it. The constructor only stores the link and sets window flags. onCreate builds the views
 * in code and encodes the QR bitmap when the dialog is first created, so the link must be known
 * before the dialog is shown. A tap on the box or outside it closes the dialog.
 */
package com.cylelix.jiaenterfaces.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

/**
 * Face-to-face invitation: the invitation link as a QR code for the person opposite to scan.
 */
public class FaceInviteDialog extends Dialog {

    private final String link;

    public FaceInviteDialog(Context context, String link) {
        super(context);
        this.link = link;
        // Window features have to be requested before the dialog's content is set, and the
        // constructor runs before onCreate calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sizes below are given in dp and multiplied by this factor. At density 3, the 20dp
        // padding becomes 60px.
        float density = getContext().getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (20 * density);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(12 * density);
        root.setBackground(background);

        TextView title = new TextView(getContext());
        title.setText("面对面邀请");
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        root.addView(title);

        // One pixel size serves both the view and the encoder, so the bitmap is drawn at its
        // display size and is not scaled. At density 2 both are 400px.
        int side = (int) (200 * density);
        ImageView code = new ImageView(getContext());
        LinearLayout.LayoutParams codeParams = new LinearLayout.LayoutParams(side, side);
        codeParams.topMargin = (int) (16 * density);
        root.addView(code, codeParams);
        Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(link, side);
        // If encoding gives no bitmap, the image view stays blank but keeps its 200dp square in
        // the layout.
        if (bitmap != null) {
            code.setImageBitmap(bitmap);
        }

        TextView hint = new TextView(getContext());
        hint.setText("请对方扫描二维码，加入我的家");
        hint.setTextColor(Color.parseColor("#999999"));
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        hintParams.topMargin = (int) (12 * density);
        root.addView(hint, hintParams);
        // Taps anywhere on the box close it, in addition to taps outside, which the constructor
        // enables.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(root);
        // A transparent window background leaves only the rounded white drawable visible, with no
        // default dialog frame behind its corners.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
