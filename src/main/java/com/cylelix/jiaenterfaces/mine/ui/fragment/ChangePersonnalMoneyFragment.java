/*
 * Screen for turning a money balance into points under three radio options, with currentPosition
 * 0, 1 and 2. onResume fetches exchange data into exchangePersonalMoneyBean and exchangeRito, then
 * refreshes the labels for whichever option is selected. Choosing a radio button swaps the
 * background, the action row and the chance and description texts. Confirm checks the balance and
 * remaining chances for the option, then shows a CheckDialog with the point cost. Accepting that
 * dialog sends exchangeIntegration with type 1, 2 or 3, and on success opens MyAccountActivity.
 */
package com.cylelix.jiaenterfaces.mine.ui.fragment;

import android.content.DialogInterface;
import android.text.SpannableString;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.mine.entity.ExchangePersonalMoneyBean;
import com.cylelix.jiaenterfaces.mine.ui.activity.InviteFriendActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.InviteRecordActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.MyAccountActivity;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChangePersonnalMoneyFragment extends BaseFragment {
    /**
     * Defaults to 0, so the first option's rules apply before any radio button fires.
     */
    private int currentPosition;//按钮选择的position
    @BindView(R.id.tvCashoutAvalible)
    TextView tvAvalible;//可兑换金额
    @BindView(R.id.relaExchangeBg)
    RelativeLayout relaExchangeBg;//兑换背景
    @BindView(R.id.linearGeneralize)
    LinearLayout linearGeneralize;//推广列表按钮
    @BindView(R.id.tvActionDesc)
    TextView tvAction;//行为描述
    @BindView(R.id.tvChance)
    TextView tvChance;//兑换机会
    @BindView(R.id.tvGeneralizeDesc)
    TextView tvGeneralizeDesc;//提现说明
    @BindView(R.id.tvMoneyRito)
    TextView tvRito;//兑换比例
    /**
     * Null until a fetch succeeds; onExchangeConfirmClick refuses to continue while it is null.
     */
    private ExchangePersonalMoneyBean exchangePersonalMoneyBean;
    /**
     * Built in getExchangeMoney; before the first fetch it is null and option 0 shows an empty
     * description.
     */
    private SpannableString spannableString;
    /**
     * Cached while visible; the dismiss listener nulls it, so the next show builds a new dialog
     * with the current point cost.
     */
    private CheckDialog checkDialog;
    /**
     * Points per unit of money, copied from the fetched bean and 0 before the first fetch; the
     * confirm costs multiply it by the amount.
     */
    private int exchangeRito;
    @Override
    protected void setUpView(View mRootView) {

    }

    @OnCheckedChanged({R.id.rbtn1, R.id.rbtn2, R.id.rbtn3})
    void onRadioBtnCheckChanged(CompoundButton button, boolean checked) {
        // Only the callback for the newly checked button acts; callbacks with checked false are
        // ignored.
        if (checked) {
            switch (button.getId()) {
                case R.id.rbtn1:
                    currentPosition = 0;
                    relaExchangeBg.setBackgroundResource(R.drawable.bg_generalize1);
                    linearGeneralize.setVisibility(View.GONE);
                    tvGeneralizeDesc.setText(spannableString == null ? "" : spannableString);
                    // The chance count falls back to 0 when data has not arrived yet.
                    tvChance.setText(String.format(getString(R.string.text_exchange_chance), exchangePersonalMoneyBean != null ? exchangePersonalMoneyBean.getOneFrequencyType() : 0));
                    tvGeneralizeDesc.setText(spannableString == null ? "" : spannableString);
                    break;
                case R.id.rbtn2:
                    currentPosition = 1;
                    relaExchangeBg.setBackgroundResource(R.drawable.bg_generalize2);
                    // The action row is shown only for options 1 and 2, the two positions
                    // onLinearGeneralizeClick navigates from.
                    linearGeneralize.setVisibility(View.VISIBLE);
                    tvAction.setText(R.string.text_go_generalize);
                    tvChance.setText(String.format(getString(R.string.text_exchange_chance), exchangePersonalMoneyBean != null ? exchangePersonalMoneyBean.getFiftyFrequencyType() : 0));
                    tvGeneralizeDesc.setText(R.string.text_exchange_50rmb_desc);
                    break;
                case R.id.rbtn3:
                    currentPosition = 2;
                    relaExchangeBg.setBackgroundResource(R.drawable.bg_generalize3);
                    linearGeneralize.setVisibility(View.VISIBLE);
                    tvAction.setText(R.string.text_go_inviting);
                    tvChance.setText(String.format(getString(R.string.text_exchange_chance), exchangePersonalMoneyBean != null ? exchangePersonalMoneyBean.getAllFrequencyType() : 0));
                    tvGeneralizeDesc.setText(R.string.text_exchange_all_desc);
                    break;
            }

        }
    }

    @OnClick(R.id.linearGeneralize)
    void onLinearGeneralizeClick() {
        // Position 0 keeps the row hidden, so it has no branch here.
        if (currentPosition == 1) {
            InviteRecordActivity.open(getContext());
        } else if (currentPosition == 2) {
            InviteFriendActivity.open(getContext());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick(R.id.tvExchangeConfirm)
    void onExchangeConfirmClick() {
        // Without fetched data no check can run, so the user only gets the loading-failed toast.
        if (exchangePersonalMoneyBean == null) {
            ToastUtils.showShort(R.string.fgh_text_loading_failed);
            return;
        }
        if (currentPosition == 0) {
            // Option 0 needs a total of at least 1 and a nonzero one-time chance count; the cost
            // is exchangeRito × 1, for example 100 points at a ratio of 100.
            if (exchangePersonalMoneyBean.getTotalMoney() < 1) {
                ToastUtils.showShort(R.string.text_avalible_is_not_enough);
                return;
            }
            if (exchangePersonalMoneyBean.getOneFrequencyType() == 0) {
                ToastUtils.showShort(R.string.text_no_chance_take_cash_out);
                return;
            }
            showIntroductionDialog(exchangeRito, 1);

        } else if (currentPosition == 1) {
            // Option 1 needs a total of at least 50 and a nonzero chance count; at a ratio of 10
            // the dialog asks for 500 points.
            if (exchangePersonalMoneyBean.getTotalMoney() < 50) {
                ToastUtils.showShort(R.string.text_avalible_is_not_enough);
                return;
            }
            if (exchangePersonalMoneyBean.getFiftyFrequencyType() == 0) {
                ToastUtils.showShort(R.string.text_no_chance_take_cash_out);
                return;
            }
            showIntroductionDialog(exchangeRito * 50, 2);
        } else if (currentPosition == 2) {
            // Option 2 trades the whole balance and only needs it to be nonzero; any fraction left
            // by total × ratio is cut off by the int cast.
            if (exchangePersonalMoneyBean.getTotalMoney() == 0) {
                ToastUtils.showShort(R.string.text_avalible_is_not_enough);
                return;
            }
            if (exchangePersonalMoneyBean.getAllFrequencyType() == 0) {
                ToastUtils.showShort(R.string.text_no_chance_take_cash_out);
                return;
            }
            // Type 3 marks the whole-balance option on the server call, just as 1 and 2 mark the
            // first two options.
            showIntroductionDialog((int) (exchangePersonalMoneyBean.getTotalMoney() * exchangeRito), 3);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so returning from MyAccountActivity or the invite screens
        // shows the current balance and chances.
        getExchangeMoney();
    }

    /**
     * 兑换介绍dialog
     */
    private void showIntroductionDialog(int integration, int type) {
        // The message text is set only when the dialog is created; because dismissal nulls
        // checkDialog, each new show gets the current cost.
        if (checkDialog == null) {
            checkDialog = new CheckDialog(getContext(), true);
            checkDialog.setMessageText("确认兑换", "确认消耗" + integration + "积分兑换", getString(R.string.confirm), getString(R.string.cancel));
            checkDialog.setCancleVisible(true);
            checkDialog.setOkVisible(true);
        }
        // The listeners are attached again on every call, so the yes handler always captures the
        // type passed in this call.
        checkDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                checkDialog = null;
            }
        });
        checkDialog.setYesOnclickListener(new CheckDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // The dialog is dismissed before the progress dialog appears; the progress dialog
                // is then closed on both success and failure.
                checkDialog.dismiss();
                showProgressDialog();
                RetrofitUtils.getInstance().getService(MineAPI.class).exchangeIntegration(type)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new JiaSubscriber() {
                            @Override
                            public void handleSuccess(Object data) {
                                closeProgressDialog();
                                MyAccountActivity.open(ChangePersonnalMoneyFragment.this.getContext());
                            }

                            @Override
                            public void handleFailed(String msg, int code) {
                                super.handleFailed(msg, code);
                                closeProgressDialog();
                            }
                        });
            }
        });
        // Keeps a dialog that is already visible from being shown a second time.
        if (!checkDialog.isShowing()) {
            checkDialog.show();
        }
    }

    /**
     *获取换钱数据
     */
    private void getExchangeMoney() {
        RetrofitUtils.getInstance().getService(MineAPI.class).getExchangePersonalMoneyData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ExchangePersonalMoneyBean>() {
                    @Override
                    public void handleSuccess(ExchangePersonalMoneyBean bean) {
                        // The bean is stored even when it is null, which puts confirm back into
                        // its refuse-while-not-loaded state.
                        exchangePersonalMoneyBean = bean;
                        if (exchangePersonalMoneyBean == null) {
                            return;
                        }
                        exchangeRito=bean.getExchangeRatio();
                        tvRito.setText(String.format(getString(R.string.text_change_money_rito),exchangeRito ));
                        // Shows the balance framed by "￥" and "元", for example ￥12.5元.
                        tvAvalible.setText("￥" + bean.getTotalMoney() + "元");
                        String showDesc = String.format(getString(R.string.text_exchange_1rmb_desc), exchangePersonalMoneyBean.getOnceFrequencyLessDay());
                        // Colors the description from the first full-width "（" through the end of
                        // the string.
                        int start = showDesc.indexOf("（");
                        int end = showDesc.length();
                        spannableString = Uiutils.setColoredText(
                                showDesc,
                                start, end, "#565ff5");
                        // Reapplies the labels for the selected option, because the radio handler
                        // may have run before the data arrived.
                        switch (currentPosition) {
                            case 0:
                                tvChance.setText(String.format(getString(R.string.text_exchange_chance), exchangePersonalMoneyBean != null ? exchangePersonalMoneyBean.getOneFrequencyType() : 0));
                                tvGeneralizeDesc.setText(spannableString == null ? "" : spannableString);
                                break;
                            case 1:
                                tvChance.setText(String.format(getString(R.string.text_exchange_chance), exchangePersonalMoneyBean != null ? exchangePersonalMoneyBean.getFiftyFrequencyType() : 0));
                                tvGeneralizeDesc.setText(R.string.text_exchange_50rmb_desc);
                                break;
                            case 2:
                                tvChance.setText(String.format(getString(R.string.text_exchange_chance), exchangePersonalMoneyBean != null ? exchangePersonalMoneyBean.getAllFrequencyType() : 0));
                                tvGeneralizeDesc.setText(R.string.text_exchange_all_desc);
                                break;
                        }
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_change_personal_money;
    }
}
