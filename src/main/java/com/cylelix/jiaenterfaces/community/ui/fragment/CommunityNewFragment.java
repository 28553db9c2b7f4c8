/*
 * Shows a community screen with a five-page banner of local images, four entry rows, two expert
 * cards and three recommended service products fetched from the server. setUpView wires every
 * click target, fills the banner list, builds the banner and then starts the request. The response
 * fills the product views and the id1 to id3 fields that the product click handlers read, so until
 * it arrives those ids stay null and product taps do nothing. Banner taps are routed by page
 * position to web pages or activities.
 */
package com.cylelix.jiaenterfaces.community.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.community.bean.CommunityHotBean;
import com.cylelix.jiaenterfaces.community.bean.HotSelect;
import com.cylelix.jiaenterfaces.community.ui.CommunityActivity;
import com.cylelix.jiaenterfaces.community.ui.FamilyServiceActivity;
import com.cylelix.jiaenterfaces.community.ui.GoodsCommentActivity;
import com.cylelix.jiaenterfaces.community.ui.GoodsProbationActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.EarnIntegrationActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.ExpertAuthResultActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.InviteFriendActivity;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityAPI;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.jakewharton.rxbinding4.view.RxView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;
import com.zhpan.bannerview.indicator.IndicatorView;
import com.zhpan.bannerview.utils.BannerUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class CommunityNewFragment extends BaseFragment {
    @BindView(R.id.hot_vp)
    BannerViewPager hot_vp;

    @BindView(R.id.indicator_view)
    IndicatorView indicator_view;

    @BindView(R.id.activity_ll)
    LinearLayout linearActivity;

    @BindView(R.id.family_service_ll)
    LinearLayout family_service_ll;

    @BindView(R.id.goods_try_ll)
    LinearLayout goods_try_ll;

    @BindView(R.id.goods_test_ll)
    LinearLayout goods_test_ll;

    @BindView(R.id.expert_cd)
    CardView cardExpert;
    @BindView(R.id.home_cd)
    CardView cardHome;

    @BindView(R.id.tvGo)
    TextView tvGo;

    @BindView(R.id.imgLeft)
    EaseImageView imgLeftAvatar;
    
    @BindView(R.id.imgTopService)
    EaseImageView imgTopService;
    
    @BindView(R.id.tvTopName)
    TextView tvTopName;
    
    @BindView(R.id.tvTopPirce)
    TextView tvTopPrice;
    
    @BindView(R.id.imgBottomService)
    EaseImageView imgBottomService;
    
    @BindView(R.id.tvBottomName)
    TextView tvBottomName;
    
    @BindView(R.id.tvBottomPirce)
    TextView tvBottomPirce;

    @BindView(R.id.relaTopService)
    RelativeLayout relaTopService;

    @BindView(R.id.relaBottomService)
    RelativeLayout relaBottomService;

    /**
     * Service product ids for hot-select results 0, 1 and 2. Each one stays null until a response
     * containing that index arrives, and the matching click handler returns early while it is
     * null.
     */
    private String id1, id2, id3;
    /**
     * Banner data. setUpView fills it before initBannerView passes it to create.
     */
    private List<CommunityHotBean> beans = new ArrayList<>();

    /**
     * Returns a fragment with an empty argument Bundle, since the shown code reads no arguments.
     */
    public static CommunityNewFragment newInstance() {
        Bundle args = new Bundle();
        CommunityNewFragment fragment = new CommunityNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fg_community_new;
    }

    @Override
    protected void setUpView(View view) {
        // The four entry rows share one listener, which picks the destination from the view id.
        linearActivity.setOnClickListener(perfectClickListener);
        family_service_ll.setOnClickListener(perfectClickListener);

        goods_try_ll.setOnClickListener(perfectClickListener);
        goods_test_ll.setOnClickListener(perfectClickListener);
        //进入专家申请或是 认证申请

        RxView.clicks(cardExpert).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            // The expert card passes 2 and the home card below passes 1 to the same opener.
            ExpertAuthResultActivity.openExpertCertActivity(getContext(), 2);
        });

        RxView.clicks(cardHome).throttleFirst(1, TimeUnit.SECONDS).subscribe(unit -> {
            ExpertAuthResultActivity.openExpertCertActivity(getContext(), 1);
        });

        // throttleFirst lets the first tap through and drops any further taps for one second. Taps
        // at 0 ms and 400 ms open the screen once, and a tap at 1200 ms opens it again.
        RxView.clicks(tvGo).throttleFirst(1000,TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                FamilyServiceActivity.open(mActivity);
            }
        });

        // Opens the product page for result 0. The URL is API_HOME + "/family/products/info/view/"
        // + the stored userId + "/" + id, so userId u1 and id p9 give .../view/u1/p9.
        RxView.clicks(imgLeftAvatar).throttleFirst(1000,TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                // Until the response sets id1, the tap is ignored instead of opening a URL that
                // ends in "null".
                if (id1 == null) return;
                StaticWebView.open(getContext(), APIConstance.API_HOME + "/family/products/info/view/" + SPUtils.share().getString("userId") + "/" + id1, "", true);
            }
        });


        // Uses the same page pattern for result 1 (id2), and the handler below does the same for
        // result 2 (id3).
        RxView.clicks(relaTopService).throttleFirst(1000,TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                if (id2 == null) return;
                StaticWebView.open(getContext(), APIConstance.API_HOME + "/family/products/info/view/" + SPUtils.share().getString("userId") + "/" + id2, "", true);
            }
        });

        RxView.clicks(relaBottomService).throttleFirst(1000,TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                if (id3 == null) return;
                StaticWebView.open(getContext(), APIConstance.API_HOME + "/family/products/info/view/" + SPUtils.share().getString("userId") + "/" + id3, "", true);
            }
        });

        // Banner entries carry only a drawable id, and their order here decides which page index
        // the click handler receives.
        CommunityHotBean bean1 = new CommunityHotBean();
        bean1.setResId(R.drawable.icon_community_egg);
        CommunityHotBean bean2 = new CommunityHotBean();
        bean2.setResId(R.drawable.community_hot_one);

        CommunityHotBean bean3 = new CommunityHotBean();
        bean3.setResId(R.drawable.community_hot_two);
        CommunityHotBean bean4 = new CommunityHotBean();
        bean4.setResId(R.drawable.community_hot_three);
        CommunityHotBean bean5 = new CommunityHotBean();
        bean5.setResId(R.drawable.community_hot_four);

        // beans is a field, so clearing it first keeps the list at five entries if setUpView runs
        // again on the same instance.
        beans.clear();
        beans.add(bean1);
        beans.add(bean2);
        beans.add(bean3);
        beans.add(bean4);
        beans.add(bean5);

        // The banner is built only after the list is filled because create receives the list at
        // that call. The request goes last so its response finds the views already wired.
        initBannerView();
        getHotSelect();
    }

    /**
     * Runs the recommended-products request on an io thread and delivers the result on the main
     * thread, where the views can be updated.
     */
    private void getHotSelect() {
        RetrofitUtils.getInstance().getService(CommunityAPI.class).getHotSelectService("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<List<HotSelect>>() {
                    @Override
                    public void handleSuccess(List<HotSelect> hotSelects) {
                        // A null list changes nothing, so the ids stay as they were.
                        if (hotSelects == null) return;

                        // Results that arrive after the fragment's view is gone are dropped, not
                        // applied later.
                        if (getView() == null) return;
                        
                        // Only indexes 0 to 2 are used. A list of five fills the three slots and
                        // ignores the rest, and a list of one fills only the left avatar and
                        // leaves id2 and id3 null.
                        for(int index = 0 ; index < hotSelects.size(); index++) {
                            HotSelect select = hotSelects.get(index);
                            if (index == 0) {
                                id1 = select.getServiceProductsId();
                                ImageLoadUitls.loadHeaderImage(imgLeftAvatar, select.getServiceProductsPortraitUrl());
                            } else if (index == 1) {
                                id2 = select.getServiceProductsId();
                                ImageLoadUitls.loadHeaderImage(imgTopService, select.getServiceProductsPortraitUrl());
                                tvTopName.setText(select.getProductsName());
                                // The price is shown with a yuan sign in front, so a charge amount
                                // of 99 appears as ￥99.
                                tvTopPrice.setText("￥" + select.getChargeAmount());
                            } else if (index == 2) {
                                id3 = select.getServiceProductsId();
                                ImageLoadUitls.loadHeaderImage(imgBottomService, select.getServiceProductsPortraitUrl());
                                tvBottomName.setText(select.getProductsName());
                                tvBottomPirce.setText("￥" + select.getChargeAmount());
                            }
                            
                        }

                    }

                    // Adds nothing to the parent's failure handling, so the product views keep
                    // whatever they already showed.
                    @Override
                    public void handleFailed(String errorMsg, int code) {
                        super.handleFailed(errorMsg, code);
                    }
                });
    }

    /**
     * Sends taps on the four entry rows to their activities by view id. Any other id matches no
     * case and does nothing.
     */
    private PerfectClickListener perfectClickListener = new PerfectClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.activity_ll:
                    CommunityActivity.open(mActivity);
                    break;
                case R.id.family_service_ll:
                    FamilyServiceActivity.open(mActivity);
                    break;
                case R.id.goods_try_ll:
                    GoodsProbationActivity.open(mActivity);
                    break;
                case R.id.goods_test_ll:
                    GoodsCommentActivity.open(mActivity);
                    break;
            }
        }
    };

    /**
     * Returns without building the banner when the pager field is null.
     */
    private void initBannerView() {
        if (hot_vp == null) return;
        hot_vp.setIndicatorView(indicator_view)
                .setIndicatorStyle(4)
                .setIndicatorHeight(BannerUtils.dp2px(4))
                .setIndicatorWidth(BannerUtils.dp2px(4), BannerUtils.dp2px(16))
                .setPageStyle(2)
                .setIndicatorColor(getResources().getColor(R.color.white), getResources().getColor(R.color.gray_99FFFFFF))
                .setHolderCreator(new HolderCreator<BannerViewHolder>() {
                    @Override
                    public BannerViewHolder createViewHolder() {
                        return new BannerViewHolder();
                    }
                })
                .setOnPageClickListener(position -> {
                    switch (position) {
                        case 0:
                            StaticWebView.open(CommunityNewFragment.this, APIConstance.API_HOME + "/family/products/info/view/" + SPUtils.share().getString("userId") + "/6dabe799c1ea4d3da0d5d6ac8bf05310", "", true);
                            break;
                        case 1:
                            EarnIntegrationActivity.openActivity(mActivity);
                            break;
                        case 2:
                            InviteFriendActivity.open(mActivity);
                            break;
                        case 3:
                            StaticWebView.open(CommunityNewFragment.this, APIConstance.API_HOME + "/plus/service/page/" + SPUtils.share().getString("userId") + "/null", "家家互互PLUS服务礼包", true, 12);
                            break;

                    }

                })
                .create(beans);
    }


    /**
     * Binds one banner page by hiding the caption TextView and loading the bean's local drawable
     * into the image.
     */
    public class BannerViewHolder implements ViewHolder<CommunityHotBean> {

        @Override
        public int getLayoutId() {
            return R.layout.item_hot_activity;
        }

        @Override
        public void onBind(View itemView, CommunityHotBean hotBeans, int position, int size) {
            ImageView imageView = itemView.findViewById(R.id.hot_activity_iv);
            TextView textView = itemView.findViewById(R.id.hot_activity_name_tv);
            textView.setVisibility(View.GONE);
            ImageLoadUitls.loadLocalResource(imageView, hotBeans.getResId());
        }
    }
}
