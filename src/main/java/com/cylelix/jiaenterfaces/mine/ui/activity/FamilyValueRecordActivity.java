/*
 * Shows a family's score page with two tabs: a growth view built around a five-axis radar chart
 * with task and rule panels, and a list of past score records. Each onResume calls getRadarData,
 * which sends four independent requests for the family id stored in SPUtils: radar scores, rule
 * violations, profile completeness and the record list. Each response fills its own part of the
 * screen on the main thread. The radar response also sets isManager and openStatus, which the
 * shared click listener reads to decide whether a task button opens another screen or only shows a
 * toast.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.face.ui.OpenFaceActivity;
import com.cylelix.jiaenterfaces.face.ui.PublishFaceActivity;
import com.cylelix.jiaenterfaces.mine.adapter.FamilyValueAdapter;
import com.cylelix.jiaenterfaces.mine.entity.FamilyIllegleBean;
import com.cylelix.jiaenterfaces.mine.entity.FamilyInfoCompleteBean;
import com.cylelix.jiaenterfaces.mine.entity.FamilyValueRecord;
import com.cylelix.jiaenterfaces.mine.entity.RadarDataBean;
import com.cylelix.jiaenterfaces.mine.ui.PersonalAuthActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.DateUtil;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class FamilyValueRecordActivity extends BaseActivity {


    @BindView(R.id.tabFamilyRecord)
    TabLayout recordTab;
    @BindView(R.id.recyclerFamilyRecord)
    RecyclerView recyclerFamilyScoreRecord;
    @BindView(R.id.linearRoot)
    LinearLayout linearRoot;
    @BindView(R.id.frameRecyclerParent)
    FrameLayout frameRecyclerParent;
    //下面的个个组件
    @BindView(R.id.radarView)
    RadarChart radarChart;
    @BindView(R.id.tvFamilyNoBreakingRuleTitle)
    TextView tvFamilyNoBreakingRuleTitle;
    @BindView(R.id.tvFamilyNoBreakingRuleContent)
    TextView tvFamilyNoBreakingRuleContent;
    @BindView(R.id.tvFamilyMemberNoBreakingRuleTitle)
    TextView tvFamilyMemberNoBreakingRuleTitle;
    @BindView(R.id.tvFamilyMemberNoBreakingRuleContent)
    TextView tvFamilyMemberNoBreakingRuleContent;

    @BindView(R.id.tvCompleteUploadLogo)
    TextView tvCompleteFamilyLogo;
    @BindView(R.id.tvCompleteUploadCover)
    TextView tvCompleteUploadCover;
    @BindView(R.id.tvCompleteAddrMessage)
    TextView tvCompleteAddrMessage;
    @BindView(R.id.tvSetFamilyHobies)
    TextView tvSetFamilyHobies;
    @BindView(R.id.tvCompleteFamilyNameVerify)
    TextView tvCompleteFamilyNameVerify;
    @BindView(R.id.linearObeyFamilyRule)
    LinearLayout linearObeyFamilyRule;
    @BindView(R.id.linearImpression)
    LinearLayout linearImpression;

    @BindView(R.id.tvEvaluateDate)
    TextView tvEvalueateDate;
    @BindView(R.id.tvCurrentFamilyValue)
    TextView tvCurrentFamilyScore;
    @BindView(R.id.linearCharm)
    LinearLayout linearCharm;
    @BindView(R.id.linearActivityScore)
    LinearLayout linearActivityScore;
    @BindView(R.id.linearPopularityScore)
    LinearLayout linearPopularityScore;

    @BindView(R.id.tvPublishFamilyDynamicWeekly)
    TextView tvPublishFamilyDynamicWeekly;
    @BindView(R.id.tvPublishFamilyDynamicTotal)
    TextView tvPublishFamilyDynamicTotal;
    @BindView(R.id.tvGeneralizeRegisterWeekly)
    TextView tvGeneralizeRegisterWeekly;
    @BindView(R.id.tvGeneralizeRegisterTotal)
    TextView tvGeneralizeRegisterTotal;
    @BindView(R.id.tvGeneralizeOpenPlusWeekly)
    TextView tvGeneralizeOpenPlusWeekly;
    @BindView(R.id.tvGeneralizeOpenPlusTotal)
    TextView tvGeneralizeOpenPlusTotal;
    @BindView(R.id.tvStrategy)
    TextView tvStrategy;
    /**
     * Set from the radar response, true only when its admin flag equals 1. It stays false until
     * that response arrives, so task clicks made before then take the non-manager toast branches.
     */
    private boolean isManager;
    /**
     * Copied from the radar response's open flag. The publish buttons treat exactly 1 as open and
     * any other value, including the default 0 before loading, as not open.
     */
    private int openStatus;

    @OnClick(R.id.tvBack)
    void onBack() {
        finish();
    }

    /**
     * Request codes passed to the screens opened from the task buttons. onActivityResult acts only
     * on REQUEST_EDIT_FAMILY; the other two results are not handled here, but onResume still
     * reloads every panel when the activity comes back.
     */
    private final int REQUEST_EDIT_FAMILY = 10;
    private final int REQUEST_PERSONAL_VERIFY = 11;
    private final int REQUEST_OPEN_FACE = 12;

    /**
     * The adapter holds the same list instance as familyRecords, so refills must mutate that list
     * rather than assign a new one.
     */
    private FamilyValueAdapter adapter;
    private List<FamilyValueRecord> familyRecords;
    private List<String> mActivities;//雷达图的活力值等5中
    /**
     * Loaded from assets in initViews before the chart is configured.
     */
    protected Typeface tfRegular;
    protected Typeface tfLight;


    @Override
    protected void initViews() {
        // The typefaces are created before initRadarChart because it passes tfLight to both axes;
        // configuring the chart first would hand it a null typeface.
        tfRegular = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        tfLight = Typeface.createFromAsset(getAssets(), "OpenSans-Light.ttf");
        initRadarChart();
        initTablayout();
        initRecycler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than once in initViews means every return to this screen, for
        // example after editing family info, personal auth or opening the face feature, fetches
        // all four data sets again.
        getRadarData();
    }

    private void initTablayout() {
        // Index 0 is the growth view and index 1 the record list; the tab listener in
        // setClickListener relies on these positions to swap panels.
        String[] tabStrs = new String[]{"家庭值成长", "家庭值记录"};
        for (int i = 0; i < tabStrs.length; i++) {
            View tabView = View.inflate(this, R.layout.text_tab_left_indicator, null);
            TextView textView = tabView.findViewById(android.R.id.text1);
            View iconView = tabView.findViewById(android.R.id.icon);
            iconView.setVisibility(View.VISIBLE);
            // textView and iconView still point into the custom view that was just attached, so
            // the styling below applies to the tab as shown.
            recordTab.addTab(recordTab.newTab().setCustomView(tabView).setText(tabStrs[i]));
            // Only the first tab starts in the selected style (16sp, dark text, icon visible),
            // matching the default selection; every later style change comes from the tab
            // listener.
            if (i == 0) {
                textView.setTextSize(16);
                iconView.setVisibility(View.VISIBLE);
                textView.setTextColor(ContextCompat.getColor(this, R.color.black_333));
            } else {
                textView.setTextSize(14);
                iconView.setVisibility(View.INVISIBLE);
                textView.setTextColor(ContextCompat.getColor(this, R.color.black_666));
            }
        }

    }

    private void initRadarChart() {
        radarChart.setBackgroundColor(Color.parseColor("#ffffff"));
        radarChart.getLegend().setEnabled(false);
        radarChart.getDescription().setEnabled(false);
        radarChart.setRotationEnabled(false);
        radarChart.setWebLineWidth(1f);
        radarChart.setWebColor(getResources().getColor(R.color.black_333));
        radarChart.setWebLineWidthInner(1f);
        radarChart.setWebColorInner(getResources().getColor(R.color.black_999));
        radarChart.setWebAlpha(100);
        radarChart.setExtraOffsets(10f, 10f, 10f, 10f);
        radarChart.animateXY(1000, 1000, Easing.EaseInOutQuad);

        XAxis xAxis = radarChart.getXAxis();
        xAxis.setTypeface(tfLight);
        xAxis.setTextSize(14f);
        xAxis.setYOffset(0f);
        xAxis.setXOffset(0f);
        xAxis.setTextColor(Color.parseColor("#666666"));


        YAxis yAxis = radarChart.getYAxis();
        yAxis.setTypeface(tfLight);
        // The axis is fixed to 0..100 because setData plots each dimension as a percentage of its
        // full score. The nine forced label positions set the inner web rings, while the labels
        // themselves stay hidden.
        yAxis.setLabelCount(9, true);
        yAxis.setTextSize(12f);
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(100f);
        yAxis.setDrawLabels(false);
    }

    private void initRecycler() {
        // Vertical list with a 1dp divider in gray_EEE between records.
        recyclerFamilyScoreRecord.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerFamilyScoreRecord.setItemAnimator(new DefaultItemAnimator());
        recyclerFamilyScoreRecord.addItemDecoration(new DeviderDecoration(this,
                R.color.gray_EEE, (int) getResources().getDimension(R.dimen.dimen_1dp)));

        // The list is created here and handed to the adapter, so initRecycler must run before any
        // getFamilyValueRecord response writes into it.
        familyRecords = new ArrayList<>();
        adapter = new FamilyValueAdapter(this, familyRecords);
        recyclerFamilyScoreRecord.setAdapter(adapter);
    }


    /**
     * Rebuilds the score text, evaluation date and radar chart from one response. The two score
     * lists are read index by index, pairing type score i with full score i, so the dimension list
     * must have at least as many items as the type list.
     */
    private void setData(RadarDataBean radarDataBean) {
        ArrayList<RadarEntry> entries = new ArrayList<>();

        List<RadarDataBean.TypeScoreListBean> proportionScoreList = radarDataBean.getTypeScoreList();
        List<RadarDataBean.DimensionScoreListBean> fullScoreList = radarDataBean.getDimensionScoreList();
        //当前家庭值填充
        String valueStr = radarDataBean.getFamilyValue() > 0 ? radarDataBean.getFamilyValue() + "" : "0";
        tvCurrentFamilyScore.setText(String.format(getString(R.string.text_current_family_value), Integer.valueOf(valueStr)));
        //评估日期填充
        tvEvalueateDate.setText(String.format(getString(R.string.text_family_score_evaluate_date)
        , DateUtil.formatUnixTime(radarDataBean.getUpdateTime(), "yyyy-MM-dd")));


        // The list is reused rather than replaced so the x-axis formatter, which reads this field
        // whenever labels are drawn, always sees the names for the current data.
        if (mActivities == null) {
            mActivities = new ArrayList<>();
        } else {
            mActivities.clear();
        }
        //分数填充
        for (int i = 0, size = proportionScoreList.size(); i < size; i++) {
            RadarDataBean.TypeScoreListBean proportionScore = proportionScoreList.get(i);
            RadarDataBean.DimensionScoreListBean fullScore = fullScoreList.get(i);
            int type = proportionScore.getType();
            // Label i is derived from the type code, so labels follow the order of the type list,
            // not a fixed order.
            mActivities.add(converTypeToName(type));

            float activeRatio = 0;
            int fullScoreInt = fullScore.getScore();
            int proportionInt = proportionScore.getTotalScore();

            // A negative earned score clamps to 0. Otherwise the value is a percentage of the full
            // score: 30 of 60 gives 30f / 60 * 100 = 50, the middle of the 0..100 axis. An earned
            // score above the full score gives a value past 100.
            if (proportionInt < 0) {
                activeRatio = 0;
            } else {
                activeRatio = (float) proportionScore.getTotalScore() / fullScore.getScore() * 100;
            }

            float activeValue = activeRatio;

            // Entries are added in the same order as the names in mActivities, so entry i sits on
            // the axis labelled by name i.
            entries.add(new RadarEntry(activeValue));
        }
        // The chart passes each axis index as the value. The modulo keeps it inside the label
        // list: with five names, index 2 gives the third name and index 5 wraps back to the first.
        radarChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return mActivities.get((int) value % mActivities.size());
            }
        });

        // A single filled purple dataset with value text and highlight lines turned off, so only
        // the shape and axis names show.
        RadarDataSet set1 = new RadarDataSet(entries, "");
        set1.setColor(Color.parseColor("#9013FE"));
        set1.setFillColor(Color.parseColor("#9013FE"));
        set1.setDrawFilled(true);
        set1.setFillAlpha(180);
        set1.setLineWidth(1f);
        set1.setColor(Color.parseColor("#9013FE"));
        set1.setDrawHighlightIndicators(false);

        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        sets.add(set1);

        RadarData data = new RadarData(sets);
        data.setValueTypeface(tfLight);
        data.setValueTextSize(10f);
        data.setDrawValues(false);
        data.setValueTextColor(getResources().getColor(R.color.black_666));
        // setData replaces whatever the chart showed before, and invalidate redraws it with the
        // new labels and entries.
        radarChart.setData(data);
        radarChart.invalidate();
    }

    @Override
    protected void setClickListener() {
        // throttleFirst lets only the first tap in each one-second window open the explanation
        // page, so a quick double tap opens it once.
        RxView.clicks(tvStrategy).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        StaticWebView.open(FamilyValueRecordActivity.this,
                                APIConstance.API_HOME + "/pages/portal/shop/gifs/jiatingzhi_jiedu.html"
                                , getString(R.string.text_family_value_explaination), false);
                    }
                });

        // Selecting a tab restyles it as active and swaps panels: position 0 shows linearRoot with
        // the growth content, position 1 shows the record list. onTabUnselected restores the
        // inactive style. Reselecting the same tab changes nothing.
        recordTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView textView = tabView.findViewById(android.R.id.text1);
                    textView.setTextSize(16);
                    textView.setTextColor(getResources().getColor(R.color.black_333));
                    tabView.findViewById(android.R.id.icon).setVisibility(View.VISIBLE);
                }
                if (tab.getPosition() == 0) {
                    linearRoot.setVisibility(View.VISIBLE);
                    frameRecyclerParent.setVisibility(View.GONE);
                } else if (tab.getPosition() == 1) {
                    linearRoot.setVisibility(View.GONE);
                    frameRecyclerParent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView textView = tabView.findViewById(android.R.id.text1);
                    textView.setTextSize(14);
                    textView.setTextColor(getResources().getColor(R.color.black_666));
                    tabView.findViewById(android.R.id.icon).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {

            }
        });

        // All eleven task buttons share one listener that chooses its action by view id.
        tvCompleteFamilyLogo.setOnClickListener(perfectClickListener);
        tvCompleteUploadCover.setOnClickListener(perfectClickListener);
        tvCompleteAddrMessage.setOnClickListener(perfectClickListener);
        tvSetFamilyHobies.setOnClickListener(perfectClickListener);
        tvCompleteFamilyNameVerify.setOnClickListener(perfectClickListener);
        tvPublishFamilyDynamicWeekly.setOnClickListener(perfectClickListener);
        tvPublishFamilyDynamicTotal.setOnClickListener(perfectClickListener);
        tvGeneralizeRegisterWeekly.setOnClickListener(perfectClickListener);
        tvGeneralizeRegisterTotal.setOnClickListener(perfectClickListener);
        tvGeneralizeOpenPlusWeekly.setOnClickListener(perfectClickListener);
        tvGeneralizeOpenPlusTotal.setOnClickListener(perfectClickListener);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_value_record;
    }


    /**
     * Starts the screen with no extras; the family id is always read from SPUtils instead.
     */
    public static void openFamilyScoreRecordActivity(Context context) {
        Intent intent = new Intent(context, FamilyValueRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * 获取雷达图信息
     */
    private void getRadarData() {
        // Each request reads the family id from SPUtils separately. Responses come back
        // independently on the main thread, so the panels can fill in any order.
        RetrofitUtils.getInstance().getService(MineAPI.class).getRadarData
                (SPUtils.share().getString("familyId"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<RadarDataBean>() {
                    @Override
                    public void handleSuccess(RadarDataBean radarDataBean) {
                        // A null body leaves the chart and both permission fields as they were.
                        // The permission fields are updated only after setData has run.
                        if (radarDataBean != null) {
                            setData(radarDataBean);
                            openStatus = radarDataBean.getIsOpen();
                            isManager = radarDataBean.getAdmin() == 1;
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int type) {
                        super.handleFailed(msg, type);
                    }
                });
        //家庭是否违规
        RetrofitUtils.getInstance().getService(MineAPI.class)
                .getFamilyIllegleData(SPUtils.share().getString("familyId"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FamilyIllegleBean>() {
                    @Override
                    public void handleSuccess(FamilyIllegleBean familyIllegleBean) {
                        if (familyIllegleBean != null) {
                            // Any non-zero getMemberViolation marks family content as breaking
                            // rules in the last 7 days; getMemberIllegle drives the family-member
                            // panel the same way, with 0 meaning no violation.
                            if (familyIllegleBean.getMemberViolation() == 0) {
                                tvFamilyNoBreakingRuleTitle.setText("家庭内容无违规行为");
                                tvFamilyNoBreakingRuleContent.setText("近7天家庭内容无违规行为");
                            } else {
                                tvFamilyNoBreakingRuleTitle.setText("家庭内容有违规行为");
                                tvFamilyNoBreakingRuleContent.setText("近7天家庭内容有违规行为，请注意管理家庭内容哦");
                            }

                            //家庭成员是否违规了
                            if (familyIllegleBean.getMemberIllegle() == 0) {
                                tvFamilyMemberNoBreakingRuleTitle.setText("家庭成员无违规行为");
                                tvFamilyMemberNoBreakingRuleContent.setText("近7天家庭成员无违规行为");
                            } else {
                                tvFamilyMemberNoBreakingRuleTitle.setText("家庭成员有违规行为");
                                tvFamilyMemberNoBreakingRuleContent.setText("近7天家庭成员有违规行为，请注意管理家庭成员哦");
                            }

                        }
                    }

                    @Override
                    public void handleFailed(String msg, int type) {
                        super.handleFailed(msg, type);
                    }
                });

        // These two requests live in their own methods because they are also called alone:
        // completeness after a family edit, and the record list from RefreshListData.
        getFamilyInfoComplete();
        getFamilyValueRecord();
    }

    private void getFamilyInfoComplete() {
        RetrofitUtils.getInstance().getService(MineAPI.class)
                .getFamilyCompleteInfo
                        (SPUtils.share().getString("familyId"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FamilyInfoCompleteBean>() {
                    @Override
                    public void handleSuccess(FamilyInfoCompleteBean result) {
                        // Each of the five flags both styles its button and reports whether that
                        // task is done.
                        if (result != null) {
                            //logo上传直接判断
                            boolean completeLogo = formatCompleteBtn(result.getIsUploadLogo(), tvCompleteFamilyLogo);
                            //封面上传
                            boolean completeCover = formatCompleteBtn(result.getIsUploadCover(), tvCompleteUploadCover);
                            //获取地址
                            boolean completeAddrMessage = formatCompleteBtn(result.getIsPerfectAddress(), tvCompleteAddrMessage);
                            //家庭爱好
                            boolean completeFamilyHobies = formatCompleteBtn(result.getIsSetFamilyLike(), tvSetFamilyHobies);
                            //监护人认证
                            boolean completeVerifyMsg = formatCompleteBtn(result.getIsParentRealname(), tvCompleteFamilyNameVerify);

                            //判断是否完成印象值
                            if (completeLogo & completeAddrMessage & completeCover & completeFamilyHobies & completeVerifyMsg) {
                                //已完成则把模块移到最后
                                linearRoot.removeView(linearImpression);
                                linearRoot.addView(linearImpression);
                            }
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int type) {
                        super.handleFailed(msg, type);
                    }
                });
    }

    private void getFamilyValueRecord() {
        RetrofitUtils.getInstance().getService(MineAPI.class)
                .getFamilyValueReocrd(SPUtils.share().getString("familyId"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<List<FamilyValueRecord>>() {
                    @Override
                    public void handleSuccess(List<FamilyValueRecord> familyRecordList) {
                        if (familyRecordList != null) {
                            // Clearing and refilling the shared list, then notifying, replaces all
                            // rows at once. A null response keeps the old rows.
                            familyRecords.clear();
                            familyRecords.addAll(familyRecordList);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int type) {
                        super.handleFailed(msg, type);
                    }
                });
    }

    @Override
    public void RefreshListData() {
        getFamilyValueRecord();
    }

    /**
     * @param type 类型 1=印象值 2=活力值 3=人气值 4=魅力值 5=文明值
     */
    private String converTypeToName(int type) {
        // A type code outside 1 to 5 matches no case and yields an empty label for that axis.
        StringBuilder builder = new StringBuilder();
        switch (type) {
            case 1:
                builder.append("印象值");
                break;
            case 2:
                builder.append("活力值");
                break;
            case 3:
                builder.append("人气值");
                break;
            case 4:
                builder.append("魅力值");
                break;
            case 5:
                builder.append("文明值");
                break;
        }
        return builder.toString();
    }

    /**
     * Status 0 means not done: the button is enabled with a filled red "go complete" style and the
     * method returns false. Any other value disables it with an outlined "completed" style and
     * returns true, so a finished task can't be tapped again.
     */
    private boolean formatCompleteBtn(int status, TextView completeBtn) {
        if (status == 0) {
            //没有完成
            completeBtn.setEnabled(true);
            completeBtn.setText(R.string.text_go_complete);
            completeBtn.setTextColor(getResources().getColor(R.color.white));
            completeBtn.setBackground(getResources().getDrawable(R.drawable.shape_round_side_red));
            return false;
        } else {
            completeBtn.setEnabled(false);
            completeBtn.setText(R.string.text_beeb_completed);
            completeBtn.setTextColor(getResources().getColor(R.color.red_FB5751));
            completeBtn.setBackground(getResources().getDrawable(R.drawable.shape_red_stork_round_side));
            return true;
        }

    }

    private PerfectClickListener perfectClickListener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            // Ids are grouped so weekly and total buttons of the same task share one action.
            switch (v.getId()) {
                // The four profile tasks (address, cover, logo, hobbies) open
                // EditFamilyInfoActivity with REQUEST_EDIT_FAMILY for managers, so the
                // completeness panel refreshes when the edit succeeds. Other members only get a
                // toast asking them to contact the manager.
                case R.id.tvCompleteAddrMessage://填写初始地址
                case R.id.tvCompleteUploadCover://初始家庭封面
                case R.id.tvCompleteUploadLogo://初始家庭logo
                case R.id.tvSetFamilyHobies://设置家庭爱好
                    //选择上传 详细地址 和 初始化封面
                    if (isManager){
                        EditFamilyInfoActivity.open(FamilyValueRecordActivity.this, REQUEST_EDIT_FAMILY,
                                SPUtils.share().getString("familyId"));
                    }else {
                        ToastUtils.showShort(R.string.text_contact_family_manager);
                    }


                    break;
                case R.id.tvCompleteFamilyNameVerify://监护者认证
                    // Guardian verification is likewise manager-only and opens
                    // PersonalAuthActivity with null extras.
                    if (isManager){
                        PersonalAuthActivity.openActivity(FamilyValueRecordActivity.this, REQUEST_PERSONAL_VERIFY,
                                null, null);
                    }else {
                        ToastUtils.showShort(R.string.text_contact_family_manager);
                    }

                    break;
                case R.id.tvPublishFamilyDynamicTotal:
                case R.id.tvPublishFamilyDynamicWeekly://发布家庭动态
                    // If the face feature is open (openStatus 1), anyone can publish. Otherwise
                    // managers are sent to the open-face flow for the stored family, and other
                    // members are told to ask the owner.
                    if (openStatus == 1){
                        PublishFaceActivity.open(FamilyValueRecordActivity.this, "0", "1"
                                , null, null, null);
                    }else {
                        if (isManager){
                            OpenFaceActivity.startOpenFaceActivity(FamilyValueRecordActivity.this,
                                    REQUEST_OPEN_FACE, SPUtils.share().getString("familyId"), null);
                        }else {
                            ToastUtils.showShort(R.string.text_contact_owner_open_face);
                        }
                    }

                    break;
                case R.id.tvGeneralizeRegisterTotal://累计注册用户
                case R.id.tvGeneralizeRegisterWeekly://本周注册用户
                    // Inviting users has no permission check; every member can open the invite
                    // screen.
                    InviteFriendActivity.open(FamilyValueRecordActivity.this);
                    break;
                case R.id.tvGeneralizeOpenPlusTotal:
                case R.id.tvGeneralizeOpenPlusWeekly://累计PLUS开通数
                    // The PLUS gift page URL is built from API_HOME and the userId stored in
                    // SPUtils.
                    StaticWebView.open(FamilyValueRecordActivity.this,
                            APIConstance.API_HOME + "/plus/service/page/" + SPUtils.share()
                                    .getString("userId") + "/null"
                            , "家家互互PLUS服务礼包", false, 0);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //编辑家庭资料成功
        if (requestCode == REQUEST_EDIT_FAMILY && resultCode == RESULT_OK) {
            getFamilyInfoComplete();
        }
    }
}
