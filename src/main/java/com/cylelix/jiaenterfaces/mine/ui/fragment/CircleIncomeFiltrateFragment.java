/*
 * Lists circle income records fetched from the mine service and lets the user filter them in a
 * bottom sheet, either by a quick range or by start and end dates. setUpView builds the list and
 * the sheet and then loads once; setClickListener wires the sheet's radio group, date rows and
 * confirm button, and needs the sheet to exist already. The filter lives in shared fields
 * (quickKey, the two timestamp strings, status and circleId), which every getData call sends as
 * they stand. A quick range and custom dates exclude each other, and the chip above the list shows
 * whichever one is active or hides.
 */
package com.cylelix.jiaenterfaces.mine.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.mine.adapter.CircleFiltrateAdapter;
import com.cylelix.jiaenterfaces.mine.entity.CircleIncomeBean;
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.utils.commen.DateUtil;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CircleIncomeFiltrateFragment extends BaseFragment {
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.time_ll)
    LinearLayout time_ll;
    @BindView(R.id.time_tv)
    TextView time_tv;
    private CircleFiltrateAdapter circleFiltrateAdapter;

    private String type;

    /**
     * The filter sheet dialog, built once in initBottomDialog and null before that. Every show and
     * dismiss checks it for null.
     */
    private BottomSheetDialog bottomSheetBehavior;
    private RadioGroup radio_group;
    private LinearLayout llStartTime,llEndTime;;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private PerfectClickListener perfectClickListener;
    private TextView confirm_tv;
    private String endData;
    /**
     * The quick range code sent to the service: "7d", "1m" or "3m", or null when custom dates or
     * no range are used.
     */
    private String quickKey;
    private String circleId;
    private String status;

    private TimePickerView validTimeStart;
    private TimePickerView validTimeEnd;
    private Calendar startDate;
    private Calendar endDate;
    /**
     * The chosen start and end as epoch milliseconds in string form, or null when unset. They are
     * parsed back with Long.parseLong for the chip text and the picker checks.
     */
    private String validstartTimeStamp;
    private String validendTimeStamp;

    /**
     * circleBeans is the list the adapter displays. localBeans holds separate bean objects copied
     * from the same response and handed to the adapter through setLocalBeans.
     */
    private List<CircleIncomeBean> circleBeans = new ArrayList<>();
    private List<CircleIncomeBean> localBeans = new ArrayList<>();
    private List<String> strings = new ArrayList<>();

    public static CircleIncomeFiltrateFragment newInstance(String mType){
        Bundle bundle = new Bundle();
        bundle.putString("type",mType);
        CircleIncomeFiltrateFragment circleIncomeFragment= new CircleIncomeFiltrateFragment();
        circleIncomeFragment.setArguments(bundle);
        return circleIncomeFragment;
    }

    @Override
    protected void setUpView(View rootView) {
        // The adapter receives these seven status labels in this order.
        strings.add("全部");
        strings.add("可提现");
        strings.add("已提现");
        strings.add("提现中");
        strings.add("提现失败");
        strings.add("冻结");
        strings.add("待结算");
        time_tv.setBackground(Uiutils.getRoundRectDrawable(mActivity,90,R.color.gray_F9EEE9,R.color.gray_F9EEE9,1));
        type = getArguments().getString("type");
        rcv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL,false));
        rcv.setItemAnimator(new DefaultItemAnimator());
        // Separates rows with a 10dp divider, converted to pixels for this device.
        rcv.addItemDecoration(new DeviderDecoration(mActivity,R.color.gray_F9F9F9, Uiutils.dip2px(mActivity,10.0F)));
        circleFiltrateAdapter = new CircleFiltrateAdapter(mActivity,circleBeans,strings);
        rcv.setAdapter(circleFiltrateAdapter);
        // Builds the sheet, whose views setClickListener uses, and then loads with every filter
        // empty.
        initBottomDialog();
        getData();
    }

    @Override
    protected int getLayout() {
        return R.layout.fg_circle_income_filtrate;
    }

    /**
     * Sends the current filter fields as they stand, so with nothing chosen every filter argument
     * is null. Results arrive on the main thread, where the lists and the chip are updated. A
     * failure leaves the previous list in place.
     */
    private void getData() {
        MineMoudle.getMineService().getCircleIncome(quickKey,status,validstartTimeStamp,validendTimeStamp,circleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ArrayList<CircleIncomeBean>>() {
                    @Override
                    public void handleSuccess(ArrayList<CircleIncomeBean> cashlogs) {
                        // A null response leaves both the list and the chip unchanged.
                        if (cashlogs!=null){
                            circleBeans.clear();
                            circleBeans.addAll(cashlogs);
                            localBeans.clear();
                            CircleIncomeBean circleLocalIncomeBean;
                            // Builds a fresh bean for each record and copies only five fields into
                            // it (selection position, member list, show flag, id and name).
                            // Setting a field on a localBeans bean therefore does not change the
                            // matching displayed bean.
                            for (CircleIncomeBean circleBean : cashlogs) {
                                circleLocalIncomeBean = new CircleIncomeBean();
                                circleLocalIncomeBean.setSelectPosition(circleBean.getSelectPosition());
                                circleLocalIncomeBean.setMemberList(circleBean.getMemberList());
                                circleLocalIncomeBean.setShow(circleBean.isShow());
                                circleLocalIncomeBean.setId(circleBean.getId());
                                circleLocalIncomeBean.setCircleName(circleBean.getCircleName());
                                localBeans.add(circleLocalIncomeBean);
                            }
                            circleFiltrateAdapter.setLocalBeans(localBeans);
                            circleFiltrateAdapter.notifyDataSetChanged();
                            // A quick range takes priority over dates for the chip text. An
                            // unrecognised code still shows the chip but leaves its previous text.
                            if (!TextUtils.isEmpty(quickKey)){
                                time_ll.setVisibility(View.VISIBLE);
                                switch (quickKey){
                                    case "7d":
                                        time_tv.setText("近七日");
                                        break;
                                    case "1m":
                                        time_tv.setText("近一个月");
                                        break;
                                    case "3m":
                                        time_tv.setText("近三个月");
                                        break;
                                }
                            }else {
                                // With both dates set, the chip reads start-end, with each day
                                // formatted as yyyy/MM/dd and joined by a hyphen. With one date it
                                // shows only that day, and with none it hides.
                                if (!TextUtils.isEmpty(validstartTimeStamp)&&!TextUtils.isEmpty(validendTimeStamp)){
                                    time_ll.setVisibility(View.VISIBLE);
                                    time_tv.setText(DateUtil.getDateToString(Long.parseLong(validstartTimeStamp),"yyyy/MM/dd")+"-"+
                                            DateUtil.getDateToString(Long.parseLong(validendTimeStamp),"yyyy/MM/dd"));
                                }else if (!TextUtils.isEmpty(validstartTimeStamp)){
                                    time_ll.setVisibility(View.VISIBLE);
                                    time_tv.setText(DateUtil.getDateToString(Long.parseLong(validstartTimeStamp),"yyyy/MM/dd"));
                                }else if (!TextUtils.isEmpty(validendTimeStamp)){
                                    time_ll.setVisibility(View.VISIBLE);
                                    time_tv.setText(DateUtil.getDateToString(Long.parseLong(validendTimeStamp),"yyyy/MM/dd"));
                                }else {
                                    time_ll.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void handleFailed(String errorMsg, int errorCode) {
                        super.handleFailed(errorMsg, errorCode);
                    }
                });
    }

    /**
     * Opens the filter sheet if it has been built and is not already open. Repeated calls do
     * nothing while the sheet is showing.
     */
    public void showDialog(){
        if (bottomSheetBehavior!=null){
            if (!bottomSheetBehavior.isShowing()) {
                bottomSheetBehavior.show();
            }
        }
    }

    /**
     * Requires initBottomDialog to have run first, because radio_group and the sheet's date and
     * confirm views are assigned only there; otherwise these calls throw a NullPointerException.
     */
    @Override
    protected void setClickListener() {
        super.setClickListener();
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // A quick range clears both dates. clearCheck(), which both date pickers call before
                // they store their date, reports the button it unchecks, then -1.
                switch (i) {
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
                    // -1 comes from clearCheck. It drops the quick range but keeps any stored
                    // dates, so a date picker's choice survives.
                    case -1:
                        quickKey=null;
                        break;
                }
            }
        });
        perfectClickListener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    // Confirm sends whatever filter fields are set now and closes the sheet. Apart
                    // from the chip reset below, nothing reaches the service until this is tapped.
                    case R.id.confirm_tv:
                        getData();
                        if (bottomSheetBehavior!=null){
                            if (bottomSheetBehavior.isShowing()){
                                bottomSheetBehavior.dismiss();
                            }
                        }
                        break;
                    // The sheet is dismissed before the picker appears, and each picker's callback
                    // reopens it whether or not the date was accepted.
                    case R.id.tvStartTime:
                    case R.id.llStartTime:
                        if (bottomSheetBehavior!=null){
                            if (bottomSheetBehavior.isShowing()){
                                bottomSheetBehavior.dismiss();
                            }
                        }
                        validTimeStart.show(tvStartTime);
                        break;
                    case R.id.tvEndTime:
                    case R.id.llEndTime:
                        if (bottomSheetBehavior!=null){
                            if (bottomSheetBehavior.isShowing()){
                                bottomSheetBehavior.dismiss();
                            }
                        }
                        validTimeEnd.show(tvEndTime);
                        break;
                    // Tapping the chip clears every filter, the radio selection and both date
                    // labels, then reloads the unfiltered list. The success path then hides the
                    // chip, because every field is empty.
                    case R.id.time_ll:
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

    /**
     * Runs once: later calls see a non-null dialog and keep the existing views and pickers.
     */
    private void initBottomDialog() {
        if (bottomSheetBehavior ==null){
            View contentView = getLayoutInflater().inflate(R.layout.layout_financial_filtrate, null);
            radio_group = contentView.findViewById(R.id.radio_group);
            tvStartTime = contentView.findViewById(R.id.tvStartTime);
            tvEndTime = contentView.findViewById(R.id.tvEndTime);
            llStartTime = contentView.findViewById(R.id.llStartTime);
            llEndTime = contentView.findViewById(R.id.llEndTime);
            confirm_tv = contentView.findViewById(R.id.confirm_tv);
            confirm_tv.setBackground(Uiutils.getRoundRectDrawable(mActivity,90,R.color.red_FB5751,R.color.red_FB5751,1));
            // initDate builds the pickers, whose callbacks write into tvStartTime, tvEndTime and
            // radio_group; these views are looked up just above, before the pickers exist.
            initDate();
            bottomSheetBehavior = new BottomSheetDialog(mActivity);
            bottomSheetBehavior.setCancelable(true);
            bottomSheetBehavior.getBehavior().setFitToContents(true);
            bottomSheetBehavior.setCanceledOnTouchOutside(true);
            bottomSheetBehavior.getBehavior().setFitToContents(true);
            bottomSheetBehavior.getBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheetBehavior.setContentView(contentView);
            // Clears the background of the sheet's container view, so only the inflated layout
            // draws one.
            bottomSheetBehavior.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }
    }

    /**
     * Builds the start and end date pickers. Each one checks the chosen day against the other
     * stored timestamp before accepting it.
     */
    private void initDate() {
        //生效时间
        startDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        endDate = Calendar.getInstance();
        endDate.set(startDate.get(Calendar.YEAR)+30, startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        validTimeStart = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Rejects a start day when an end is set and DateUtil.compareDate reports 1 for
                // start against end. Only an accepted day updates the label, clears the quick
                // range and stores the millisecond string.
                if (!TextUtils.isEmpty(validendTimeStamp)&&DateUtil.compareDate(date.getTime(), Long.parseLong(validendTimeStamp)) == 1) {
                    ToastUtils.showShort(R.string.date_cannot_greater);
                } else {
                    tvStartTime.setText(DateUtil.formatDate(date,"yyyy/MM/dd"));
                    // clearCheck fires the radio listener, which nulls quickKey. The explicit
                    // assignment below also covers the case where no button was checked and so no
                    // callback fires.
                    radio_group.clearCheck();
                    validstartTimeStamp = date.getTime()+"";
                    quickKey = null;
                }
                if (bottomSheetBehavior!=null){
                    if (!bottomSheetBehavior.isShowing()){
                        bottomSheetBehavior.show();
                    }
                }
            }
        })
                .build();
        startDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH)+1);
        endDate = Calendar.getInstance();
        endDate.set(startDate.get(Calendar.YEAR)+30, startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        validTimeEnd = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Mirrors the start check: the end day is rejected when compareDate of the stored
                // start against the chosen end returns 1. This branch relies on the listener call
                // from clearCheck to drop quickKey.
                if (!TextUtils.isEmpty(validstartTimeStamp)&&DateUtil.compareDate(Long.parseLong(validstartTimeStamp),date.getTime()) ==1) {
                    ToastUtils.showShort(R.string.date_cannot_greater);
                } else {
                    tvEndTime.setText(DateUtil.formatDate(date,"yyyy/MM/dd"));
                    radio_group.clearCheck();
                    validendTimeStamp = date.getTime()+"";
                }
                if (bottomSheetBehavior!=null){
                    if (!bottomSheetBehavior.isShowing()){
                        bottomSheetBehavior.show();
                    }
                }
            }
        })
                .build();
    }
}
