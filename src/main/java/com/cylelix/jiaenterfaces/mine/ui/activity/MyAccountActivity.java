/*
 * Account screen: it loads the account entries through getMyAccount, shows them in a RecyclerView,
 * and sums the withdrawable ones into the balance line. The title's right button opens
 * FinancialDetailsActivity, and the withdraw button opens WithdrawChooseActivity. getAccount runs
 * once from initViews and again on each RefreshListData. Each success replaces the list and
 * recomputes the balance.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.mine.adapter.MyAccountAdapter;
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.mine.entity.MyAccountBean;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的账户: the withdrawable balance and every account entry, with the way to withdraw and to the
 * financial details.
 */
public class MyAccountActivity extends BaseActivity {
    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.empty_tv)
    TextView empty_tv;

    /**
     * The single list handed to the adapter. It is cleared and refilled in place, never replaced,
     * and notifyDataSetChanged then redraws.
     */
    private List<MyAccountBean.JiaAccountDetailedModelBean.ListBean> listBeans = new ArrayList<>();
    private MyAccountAdapter adapter;

    public static void open(Context context) {
        Intent intent = new Intent(context, MyAccountActivity.class);
        context.startActivity(intent);
    }

    /**
     * Goes back to an account screen already in the task, closing the screens above it, so the
     * account is loaded again after a withdrawal.
     */
    public static void openClear(Context context) {
        Intent intent = new Intent(context, MyAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    protected void initViews() {
        titleView.setTitleText(getString(R.string.text_my_account));
        titleView.setRightBtnText(getString(R.string.text_financial_details));
        adapter = new MyAccountAdapter(this, listBeans);
        rcv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcv.setItemAnimator(new DefaultItemAnimator());
        rcv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rcv.setAdapter(adapter);
        // Progress is shown only for this first load. A reload through RefreshListData shows none,
        // though handleSuccess still calls dismissProgress.
        showProgress();
        getAccount();
    }

    @Override
    protected void setClickListener() {
        titleView.setOnRightTextBtnClickListener(new ZQTitleView.OnRightTextBtnClickListener() {
            @Override
            public void onClick(View v) {
                FinancialDetailsActivity.open(instance);
            }
        });
    }

    @OnClick(R.id.tvWithdraw)
    void onWithdrawClick() {
        WithdrawChooseActivity.open(this);
    }

    /**
     * The base method runs first, then the account is fetched again.
     */
    @Override
    public void RefreshListData() {
        super.RefreshListData();
        getAccount();
    }

    private void getAccount() {
        // No status or channel: every entry of the account.
        MineMoudle.getMineService()
                .getMyAccount(null, null, null, null, null, 1, Integer.MAX_VALUE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<MyAccountBean>() {
                    @Override
                    public void handleSuccess(MyAccountBean myAccountBean) {
                        dismissProgress();
                        // Clearing before adding makes each success a full replacement, and a
                        // response with no list leaves the list empty.
                        listBeans.clear();
                        if (myAccountBean != null && myAccountBean.getJiaAccountDetailedModel() != null
                                && myAccountBean.getJiaAccountDetailedModel().getList() != null) {
                            listBeans.addAll(myAccountBean.getJiaAccountDetailedModel().getList());
                        }
                        // Status 1 entries are the ones that can be withdrawn.
                        double balance = 0;
                        // Worked example: status 1 entries of 12.5 and 3.25 plus a status 0 entry
                        // of 100 give 15.75, shown as "¥15.75". With no status 1 entries the line
                        // shows "¥0.00".
                        for (MyAccountBean.JiaAccountDetailedModelBean.ListBean bean : listBeans) {
                            if (bean.getStatus() == 1) {
                                balance += bean.getPayAmount();
                            }
                        }
                        // String.format uses the device's default locale for the number format.
                        tvBalance.setText(String.format("¥%.2f", balance));
                        adapter.notifyDataSetChanged();
                        // showErrorView gets 1 after a success and 2 after a failure, each time
                        // with the current list and views.
                        showErrorView(empty_tv, 1, listBeans, rcv);
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                        // The list is not cleared on failure, so entries from an earlier success
                        // stay in listBeans.
                        showErrorView(empty_tv, 2, listBeans, rcv);
                    }
                });
    }
}
