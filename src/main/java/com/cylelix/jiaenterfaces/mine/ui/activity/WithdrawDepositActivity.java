/*
 * Shows the balance passed to open, a three-column grid of fixed withdrawal amounts, and a rules
 * bottom sheet. The grid adapter reports a tapped amount through numClick. numClick stores that
 * amount in withdrawalNum and displays it. withdrawal_tv checks that an amount has been picked
 * before continuing. One debounced listener serves both withdrawal_tv and rule_intro_tv, telling
 * them apart by view id.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.mine.adapter.WithDrawalAdapter;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请提现
 */

public class WithdrawDepositActivity extends BaseActivity implements WithDrawalAdapter.WithdrawalCallback {
    @BindView(R.id.withdrawal_tv)
    TextView withdrawal_tv;
    @BindView(R.id.account_num_tv)
    TextView account_num_tv;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.rule_intro_tv)
    TextView rule_intro_tv;
    @BindView(R.id.withdrawal_num_tv)
    TextView withdrawal_num_tv;
    /**
     * Filled by getData after the adapter has been built from it.
     */
    private List<Integer> list = new ArrayList<>();
    private WithDrawalAdapter adapter;
    private BottomSheetDialog ruleDialog;
    /**
     * Read from the "account" extra; it is 0 when the extra is absent.
     */
    private double account;
    /**
     * 0 means no amount has been chosen yet.
     */
    private double withdrawalNum;

    @OnClick(R.id.back_iv)
    public void close() {
        finish();
    }

    /**
     * The balance travels as a double extra under the key "account", which initViews reads back.
     */
    public static void open(Context context, double account) {
        Intent intent = new Intent(context, WithdrawDepositActivity.class);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_deposit;
    }

    @Override
    protected void initViews() {
        Uiutils.setTranslateMode(this);
        account = getIntent().getDoubleExtra("account", 0);
        account_num_tv.setText("¥" + account);

        // Three columns, so the six amounts form two rows.
        rcv.setLayoutManager(new GridLayoutManager(instance, 3));
        rcv.setItemAnimator(new DefaultItemAnimator());
        adapter = new WithDrawalAdapter(this, list, this);
        rcv.setAdapter(adapter);

        getData();
    }

    private void getData() {
        // Fixed choices from 50 to 300 in steps of 50. notifyDataSetChanged then redraws the grid.
        list.add(50);
        list.add(100);
        list.add(150);
        list.add(200);
        list.add(250);
        list.add(300);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void setClickListener() {
        PerfectClickListener listener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Dispatches on the clicked view's id because one listener instance is shared.
                switch (v.getId()) {
                    case R.id.withdrawal_tv:
                        if (withdrawalNum == 0) {
                            ToastUtils.showShort("请选择提现金额");
                            return;
                        }
                        break;
                    case R.id.rule_intro_tv:
                        // The sheet is inflated and set up only once and then reused on later
                        // taps.
                        if (ruleDialog == null) {
                            View sheetView = getLayoutInflater().inflate(R.layout.dialog_rule_info, null);
                            ruleDialog = new BottomSheetDialog(instance);
                            ruleDialog.setCancelable(true);
                            ruleDialog.getBehavior().setFitToContents(true);
                            ruleDialog.setCanceledOnTouchOutside(true);
                            ruleDialog.getBehavior().setFitToContents(true);
                            ruleDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                            ruleDialog.setContentView(sheetView);
                            // 把背景设置透明
                            ruleDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

                        }
                        // Prevents a second show call while the sheet is already open.
                        if (ruleDialog != null && !ruleDialog.isShowing()) {
                            ruleDialog.show();
                        }
                        break;
                }
            }
        };
        withdrawal_tv.setOnClickListener(listener);
        rule_intro_tv.setOnClickListener(listener);
    }

    @Override
    public void numClick(int i) {
        withdrawalNum = i;
        withdrawal_num_tv.setText("审核中：" + withdrawalNum + "元");
    }
}
