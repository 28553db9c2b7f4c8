/*
 * Shows three community sections as a swipeable banner and opens the matching activity when a page
 * or its enter button is tapped. setUpView builds a fixed list of three beans, then setVpHeight
 * sizes a static card and fills it from the first bean. It waits for the card's first layout pass,
 * gives the pager the card's measured height, and only then builds the carousel in initBannerView.
 * The static card and each banner page use the same screen-relative margin and image-size
 * arithmetic.
 */
package com.cylelix.jiaenterfaces.community.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.community.bean.CommunityTotalBean;
import com.cylelix.jiaenterfaces.community.ui.CommunityActivity;
import com.cylelix.jiaenterfaces.community.ui.FamilyServiceActivity;
import com.cylelix.jiaenterfaces.community.ui.GoodsProbationActivity;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;
import com.zhpan.bannerview.utils.BannerUtils;
import com.zhpan.idea.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CommunityTotalFragment extends BaseFragment {

    @BindView(R.id.vp)
    BannerViewPager vp;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.content_tv)
    TextView content_tv;
    @BindView(R.id.title_bot_tv)
    TextView title_bot_tv;
    @BindView(R.id.root_cd)
    CardView root_cd;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.enter_tv)
    TextView enter_tv;
    @BindView(R.id.bot_rl)
    RelativeLayout bot_rl;

    /**
     * Page models in display order; the position of each bean decides which activity a click
     * opens: 0 opens CommunityActivity, 1 opens FamilyServiceActivity and 2 opens
     * GoodsProbationActivity.
     */
    private List<CommunityTotalBean> beans;

    @Override
    protected int getLayout() {
        return R.layout.fg_community_total;
    }

    /**
     * Attaches an empty Bundle; this fragment reads no arguments.
     */
    public static CommunityTotalFragment newInstance() {
        Bundle args = new Bundle();
        CommunityTotalFragment fragment = new CommunityTotalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setUpView(View view) {
        // Rebuilt on every setUpView, and the order of the three add calls must stay in step with
        // the position checks in both click handlers.
        beans = new ArrayList<>();
        CommunityTotalBean bean = new CommunityTotalBean();
        bean.setUrl(R.drawable.community_activity);
        bean.setTitle("课程活动");
        bean.setContent("预约精选课程，报名参加活动，获取最新课程信息");
        beans.add(bean);

        CommunityTotalBean bean2 = new CommunityTotalBean();
        bean2.setUrl(R.drawable.family_service);
        bean2.setTitle("家庭服务");
        bean2.setContent("提供便捷优选家庭服务，打造一站式完美生活场");
        beans.add(bean2);

        CommunityTotalBean bean3 = new CommunityTotalBean();
        bean3.setUrl(R.drawable.goods_pobation);
        bean3.setTitle("家庭试用");
        bean3.setContent("爆款好物0元试用，良心点评让更多人买到好物");
        beans.add(bean3);
        // Must run after the list is filled, because setVpHeight reads beans.get(0) and later
        // hands the whole list to the banner.
        setVpHeight();
    }

    /*
     * 设置控件边距
     * 根据屏幕设置比
     * */
    private void setVpHeight() {
        // Margins are fractions of screen height, divided before multiplying so integer division
        // truncates first: at a 1920 px screen, 1920 / 100 * 6 = 19 * 6 = 114, not 115.2, and 1920
        // / 100 * 5 = 95.
        Uiutils.setViewMargin(title_tv, 0, 0, Uiutils.getScreenHeight(mActivity) / 100 * 6, 0);
        Uiutils.setViewMargin(bot_rl, 0, 0, Uiutils.getScreenHeight(mActivity) / 100 * 5, 0);


        // The /200 forms give half-percent steps: at 1920 px, 1920 / 200 * 5 = 9 * 5 = 45 and 1920
        // / 200 * 3 = 27.
        Uiutils.setViewMargin(iv, 0, 0, Uiutils.getScreenHeight(mActivity) / 200 * 5, 0);
        Uiutils.setViewMargin(title_bot_tv, 0, 0, Uiutils.getScreenHeight(mActivity) / 100 * 2, 0);
        Uiutils.setViewMargin(content_tv, 0, 0, Uiutils.getScreenHeight(mActivity) / 200 * 3, 0);
        Uiutils.setViewMargin(enter_tv, 0, 0, Uiutils.getScreenHeight(mActivity) / 200 * 5, Uiutils.getScreenHeight(mActivity) / 200 * 7);

        ViewGroup.LayoutParams params = iv.getLayoutParams();
        // Image width is 216/375 of screen width and height keeps a 216:288 (3:4) ratio: at 1080
        // px wide, 1080 * 216 / 375 = 622 and 622 * 288 / 216 = 829.
        params.width = Uiutils.getScreenWidth(mActivity) * 216 / 375;
        params.height = params.width * 288 / 216;
        iv.setLayoutParams(params);

        // The static card shows the first bean so its measured height reflects real content; the
        // pager later copies that height.
        title_bot_tv.setText(beans.get(0).getTitle());
        iv.setImageResource(beans.get(0).getUrl());
        content_tv.setText(beans.get(0).getContent());
        // The card's height is still zero when setUpView runs, so sizing the pager waits for a
        // layout pass.
        root_cd.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                LogUtils.e("dsadas", root_cd.getHeight() + "");
                // Removed on the first call so the pager is sized and initBannerView runs once;
                // left attached, every later layout pass would rebuild the banner.
                root_cd.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams params = vp.getLayoutParams();
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT; only the height is taken from the
                // card.
                params.width = -1;
                params.height = root_cd.getHeight();
                vp.setLayoutParams(params);
                initBannerView();
            }
        });
    }

    /**
     * Hides the indicator, lets neighbouring pages show 40 dp at the edges with 15 dp between
     * pages, and calls create(beans) last, after every option in the chain is set.
     */
    private void initBannerView() {
        vp.setPageStyle(2)
                .setIndicatorVisibility(View.GONE)
                .setRevealWidth(BannerUtils.dp2px(40))
                .setPageMargin(Uiutils.dip2px(mActivity, 15))
                .setHolderCreator(new HolderCreator() {
                    @Override
                    public ViewHolder createViewHolder() {
                        return new BannerViewHolder();
                    }
                })
                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(int position) {
                        // Positions outside 0 to 2 do nothing.
                        if (position == 0)
                            CommunityActivity.open(mActivity);
                        else if (position == 1)
                            FamilyServiceActivity.open(mActivity);
                        else if (position == 2) {
                            GoodsProbationActivity.open(mActivity);
                        }
                    }
                })
                .create(beans);

    }

    /**
     * Inner (non-static) class so each bound page can reach the fragment's mActivity for screen
     * sizes and navigation.
     */
    public class BannerViewHolder implements ViewHolder<CommunityTotalBean> {
        @Override
        public int getLayoutId() {
            return R.layout.item_community_total;
        }

        @Override
        public void onBind(View itemView, CommunityTotalBean data, int position, int size) {
            ImageView iv = itemView.findViewById(R.id.iv);
            TextView title_tv = itemView.findViewById(R.id.title_tv);
            TextView content_tv = itemView.findViewById(R.id.content_tv);
            TextView enter_tv = itemView.findViewById(R.id.enter_tv);
            // Repeats the static card's margin and image-size arithmetic so pages are laid out
            // like the card the pager height was taken from.
            Uiutils.setViewMargin(iv, 0, 0, Uiutils.getScreenHeight(mActivity) / 200 * 5, 0);
            Uiutils.setViewMargin(title_tv, 0, 0, Uiutils.getScreenHeight(mActivity) / 100 * 2, 0);
            Uiutils.setViewMargin(content_tv, 0, 0, Uiutils.getScreenHeight(mActivity) / 200 * 3, 0);
            Uiutils.setViewMargin(enter_tv, 0, 0, Uiutils.getScreenHeight(mActivity) / 200 * 5, Uiutils.getScreenHeight(mActivity) / 200 * 7);
            ViewGroup.LayoutParams params = iv.getLayoutParams();
            params.width = Uiutils.getScreenWidth(mActivity) * 216 / 375;
            params.height = params.width * 288 / 216;
            iv.setLayoutParams(params);
            title_tv.setText(data.getTitle());
            iv.setImageResource(data.getUrl());
            content_tv.setText(data.getContent());
            enter_tv.setBackground(Uiutils.getRoundRectDrawable(mActivity, 90, R.color.yellow_F89D4C, R.color.yellow_F89D4C, 0));
            // The listener captures this page's position and applies the same position-to-activity
            // mapping as the page click handler.
            enter_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == 0)
                        CommunityActivity.open(mActivity);
                    else if (position == 1)
                        FamilyServiceActivity.open(mActivity);
                    else if (position == 2)
                        GoodsProbationActivity.open(mActivity);
                }
            });
        }
    }
}
