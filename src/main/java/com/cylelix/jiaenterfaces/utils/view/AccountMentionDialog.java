/*
 * Shows a centred dialog built from dialog_account_mention and styled by PromptOrderDialog. Once
 * the view is created, its root layout is resized to nine tenths of the screen width.
 */
package com.cylelix.jiaenterfaces.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;

public class AccountMentionDialog extends Dialog {

    private Context context;

    public AccountMentionDialog(Context context) {
        super(context, R.style.PromptOrderDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_account_mention);
        LinearLayout rootlayout = (LinearLayout) findViewById(R.id.root_ll);
        ViewGroup.LayoutParams layoutParams = rootlayout.getLayoutParams();
        // Integer division runs first, so any remainder is dropped: 1080 gives 108 * 9 = 972, and
        // 1085 also gives 972.
        layoutParams.width = Uiutils.getScreenWidth(context) / 10 * 9;
        rootlayout.setLayoutParams(layoutParams);
        getWindow().setGravity(Gravity.CENTER);
    }
}
