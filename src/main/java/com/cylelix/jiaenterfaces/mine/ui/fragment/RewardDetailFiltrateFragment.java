/*
 * Shows reward account records in a list that can be narrowed by time, either with a quick key
 * ("7d", "1m" or "3m") from a radio group or with custom start and end dates chosen in a bottom
 * sheet. setUpView builds the list and the sheet, then loads. setClickListener wires the sheet and
 * needs the views that initBottomDialog assigns. The radio group and the two date pickers only
 * change three shared fields: quickKey, validstartTimeStamp and validendTimeStamp. getData sends
 * those fields and, on success, refills the list and sets the label that shows the active range;
 * tapping that label clears every filter and reloads.
 */
package com.cylelix.jiaenterfaces.mine.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.mine.adapter.MyAccountAdapter;
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.mine.entity.MyAccountBean;
import com.cylelix.jiaenterfaces.utils.commen.DateUtil;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RewardDetailFiltrateFragment extends BaseFragment {
    @BindView(R.id.rcv)
    RecyclerView rcv;
    /**
     * Backing list that accountAdapter holds by reference; getData refills this same object and
     * then notifies the adapter, so assigning a new list here would detach it from what the
     * adapter draws.
     */
    private List<MyAccountBean.JiaAccountDetailedModelBean.ListBean> listBeans = new ArrayList<>();
    private MyAccountAdapter accountAdapter;
    /**
     * Built once by initBottomDialog and null until then, which is why every show and dismiss
     * below checks for null first.
     */
    private BottomSheetDialog bottomSheetBehavior;
    private String type;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private LinearLayout llStartTime;
    private LinearLayout llEndTime;
    private TextView confirm_tv;
    private PerfectClickListener perfectClickListener;
    private TimePickerView validTimeEnd;//结束期限
    private TimePickerView validTimeStart;//开始期限
    private Calendar startDate;
    private Calendar endDate;
    /**
     * Chosen start and end dates as epoch milliseconds in decimal text, or null when unset; they
     * are sent as-is to getMyAccount and parsed back with Long.parseLong for the range checks and
     * the label.
     */
    private String validstartTimeStamp;
    private String validendTimeStamp;
    @BindView(R.id.time_ll)
    LinearLayout time_ll;
    @BindView(R.id.time_tv)
    TextView time_tv;
    private RadioGroup radio_group;
    /**
     * Quick range key sent as the first getMyAccount argument; after any radio or picker choice,
     * only one of quickKey and the custom timestamps is in use.
     */
    private String quickKey;

    /**
     * Creates the fragment with the given string stored under the "type" argument, which setUpView
     * reads back.
     */
    public static RewardDetailFiltrateFragment newInstance(String phone) {

        Bundle args = new Bundle();
        args.putString("type", phone);
        RewardDetailFiltrateFragment fragment = new RewardDetailFiltrateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets up the list over listBeans, then builds the filter sheet before the first load, so the
     * sheet's views exist by the time setClickListener wires them.
     */
    @Override
    protected void setUpView(View view) {
        time_tv.setBackground(Uiutils.getRoundRectDrawable(mActivity, 90, R.color.gray_F9EEE9, R.color.gray_F9EEE9, 1));
        // Requires creation through newInstance; without arguments getArguments() returns null and
        // this line throws.
        type = getArguments().getString("type");

        rcv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rcv.setItemAnimator(new DefaultItemAnimator());
        rcv.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        accountAdapter = new MyAccountAdapter(mActivity, listBeans);
        rcv.setAdapter(accountAdapter);

        initBottomDialog();
        getData();
    }

    /**
     * Opens the filter sheet; does nothing before initBottomDialog has run or while the sheet is
     * already shown.
     */
    public void showDialog() {
        if (bottomSheetBehavior != null && !bottomSheetBehavior.isShowing()) {
            bottomSheetBehavior.show();
        }
    }

    /**
     * radio_group and the date views are assigned only in initBottomDialog, so this wiring depends
     * on setUpView having run first.
     */
    @Override
    protected void setClickListener() {
        super.setClickListener();
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A quick range and custom dates never apply together. Picking a quick key clears
                // both timestamps. clearCheck, which the date pickers call before they store their
                // date, arrives here as the button it unchecks, then as -1, which clears the quick key.
                switch (checkedId) {
                    case -1:
                        //快捷时间的key，默认为null
                        quickKey = null;
                        break;
                    // Each quick key nulls both timestamps, but the date texts in the sheet keep
                    // whatever they showed; only the time_ll handler empties them.
                    case R.id.seven_rb:
                        quickKey = "7d";
                        validstartTimeStamp = null;
                        validendTimeStamp = null;
                        break;
                    case R.id.one_month_rb:
                        quickKey = "1m";
                        validstartTimeStamp = null;
                        validendTimeStamp = null;
                        break;
                    case R.id.three_month_rb:
                        quickKey = "3m";
                        validstartTimeStamp = null;
                        validendTimeStamp = null;
                        break;
                }
            }
        });

        // One listener instance serves every clickable view in the sheet plus time_ll and
        // dispatches on the view id.
        perfectClickListener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.confirm_tv: //确认
                        // The sheet's choices only reach the server here; the radio group and
                        // pickers just set fields.
                        getData();
                        if (bottomSheetBehavior != null && bottomSheetBehavior.isShowing()) {
                            bottomSheetBehavior.dismiss();
                        }
                        break;
                    case R.id.tvEndTime:
                    case R.id.llEndTime: //选择截至时间
                        // The sheet is hidden while a picker is open; the picker's onTimeSelect
                        // shows it again after a choice.
                        if (bottomSheetBehavior != null && bottomSheetBehavior.isShowing()) {
                            bottomSheetBehavior.dismiss();
                        }
                        validTimeEnd.show(tvEndTime);
                        break;
                    case R.id.tvStartTime:
                    case R.id.llStartTime: //选择开始时间
                        if (bottomSheetBehavior != null && bottomSheetBehavior.isShowing()) {
                            bottomSheetBehavior.dismiss();
                        }
                        validTimeStart.show(tvStartTime);
                        break;
                    // Tapping the active-range label drops every filter: the quick button is
                    // unchecked, both date texts are emptied and all three fields are nulled. The
                    // reload then sends no time filter, and handleSuccess hides the label again.
                    case R.id.time_ll: //隐藏时间
                        time_ll.setVisibility(View.GONE);
                        radio_group.clearCheck();
                        tvStartTime.setText("");
                        tvEndTime.setText("");
                        quickKey = null;
                        validstartTimeStamp = null;
                        validendTimeStamp = null;
                        getData();
                        break;
                }

            }


        };
        tvStartTime.setOnClickListener(perfectClickListener);
        tvEndTime.setOnClickListener(perfectClickListener);
        llStartTime.setOnClickListener(perfectClickListener);
        llEndTime.setOnClickListener(perfectClickListener);
        confirm_tv.setOnClickListener(perfectClickListener);
        time_ll.setOnClickListener(perfectClickListener);
    }

    @Override
    protected int getLayout() {
        return R.layout.fg_reward_detail_filtrate;
    }

    /**
     * 初始化底部筛选弹窗
     */
    private void initBottomDialog() {
        // Later calls keep the existing dialog and the views already found in it.
        if (bottomSheetBehavior == null) {
            View view = getLayoutInflater().inflate(R.layout.layout_financial_filtrate, null);
            radio_group = view.findViewById(R.id.radio_group);
            //日期选择
            tvStartTime = view.findViewById(R.id.tvStartTime);                  //开始时间
            tvEndTime = view.findViewById(R.id.tvEndTime);                      //结束时间
            llStartTime = view.findViewById(R.id.llStartTime);                  //选择开始时间
            llEndTime = view.findViewById(R.id.llEndTime);                      //选择结束时间
            confirm_tv = view.findViewById(R.id.confirm_tv);
            confirm_tv.setBackground(Uiutils.getRoundRectDrawable(mActivity, 90, R.color.red_FB5751, R.color.red_FB5751, 1));

            initDate();

            bottomSheetBehavior = new BottomSheetDialog(mActivity);
            bottomSheetBehavior.setCancelable(true);
            bottomSheetBehavior.getBehavior().setFitToContents(true);
            bottomSheetBehavior.setCanceledOnTouchOutside(true);
            bottomSheetBehavior.getBehavior().setFitToContents(true);
            bottomSheetBehavior.getBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheetBehavior.setContentView(view);
            // Runs after setContentView has placed the Material sheet container in the dialog
            // window, and makes that container transparent so only the inflated layout draws the
            // sheet.
            bottomSheetBehavior.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }
    }

    /**
     * 初始化开始和结束时间的选择
     */
    private void initDate() {
        startDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE));
        endDate = Calendar.getInstance();
        endDate.set(startDate.get(Calendar.YEAR) + 30, startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE));

        //开始时间
        validTimeStart = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A start date is accepted when no end is set or when DateUtil.compareDate(start,
                // end) does not return 1; on rejection a toast is shown and every field keeps its
                // old value.
                if (TextUtils.isEmpty(validendTimeStamp) || DateUtil.compareDate(date.getTime(), Long.parseLong(validendTimeStamp)) != 1) {//开始时间小于等于结束时间
                    tvStartTime.setText(DateUtil.formatDate(date, "yyyy/MM/dd"));
                    // clearCheck calls the radio listener with -1 at once, which already nulls
                    // quickKey before the timestamp is stored.
                    radio_group.clearCheck();
                    // Kept as decimal epoch milliseconds; for example, a Date whose getTime() is
                    // 1000 is stored as "1000".
                    validstartTimeStamp = date.getTime() + "";
                    quickKey = null;
                } else {
                    ToastUtils.showShort(R.string.date_cannot_greater);
                }
                // The sheet was dismissed when the picker opened, so it is shown again whether or
                // not the date was accepted.
                if (bottomSheetBehavior != null && !bottomSheetBehavior.isShowing()) {
                    bottomSheetBehavior.show();
                }
            }
        }).build();

        startDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE) + 1);
        endDate = Calendar.getInstance();
        endDate.set(startDate.get(Calendar.YEAR) + 30, startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE));

        //结束时间
        validTimeEnd = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Same check as the start picker with the roles kept in order: rejected only when
                // compareDate(start, end) returns 1. Here quickKey is cleared only through
                // clearCheck reaching the radio listener.
                if (TextUtils.isEmpty(validstartTimeStamp) || DateUtil.compareDate(Long.parseLong(validstartTimeStamp), date.getTime()) != 1) {//结束日期不早于开始日期
                    tvEndTime.setText(DateUtil.formatDate(date, "yyyy/MM/dd"));
                    radio_group.clearCheck();
                    validendTimeStamp = date.getTime() + "";
                } else {
                    ToastUtils.showShort(R.string.date_cannot_greater);
                }
                if (bottomSheetBehavior != null && !bottomSheetBehavior.isShowing()) {
                    bottomSheetBehavior.show();
                }
            }
        }).build();
    }


    //按所选的时间范围获取奖励明细
    public void getData() {
        // Reads quickKey and both timestamps at call time, so the request reflects whatever was
        // set last. The call runs on the io scheduler and delivers on the main thread, where the
        // list and label views are touched. The last two arguments are 1 and Integer.MAX_VALUE.
        MineMoudle.getMineService()
                .getMyAccount(quickKey, null, "1", validstartTimeStamp,validendTimeStamp, 1, Integer.MAX_VALUE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<MyAccountBean>() {
                    @Override
                    public void handleSuccess(MyAccountBean myAccountBean) {
                        if (myAccountBean != null) {
                            MyAccountBean.JiaAccountDetailedModelBean jiaPagerAccount = myAccountBean.getJiaAccountDetailedModel();
                            if (jiaPagerAccount != null) {
                                // Replaces the contents in place because accountAdapter holds this
                                // same list object, then redraws everything with
                                // notifyDataSetChanged.
                                listBeans.clear();
                                listBeans.addAll(jiaPagerAccount.getList());
                                accountAdapter.notifyDataSetChanged();
                                // A quick key takes precedence over custom dates for the label; a
                                // key other than the three handled cases leaves time_ll visible
                                // with its previous text.
                                if (!TextUtils.isEmpty(quickKey)) {
                                    time_ll.setVisibility(View.VISIBLE);
                                    switch (quickKey) {
                                        case "1m":
                                            time_tv.setText("近一个月");
                                            break;
                                        case "3m":
                                            time_tv.setText("近三个月");
                                            break;
                                        case "7d":
                                            time_tv.setText("近七日");
                                            break;
                                    }
                                } else {
                                    // Both dates give "start-end" in yyyy/MM/dd form, a single
                                    // date is shown alone, and none hides time_ll. For example,
                                    // with only a start timestamp set, the label shows just that
                                    // start date with no dash.
                                    if (!TextUtils.isEmpty(validstartTimeStamp) && !TextUtils.isEmpty(validendTimeStamp)) {
                                        time_ll.setVisibility(View.VISIBLE);
                                        time_tv.setText(DateUtil.getDateToString(Long.parseLong(validstartTimeStamp), "yyyy/MM/dd") + "-" + DateUtil.getDateToString(Long.parseLong(validendTimeStamp), "yyyy/MM/dd"));
                                    } else if (!TextUtils.isEmpty(validstartTimeStamp)) {
                                        time_ll.setVisibility(View.VISIBLE);
                                        time_tv.setText(DateUtil.getDateToString(Long.parseLong(validstartTimeStamp), "yyyy/MM/dd"));
                                    } else if (!TextUtils.isEmpty(validendTimeStamp)) {
                                        time_ll.setVisibility(View.VISIBLE);
                                        time_tv.setText(DateUtil.getDateToString(Long.parseLong(validendTimeStamp), "yyyy/MM/dd"));
                                    } else {
                                        time_ll.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void handleFailed(String error, int errorCode) {
                        super.handleFailed(error, errorCode);
                    }
                });
    }

}
