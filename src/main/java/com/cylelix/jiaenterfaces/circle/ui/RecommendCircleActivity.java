/*
 * Shows one of three circle sections, chosen by the "type" extra, with a header, a banner and a
 * list of circles. initViews reads the type, attaches the adapter to typeCircleBeans, and sets the
 * titles and emptyId for the known types before calling getData. getData fills the banner's
 * circleAdBeans, from the network only for type "2" and otherwise with a single blank bean, and
 * builds the banner. It also separately loads the first page of circles into the list.
 * BannerViewHolder reads emptyId as its placeholder image.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.circle.adapter.CircleClassificationAdapter;
import com.cylelix.jiaenterfaces.circle.entry.CircleAdBean;
import com.cylelix.jiaenterfaces.circle.entry.TypeCircleBean;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;
import com.zhpan.bannerview.utils.BannerUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推新了
 * 人气圈
 * 大咖圈
 */
public class RecommendCircleActivity extends BaseActivity {
    @BindView(R.id.recommend_vp)
    BannerViewPager recommend_vp;
    @BindView(R.id.rcv)
    RecyclerView rcv;

    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.sub_title_tv)
    TextView sub_title_tv;
    @BindView(R.id.update_tv)
    TextView update_tv;

    private String type;
    private List<CircleAdBean> circleAdBeans = new ArrayList<>();
    private List<TypeCircleBean.ListBean> typeCircleBeans = new ArrayList<>();
    private CircleClassificationAdapter adapter;

    private int pageNo = 1;
    private int pageSize = 20;

    /**
     * The screen recognises only "1", "2" and "3"; any other value leaves the titles unset and
     * emptyId at 0.
     */
    public static void open(Context context, String type) {
        Intent intent = new Intent(context, RecommendCircleActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_circle;
    }

    @Override
    protected void initViews() {
        type = getIntent().getStringExtra("type");

        rcv.setLayoutManager(new LinearLayoutManager(instance, LinearLayoutManager.VERTICAL, false));
        rcv.setItemAnimator(new DefaultItemAnimator());
        adapter = new CircleClassificationAdapter(instance, type, typeCircleBeans);
        rcv.setAdapter(adapter);

        // A two-step mapping: the string type becomes an index, with -1 for anything unknown, so
        // the second switch's default leaves the views and emptyId untouched.
        int emptyType = -1;
        switch (type) {
            case "1"://推新了
                emptyType = 0;
                break;
            case "2"://人气圈
                emptyType = 1;
                break;
            case "3"://大咖圈
                emptyType = 2;
                break;
            default:
                break;
        }
        switch (emptyType) {
            case 0:
                titleView.setTitleText("推新了");
                sub_title_tv.setText("- 推新了 -");
                update_tv.setText("每周推荐10个新圈，每周五凌晨3:00更新");
                // Used as the banner placeholder, so a blank ad bean shows this drawable.
                emptyId = R.drawable.circle_ad_new;

                break;
            case 1:
                titleView.setTitleText("人气圈");
                sub_title_tv.setText("- 人气圈 -");
                update_tv.setText("每周推荐10个人气高的圈子，每周五凌晨3:00更新");
                emptyId = R.drawable.circle_ad_hot;

                break;
            case 2:
                titleView.setTitleText("大咖圈");
                sub_title_tv.setText("- 大咖圈 -");
                update_tv.setText("大咖圈在等你呀~");
                emptyId = R.drawable.circle_ad_v;

                break;
            default:
                break;
        }
        showProgress();
        getData();
    }

    /**
     * Resource id read by BannerViewHolder at bind time; it is 0 until initViews sets it for a
     * known type.
     */
    private int emptyId;

    private void getData() {
        showProgress();

        // The ad request and the circle request below run in parallel; only the circle request
        // dismisses the progress.
        if (type.equals("2")) {//获取广告(只有人气圈才有广告)
            CircleModel.getService()
                    .getCircleAd()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe(new JiaSubscriber<ArrayList<CircleAdBean>>() {
                        @Override
                        public void handleSuccess(ArrayList<CircleAdBean> circleAdBeans) {
                            // The list is replaced in place; when the server returns no ads, one
                            // empty bean is added so the banner still has a page, which shows the
                            // emptyId image.
                            RecommendCircleActivity.this.circleAdBeans.clear();
                            if (circleAdBeans != null) {
                                RecommendCircleActivity.this.circleAdBeans.addAll(circleAdBeans);
                            }
                            if (RecommendCircleActivity.this.circleAdBeans.size() == 0) {
                                CircleAdBean circleAdBean = new CircleAdBean();
                                RecommendCircleActivity.this.circleAdBeans.add(circleAdBean);
                            }
                            initBannerView();
                        }

                        // After a failed ad request the banner is never built.
                        @Override
                        public void handleFailed(String msg, int code) {
                            super.handleFailed(msg, code);
                        }
                    });
        }else {//不需要从网络上加载数据
            // Types other than "2" get one blank bean straight away, giving a single placeholder
            // page.
            circleAdBeans.clear();
            CircleAdBean circleAdBean = new CircleAdBean();
            circleAdBeans.add(circleAdBean);
            initBannerView();
        }

        // pageNo stays 1 and pageSize 20 in this class, so only the first page is requested.
        CircleModel.getService()
                .getTypeCircle(type, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new JiaSubscriber<TypeCircleBean>() {
                    @Override
                    public void handleSuccess(TypeCircleBean bean) {
                        dismissProgress();

                        typeCircleBeans.clear();
                        // A null list empties the shown list because it was cleared just before.
                        if (bean.getList() != null) {
                            typeCircleBeans.addAll(bean.getList());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        dismissProgress();
                        super.handleFailed(msg, code);
                    }
                });
    }

    private void initBannerView() {
        // Banner setup is skipped when the view reference is null.
        if (recommend_vp != null) {
            // indicator style 2 and page style 2 as numeric library values
            recommend_vp.setIndicatorStyle(2)
                    .setIndicatorHeight(BannerUtils.dp2px(2))
                    .setIndicatorWidth(BannerUtils.dp2px(4), BannerUtils.dp2px(12))
                    .setPageStyle(2)
                    .setPageMargin(Uiutils.dip2px(instance, 15))
                    .setIndicatorColor(getResources().getColor(R.color.white), getResources().getColor(R.color.white))
                    .setHolderCreator(new HolderCreator() {
                        @Override
                        public ViewHolder createViewHolder() {
                            return new BannerViewHolder();
                        }
                    })
                    .setOnPageClickListener(position -> {
                        // appLink holds JSON carrying businessId and businessName. For example,
                        // {"businessId":"12","businessName":"A"} opens circle 12. Empty links are
                        // ignored, and a parse error or a missing key is only logged.
                        if (!TextUtils.isEmpty(circleAdBeans.get(position).getAppLink())) {
                            try {
                                JSONObject jsonObject = new JSONObject(circleAdBeans.get(position).getAppLink());
                                CircleDynamicActivity.open(instance, jsonObject.getString("businessId"), jsonObject.getString("businessName"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .create(circleAdBeans);

        }
    }

    /**
     * This screen registers no click listeners here.
     */
    @Override
    protected void setClickListener() {

    }

    /**
     * 轮播的ViewHolder
     */
    public class BannerViewHolder implements ViewHolder<CircleAdBean> {
        @Override
        public int getLayoutId() {
            return R.layout.item_hot_activity;
        }

        @Override
        public void onBind(View itemView, CircleAdBean circleAdBean, int position, int pageSize) {
            ImageView hot_activity_iv = itemView.findViewById(R.id.hot_activity_iv);
            TextView hot_activity_name_tv = itemView.findViewById(R.id.hot_activity_name_tv);
            hot_activity_name_tv.setVisibility(View.GONE);

            ImageLoadUitls.loadCornerImageWithoutOver(instance,
                    hot_activity_iv,
                    circleAdBean.getLogo(),
                    4,
                    emptyId);
        }
    }
}
