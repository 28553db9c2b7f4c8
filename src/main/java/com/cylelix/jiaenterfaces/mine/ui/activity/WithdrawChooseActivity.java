/*
 * Lets the user pick income entries from two tabbed lists, reward details and circle income, and
 * adds the picked amounts into a withdrawal total. Events of type TYPE_SEND_ACCOUNT_DATA, tagged
 * "0" or "1", fill rewardBeans and circleBeans. TYPE_REFRESH_ACCOUNT events toggle single entries
 * through refreshSelectData. selectBeans is the shared selection. After each change, the new
 * selection is posted on EventBus as a type-32 BusEvent, and setData recomputes total and the
 * comma-joined ids. Tapping the total label passes those two values to WithdrawalWayActivity, but
 * only when the total is inside the allowed range.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.commen.adapter.CustomVPAdapter;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.mine.entity.MyAccountBean;
import com.cylelix.jiaenterfaces.mine.ui.fragment.CircleIncomeFragment;
import com.cylelix.jiaenterfaces.mine.ui.fragment.RewardDetailFragment;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.google.android.material.tabs.TabLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择提现的收益
 *
 */
public class WithdrawChooseActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.withdraw_vp)
    ViewPager withdraw_vp;
    @BindView(R.id.reward_checkBox)
    AppCompatCheckBox reward_checkBox;
    @BindView(R.id.circle_checkBox)
    AppCompatCheckBox circle_checkBox;
    @BindView(R.id.total_tv)
    TextView total_tv;
    @BindView(R.id.reward_info_tv)
    TextView reward_info_tv;
    /**
     * fragmentList and titleList share index order: 0 is rewards and 1 is circle income, and the
     * tab listener relies on position 0 being rewards.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private CustomVPAdapter vpAdapter;
    //选中的收益
    private List<MyAccountBean.JiaAccountDetailedModelBean.ListBean> selectBeans = new ArrayList<>();
    //奖励明细
    private List<MyAccountBean.JiaAccountDetailedModelBean.ListBean> rewardBeans = new ArrayList<>();
    //圈子收入
    private List<MyAccountBean.JiaAccountDetailedModelBean.ListBean> circleBeans = new ArrayList<>();
    /**
     * Sum of payAmount over selectBeans, set only by setData; 0 until something is selected.
     */
    private double total;
    /**
     * Comma-separated ids of selectBeans, or null when the selection is empty.
     */
    private String ids;

    @OnClick(R.id.close_iv)
    public void close() {
        finish();
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, WithdrawChooseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_choose;
    }

    @Override
    protected void initViews() {
        titleList.add("奖励明细");
        titleList.add("圈子收入");
        for (int i = 0; i < titleList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titleList.get(i)));
        }
        //奖励明细列表
        fragmentList.add(RewardDetailFragment.newInstance("0"));
        //圈子收入列表
        fragmentList.add(CircleIncomeFragment.newInstance("1"));
        // The adapter receives the same fragment and title lists, so their order decides page
        // order.
        vpAdapter = new CustomVPAdapter(getSupportFragmentManager(), fragmentList, titleList);
        vpAdapter.setFragments(fragmentList);
        withdraw_vp.setAdapter(vpAdapter);
        // Links tabs and pages so that swiping and tapping stay in step.
        tabLayout.setupWithViewPager(withdraw_vp);
        // Only the select-all box for the current tab is visible.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    reward_checkBox.setVisibility(View.VISIBLE);
                    circle_checkBox.setVisibility(View.GONE);
                } else {
                    reward_checkBox.setVisibility(View.GONE);
                    circle_checkBox.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void setClickListener() {
        //去提现
        total_tv.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Both bounds are inclusive: 50.0 and 5000.0 pass, while 49.99 fails. An empty
                // selection gives 0, which also fails.
                if (total >= 50 && total <= 5000) {
                    WithdrawalWayActivity.open(instance, total, ids);
                } else {
                    ToastUtils.showShort("提现金额应在50元到5000元之间");
                }
            }
        });
        //奖励明细全选
        reward_checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles before its click listener runs, so isChecked already holds
                // the new state.
                if (reward_checkBox.isChecked()) {
                    selectBeans.addAll(rewardBeans);
                    // addAll can duplicate entries that were already picked one by one.
                    // noRepeatList keeps the first entry with each orderRecordId and drops later
                    // ones.
                    noRepeatList(selectBeans);
                } else {
                    // removeAll matches with ListBean.equals, unlike the orderRecordId matching
                    // used elsewhere.
                    selectBeans.removeAll(rewardBeans);
                }
                // The posted object is the live selectBeans list, not a snapshot.
                BusEvent event = new BusEvent();
                event.setType(32);
                event.setObj(selectBeans);
                EventBus.getDefault().post(event);
                setData();
            }
        });
        //圈子收入全选
        circle_checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (circle_checkBox.isChecked()) {
                    selectBeans.addAll(circleBeans);
                    noRepeatList(selectBeans);
                } else {
                    selectBeans.removeAll(circleBeans);
                }
                BusEvent event = new BusEvent();
                event.setType(32);
                event.setObj(selectBeans);
                EventBus.getDefault().post(event);
                setData();
            }
        });
        reward_info_tv.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                StaticWebView.open(instance, APIConstance.API_HOME + "/pages/portal/circle/shouyi_info.html ", "收益说明", false);
            }
        });
    }

    /**
     * Sums through BigDecimal.valueOf so that double rounding does not build up. For example, 0.1
     * plus 0.2 gives 0.3 here, while plain double addition gives 0.30000000000000004.
     */
    private void setData() {
        BigDecimal sum = BigDecimal.ZERO;
        StringBuilder stringBuilder = new StringBuilder();
        for (MyAccountBean.JiaAccountDetailedModelBean.ListBean bean : selectBeans) {
            sum = sum.add(BigDecimal.valueOf(bean.getPayAmount()));
            stringBuilder.append(bean.getId());
            stringBuilder.append(",");
        }
        // Drops the trailing comma. For example, ids 7 and 9 build "7,9," and become "7,9".
        if (stringBuilder.length() > 0) {
            ids = stringBuilder.substring(0, stringBuilder.length() - 1);
        } else {
            ids = null;
        }
        total = sum.doubleValue();

        total_tv.setText("确定提现(" + total + "元)");
    }

    /**
     * When b is true, item is added unless an entry with the same orderRecordId is already
     * present. When b is false, every entry with that orderRecordId is removed.
     */
    private void refreshSelectData(MyAccountBean.JiaAccountDetailedModelBean.ListBean item, boolean b) {
        if (b) {
            if (!contains(item)) {
                selectBeans.add(item);
            }
        } else {
            if (contains(item)) {
                // The iterator's remove is needed here because removing inside a for-each loop
                // would throw ConcurrentModificationException.
                Iterator<MyAccountBean.JiaAccountDetailedModelBean.ListBean> iterator = selectBeans.iterator();
                while (iterator.hasNext()) {
                    MyAccountBean.JiaAccountDetailedModelBean.ListBean next = iterator.next();
                    if (next.getOrderRecordId().equals(item.getOrderRecordId())) {
                        iterator.remove();
                    }
                }
            }
        }
        BusEvent event = new BusEvent();
        event.setType(32);
        event.setObj(selectBeans);
        EventBus.getDefault().post(event);
        setData();

        // The select-all boxes follow the selection. A box stays unchecked while its list is
        // still empty.
        if (!rewardBeans.isEmpty() && selectBeans.containsAll(rewardBeans)) {
            // setChecked does not fire the OnClickListener, so syncing the box here does not
            // re-run the select-all logic.
            reward_checkBox.setChecked(true);

        } else {
            reward_checkBox.setChecked(false);
        }
        if (!circleBeans.isEmpty() && selectBeans.containsAll(circleBeans)) {
            circle_checkBox.setChecked(true);
        } else {
            circle_checkBox.setChecked(false);
        }
    }

    /**
     * Looks for an entry with the same orderRecordId and stops at the first match; an empty
     * selection returns false at once.
     */
    private boolean contains(MyAccountBean.JiaAccountDetailedModelBean.ListBean item) {
        if (selectBeans.size() == 0) {
            return false;
        }
        boolean b = false;
        for (MyAccountBean.JiaAccountDetailedModelBean.ListBean bean : selectBeans) {
            if (bean.getOrderRecordId().equals(item.getOrderRecordId())) {
                b = true;
                break;
            }
        }
        return b;
    }


    /**
     * Runs on the main thread, so it can touch views and the lists without extra synchronisation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BusEvent event) {
        if (event.getType() == BusEvent.EventType.TYPE_REFRESH_ACCOUNT) {
            refreshSelectData((MyAccountBean.JiaAccountDetailedModelBean.ListBean) event.getObj(), event.getbValue());
        } else if (event.getType() == BusEvent.EventType.TYPE_SEND_ACCOUNT_DATA) {
            List<MyAccountBean.JiaAccountDetailedModelBean.ListBean> rewardList = (List<MyAccountBean.JiaAccountDetailedModelBean.ListBean>) event.getObj();
            // The "0" and "1" tags match the arguments given to the two fragments' newInstance
            // calls. Any other message is ignored.
            if (event.getMessage().equals("0")) {
                // Clearing first makes each delivery replace the list instead of appending to it.
                // selectBeans is left unchanged.
                rewardBeans.clear();
                rewardBeans.addAll(rewardList);
            } else if (event.getMessage().equals("1")) {
                circleBeans.clear();
                circleBeans.addAll(rewardList);
            }
        }
    }

    /**
     * 去掉orderRecordId相同的重复bean
     *
     * @param selectBeans
     * @return
     */
    private List<MyAccountBean.JiaAccountDetailedModelBean.ListBean> noRepeatList(List<MyAccountBean.JiaAccountDetailedModelBean.ListBean> selectBeans) {
        // For each i, scans j downward from the end and removes later duplicates. Going downward
        // keeps the indexes still to be visited valid after a removal. For example, ids [A,B,A,A]
        // lose index 3 and then index 2, leaving [A,B]. Entries with an empty id are never
        // removed. The list is changed in place and the same list is returned.
        for (int i = 0; i < selectBeans.size() - 1; i++) {
            for (int j = selectBeans.size() - 1; j > i; j--) {
                String orderRecordId1 = selectBeans.get(i).getOrderRecordId();
                String orderRecordId2 = selectBeans.get(j).getOrderRecordId();
                if (TextUtils.isEmpty(orderRecordId1) || TextUtils.isEmpty(orderRecordId2)) {
                    continue;
                }
                if (orderRecordId1.equals(orderRecordId2)) {
                    selectBeans.remove(j);
                }
            }
        }
        return selectBeans;
    }
}
