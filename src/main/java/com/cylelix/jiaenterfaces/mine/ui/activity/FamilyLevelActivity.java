/*
 * Shows a family's level page. It reads a family id from the launching intent, fetches the
 * family's level data off the main thread, then fills a header, a dashed progress ring and a paged
 * banner with one card per level. The network callback stores score, level, counts and dates in
 * fields and fills the level list. Only after that does it build the banner, because the banner's
 * page-change handler and each card's binder both read those shared fields. Building the banner
 * also reshapes the level list, so list indices mean different levels before and after that step.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.mine.entity.FamilyLevelData;
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.utils.commen.DateUtil;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.cylelix.jiaenterfaces.utils.view.ProgressRingView;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;
import com.zhpan.bannerview.utils.BannerUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FamilyLevelActivity extends BaseActivity {

    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.progress_ring)
    ProgressRingView progress_ring;
    @BindView(R.id.family_bg_view)
    View family_bg_view;
    @BindView(R.id.family_icon_iv)
    ImageView family_icon_iv;
    @BindView(R.id.level_vp)
    BannerViewPager level_vp;
    @BindView(R.id.level_iv)
    ImageView level_iv;
    @BindView(R.id.level_name_tv)
    TextView level_name_tv;
    @BindView(R.id.time_tv)
    TextView time_tv;
    /**
     * Evaluation timestamp from the server, reused to restore the header date whenever the
     * selected banner page is the current level.
     */
    private long updateTime;

    /**
     * Family value from the server, floored at 0; shared by the ring, the header and every banner
     * card's progress bar and text.
     */
    private int currentScore ;
    /**
     * Current level as a 1-based digit string; null or empty skips all level-based styling,
     * selection and card states below.
     */
    private String currentLevel ;
    private String levelGetNum;
    private long levelGetTime ;
    /**
     * Level entries from the server; after initBannerView it holds every entry but the first, plus
     * an appended entry with score 1000, one per banner page.
     */
    private List<FamilyLevelData.LevelListBean> levelListBeans = new ArrayList<>();
    /**
     * Level names and scores in the order of the full level list at fetch time, handed to the
     * progress ring as parallel lists.
     */
    private List<String> textList = new ArrayList<>();
    private List<String> numList = new ArrayList<>();
    private String familyId;

    /**
     * Starts this screen, passing the family id under the "familyId" extra that initViews reads
     * back.
     */
    public static void open(Context context, String familyId) {
        Intent intent = new Intent(context, FamilyLevelActivity.class);
        intent.putExtra("familyId", familyId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_level;
    }

    @Override
    protected void initViews() {
        // Must be read before the request, since getFamilyLevelData sends it as the query key; the
        // progress shown next is dismissed on both success and failure.
        familyId = getIntent().getStringExtra("familyId");
        showProgress();
        getFamilyLevelData();
        // Registered independently of the request, so the ring is sized on layout passes even
        // before any data arrives.
        initDashedView();

    }

    /**
     * Keeps the ring as wide as its parent and as tall as getTrueHeight reports, re-applying on
     * each global layout pass until that height is positive, then unregisters so later layouts
     * stop resetting the params.
     */
    private void initDashedView() {
        progress_ring.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams params = progress_ring.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = (int) progress_ring.getTrueHeight();
                progress_ring.setLayoutParams(params);

                if (progress_ring.getTrueHeight() > 0) {
                    progress_ring.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }



    /**
     * Requests on the IO scheduler and handles the result on the main thread, since handleSuccess
     * touches views directly.
     */
    private void getFamilyLevelData() {
        MineMoudle.getMineService().getFamilyLevel(familyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FamilyLevelData>() {
                    @Override
                    public void handleSuccess(FamilyLevelData bean) {
                        dismissProgress();
                        currentScore = bean.getFamilyValue();
                        // A negative value would put negative numbers in the ring and card texts,
                        // so it is floored: -20 becomes 0.
                        if(currentScore < 0 ){
                            currentScore = 0;
                        }
                        levelGetNum = bean.getFamilyNum();
                        levelGetTime = bean.getLevelUpdateTime();
                        family_bg_view.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.yellow_E8AD51, R.color.yellow_E8AD51, 0));
                        ImageLoadUitls.loadCycleImage(family_icon_iv, bean.getFamilyLogo());
                        updateTime = bean.getUpdateTime();
                        time_tv.setText("评估时间：" + DateUtil.getDateToString(updateTime,"yyyy/MM/dd"));

                        // The three lists are replaced only when a level list arrives; with a null
                        // list the earlier levelListBeans entries are kept and used below.
                        if(bean.getLevelList() != null){
                            levelListBeans.clear();
                            textList.clear();
                            numList.clear();
                            levelListBeans.addAll(bean.getLevelList());
                        }

                        // Fills the ring's label and score lists from the full level list, before
                        // initBannerView drops its first entry.
                        for(FamilyLevelData.LevelListBean levelListBean : levelListBeans){
                            textList.add(levelListBean.getLevelName());
                            numList.add(String.valueOf(levelListBean.getScore()));
                        }

                        progress_ring.setNumList(numList);
                        progress_ring.setTextList(textList);
                        progress_ring.setCurrentScore(currentScore);

                        currentLevel = bean.getLevel();
                        if (!TextUtils.isEmpty(currentLevel)) {
                            // Here levelListBeans still holds all entries, so level N reads its
                            // name from index N-1: level "3" uses index 2. A value outside "1" to
                            // "5" leaves the header icon and name unchanged.
                            switch (currentLevel) {
                                case "1":
                                    level_iv.setImageResource(R.drawable.icon_normal_small_gray);
                                    level_name_tv.setText(levelListBeans.get(0).getLevelName());
                                    break;
                                case "2":
                                    level_iv.setImageResource(R.drawable.icon_green_small_color);
                                    level_name_tv.setText(levelListBeans.get(1).getLevelName());
                                    break;
                                case "3":
                                    level_iv.setImageResource(R.drawable.icon_white_small_color);
                                    level_name_tv.setText(levelListBeans.get(2).getLevelName());
                                    break;
                                case "4":
                                    level_iv.setImageResource(R.drawable.icon_yellow_small_color);
                                    level_name_tv.setText(levelListBeans.get(3).getLevelName());
                                    break;
                                case "5":
                                    level_iv.setImageResource(R.drawable.icon_diamond_small_color);
                                    level_name_tv.setText(levelListBeans.get(4).getLevelName());
                                    break;
                            }
                        }
                        // Called last, because it rewrites levelListBeans and its handlers read
                        // currentLevel, currentScore and the dates set above.
                        initBannerView();
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);
                        dismissProgress();
                    }
                });
    }

    @Override
    protected void setClickListener() {

    }


    /**
     * Builds one banner page per entry of the reshaped list, then selects the page of the current
     * level.
     */
    private void initBannerView() {
        // Drop the first level and append a final page with a score cap of 1000
        if (!levelListBeans.isEmpty()) {
            // Removes the first element in place; the guard lets an empty list still get the
            // capped page. With levels L1 to L5 the list becomes [L2, L3, L4, L5, cap], so page p
            // carries the score of level p+2, and the last page carries 1000.
            levelListBeans.subList(0,1).clear();
        }
        FamilyLevelData.LevelListBean levelListBean = new FamilyLevelData.LevelListBean();
        levelListBean.setScore(1000);
        levelListBeans.add(levelListBean);
        if (level_vp != null) {
            level_vp.setIndicatorVisibility(View.GONE)
                    .setPageStyle(8)
                    .setPageMargin(Uiutils.dip2px(instance, 15))
                    .setRevealWidth(BannerUtils.dp2px(8))
                    .setHolderCreator(new HolderCreator() {
                        @Override
                        public ViewHolder createViewHolder() {
                            // Each page gets a new inner holder that reads the activity's shared
                            // fields when it binds.
                            return new FamilyLevelActivity.BannerViewHolder();
                        }
                    })
                    .setOnPageClickListener(position -> {

                    })
                    .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            // Highlights the header name only on the current level's page; i is
                            // 0-based, so page 1 matches level "2".
                            if (!TextUtils.isEmpty(currentLevel) && currentLevel.equals("" + (i + 1))) {
                                level_name_tv.setTextColor(getResources().getColor(R.color.yellow_E09563));
                            }else{
                                level_name_tv.setTextColor(getResources().getColor(R.color.gray_7C8397));
                            }
                            // Since the first entry was dropped, page i shows the name at index
                            // i-1: page 2 (level 3) reads index 1. Level 1 has no entry left, so
                            // its name is fixed text.
                            switch (i + 1 + "") {
                                case "1":
                                    level_iv.setImageResource(R.drawable.icon_normal_small_gray);
                                    level_name_tv.setText("普通家");
                                    break;
                                case "2":
                                    level_iv.setImageResource(R.drawable.icon_green_small_color);
                                    level_name_tv.setText(levelListBeans.get(0).getLevelName());
                                    break;
                                case "3":
                                    level_iv.setImageResource(R.drawable.icon_white_small_color);
                                    level_name_tv.setText(levelListBeans.get(1).getLevelName());
                                    break;
                                case "4":
                                    level_iv.setImageResource(R.drawable.icon_yellow_small_color);
                                    level_name_tv.setText(levelListBeans.get(2).getLevelName());
                                    break;
                                case "5":
                                    level_iv.setImageResource(R.drawable.icon_diamond_small_color);
                                    level_name_tv.setText(levelListBeans.get(3).getLevelName());
                                    break;
                            }
                            // Compares the page's level with the current one: at level 3, pages 0
                            // and 1 read as reached, page 2 shows the evaluation date, and pages 3
                            // and up read as not reached.
                            if (!TextUtils.isEmpty(currentLevel)) {
                                if (i + 1 < Integer.valueOf(currentLevel)) {
                                    time_tv.setText("已达成");
                                } else if (i + 1 == Integer.valueOf(currentLevel)) {
                                    time_tv.setText("评估时间：" + DateUtil.getDateToString(updateTime,"yyyy/MM/dd"));
                                } else {
                                    time_tv.setText("未达成");
                                }
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    }).create(levelListBeans);
        }
        // Level 5 jumps to the last page, which with five levels is index 4; any other level
        // selects page level-1, so level 2 selects page 1.
        if (!TextUtils.isEmpty(currentLevel)) {
            if(Integer.valueOf(currentLevel) == 5){
                level_vp.setCurrentItem(levelListBeans.size() - 1);
            }else{
                level_vp.setCurrentItem(Integer.valueOf(currentLevel) - 1);
            }
        }
    }


    /**
     * Binds one banner card; as an inner class it reads currentScore, currentLevel, levelGetTime,
     * levelGetNum and levelListBeans from the activity at bind time.
     */
    public class BannerViewHolder implements ViewHolder<FamilyLevelData.LevelListBean> {
        @Override
        public int getLayoutId() {
            return R.layout.item_family_level;
        }

        @Override
        public void onBind(View itemView, FamilyLevelData.LevelListBean data, int position, int size) {
            RelativeLayout rootRl = itemView.findViewById(R.id.root_rl);
            ImageView firstIv = itemView.findViewById(R.id.first_iv);
            ImageView secondIv = itemView.findViewById(R.id.second_iv);
            ImageView thirdIv = itemView.findViewById(R.id.third_iv);
            TextView levelNameTv = itemView.findViewById(R.id.level_name_tv);
            TextView percentTv = itemView.findViewById(R.id.percent_tv);
            TextView finishTimeTv = itemView.findViewById(R.id.finish_time);
            TextView levelStateTv = itemView.findViewById(R.id.level_state_tv);
            TextView seeDetailTv = itemView.findViewById(R.id.see_detail_tv);
            TextView familyScoreTv = itemView.findViewById(R.id.family_score_tv);
            TextView familyNumTv = itemView.findViewById(R.id.family_num_tv);
            ProgressBar levelProgress = itemView.findViewById(R.id.level_progress);
            ImageView sameCircleIv = itemView.findViewById(R.id.same_circle_iv);

            familyScoreTv.setText("家庭值：" + currentScore);
            firstIv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.gray_F6, R.color.gray_F6, 0));
            secondIv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.gray_F6, R.color.gray_F6, 0));
            thirdIv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.gray_F6, R.color.gray_F6, 0));

            // The bar's maximum is this page's entry score and its progress is the family value: a
            // value of 350 on a page scored 500 fills 70% and reads "350/500".
            levelProgress.setMax(data.getScore());
            levelProgress.setProgress(currentScore);
            percentTv.setVisibility(View.VISIBLE);
            percentTv.setText(currentScore + "/" + data.getScore());
            sameCircleIv.setImageResource(R.drawable.same_circle);
            if(!TextUtils.isEmpty(currentLevel)){
                // The current level's card shows the remaining gap (page score 500, value 350
                // gives 150), plus the date the level was reached and the family count.
                if (Integer.valueOf(currentLevel) == position + 1) {
                    rootRl.setBackgroundResource(R.drawable.family_level_bg);
                    levelNameTv.setText("当前等级");
                    finishTimeTv.setVisibility(View.VISIBLE);
                    levelStateTv.setText("还差" + (data.getScore() - currentScore) + "可升级");
                    finishTimeTv.setText(DateUtil.getDateToString(levelGetTime,"yyyy/MM/dd") + "到达该等级");
                    familyNumTv.setText(levelGetNum + "个家庭在此等级");
                } else if (currentScore >= data.getScore()) {
                    rootRl.setBackgroundResource(R.drawable.family_level_bg);
                    levelNameTv.setText("已达成");
                    finishTimeTv.setVisibility(View.GONE);
                    levelStateTv.setText("您已超越该等级");
                } else {
                    rootRl.setBackgroundResource(R.drawable.family_level_bg_gray);
                    levelNameTv.setText("未达成");
                    finishTimeTv.setVisibility(View.GONE);
                    // A page that is not reached quotes the previous page's score as the value
                    // needed; page 0 has no previous page, so its state text is not set here.
                    if (position > 0) {
                        levelStateTv.setText("家庭值达" + (levelListBeans.get(position - 1).getScore()) + "可以升为该等级");
                    }
                    // Unreached cards hide the percent text and empty the bar, overriding the
                    // progress set above.
                    percentTv.setVisibility(View.INVISIBLE);
                    levelProgress.setProgress(0);
                    sameCircleIv.setImageResource(R.drawable.same_circle_gray);
                }
            }


            // PerfectClickListener routes the tap to onNoDoubleClick, which opens the family value
            // record screen.
            seeDetailTv.setOnClickListener(new PerfectClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    FamilyValueRecordActivity.openFamilyScoreRecordActivity(FamilyLevelActivity.this);
                }
            });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
