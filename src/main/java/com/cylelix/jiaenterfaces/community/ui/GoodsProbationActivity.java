/*
 * Shows a paged list of trial goods under a header image, with an optional flipping banner of
 * family ads. initViews sizes the header from the screen width, sets up the list, the refresh
 * listener and the app bar listener, then starts the banner request and the first page request
 * together. getData fills the shared beans list and keeps pageNo and totalPage, which onRefresh
 * and onLoadMore read and change. Each successful page load restarts a once-per-second timer that
 * redraws the adapter. onResume resets to page 1 and reloads. A caller can pass close=true so that
 * an instance receiving the new intent finishes itself.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.community.adapter.GoodsProbationAdapter;
import com.cylelix.jiaenterfaces.community.bean.GoodsLoopBean;
import com.cylelix.jiaenterfaces.community.bean.GoodsProbationBean;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityMoudel;
import com.cylelix.jiaenterfaces.utils.view.DragFloatActionButton;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding4.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class GoodsProbationActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.goods_head_iv)
    ImageView goods_head_iv;
    @BindView(R.id.head_rl)
    RelativeLayout head_rl;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    private GoodsProbationAdapter adapter;
    /**
     * The adapter holds this same list, so loads clear and refill it in place and then call
     * notifyDataSetChanged, never replacing it.
     */
    private List<GoodsProbationBean.ListBean> beans = new ArrayList<>();
    @BindView(R.id.empty_tv)
    TextView empty_tv;
    @BindView(R.id.see_try_tv)
    DragFloatActionButton see_try_tv;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Pages are 1-based; page 1 replaces the list and higher pages append to it.
     */
    private int pageNo = 1;
    private int pageSize = 50;
    /**
     * Set from the server's page count on each successful load. It stays 0 until the first one
     * arrives.
     */
    private int totalPage;
    private CountDownTimer countDownTimer;
    @BindView(R.id.ad_vf)
    ViewFlipper ad_vf;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.title_rl)
    RelativeLayout title_rl;
    @BindView(R.id.ad_card)
    CardView ad_card;
    /**
     * Cached screen width, reused for every header height and scroll threshold.
     */
    private int width;

    /**
     * Set by getGoodsLoop. While it is false the app bar listener leaves the title background
     * unchanged.
     */
    private boolean isHaveAd;
    private boolean close;

    /**
     * Only the first vararg is read. With no argument, no "close" extra is put, and onNewIntent
     * then reads false.
     */
    public static void open(Context context, boolean... close) {
        Intent intent = new Intent(context, GoodsProbationActivity.class);
        if (close != null && close.length > 0) {
            intent.putExtra("close", close[0]);
        }
        context.startActivity(intent);
    }

    @OnClick(R.id.close_iv)
    public void close() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_probation;
    }

    @Override
    protected void initViews() {
        ViewGroup.LayoutParams layoutParams = goods_head_iv.getLayoutParams();
        width = Uiutils.getScreenWidth(instance);
        layoutParams.width = width;
        // Keeps a 375:265 aspect ratio with integer division. For example, width 1080 gives
        // 1080*265/375 = 763 px.
        layoutParams.height = width * 265 / 375;
        goods_head_iv.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = head_rl.getLayoutParams();
        // 31dp extra gives room for the ad card. getGoodsLoop sets the height again once it knows
        // whether there are ads.
        layoutParams1.height = width * 265 / 375 + Uiutils.dip2px(instance, 31f);
        head_rl.setLayoutParams(layoutParams1);

        see_try_tv.setNeedChange(true);
        rcv.setLayoutManager(new LinearLayoutManager(instance, RecyclerView.VERTICAL, false));
        adapter = new GoodsProbationAdapter(instance, beans);
        rcv.setAdapter(adapter);
        smartRefresh.setOnRefreshLoadMoreListener(this);

        // verticalOffset is 0 when fully expanded and negative when scrolled. The title turns
        // white once the offset reaches -(headerHeight - 14dp). For example, at width 1080 and 42
        // px for 14dp, that is -721. The else pairs with the inner if, so with no ads nothing is
        // changed.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if(isHaveAd)
                    if ((verticalOffset + width * 265 / 375 - Uiutils.dip2px(instance, 14f)) <= 0) {
                        title_rl.setBackgroundColor(getResources().getColor(R.color.white));
                    } else {
                        title_rl.setBackgroundColor(getResources().getColor(R.color.transparent));
                    }
            }
        });
        // The banner and the list load concurrently. Only getData's callbacks dismiss the progress
        // indicator.
        showProgress();
        getGoodsLoop();
        getData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent carrying close=true finishes this existing instance instead of reloading
        // it.
        close = intent.getBooleanExtra("close", false);
        if (close) finish();
    }

    @Override
    public void RefreshListData() {
        super.RefreshListData();
        getData();
    }

    private void getGoodsLoop() {
        CommunityMoudel.getService().getGoodsLoop().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<GoodsLoopBean>() {
            @Override
            public void handleSuccess(GoodsLoopBean data) {
                List<GoodsLoopBean.MessageListBean> data1 = data.getMessageList();
                // A non-empty message list shows the ad card. A null or empty list collapses the
                // header to the image height and hides the card.
                if(data1 != null && data1.size() > 0){
                    isHaveAd = true;
                    ad_card.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams1 = head_rl.getLayoutParams();
                    layoutParams1.height = width * 265 / 375 + Uiutils.dip2px(instance, 31f);
                    head_rl.setLayoutParams(layoutParams1);
                    // One flipper child is inflated per message. Its text comes from getDescribes
                    // and its icon from getFamilyLogo with corner radius 6.
                    for (int i = 0; i < data1.size(); i++) {
                        View view = LayoutInflater.from(instance).inflate(R.layout.item_vf_ads,null,false);
                        TextView nameView = view.findViewById(R.id.family_name_tv);
                        ImageView iconView = view.findViewById(R.id.family_icon_iv);
                        nameView.setText(data1.get(i).getDescribes());
                        ImageLoadUitls.loadCornerImage(instance,iconView,data1.get(i).getFamilyLogo(),6);
                        ad_vf.addView(view);
                    }
                    // Each ad stays visible for 2000 ms before the flipper moves to the next one.
                    ad_vf.setFlipInterval(2000);
                    ad_vf.startFlipping();
                }else {
                    isHaveAd = false;
                    ViewGroup.LayoutParams layoutParams1 = head_rl.getLayoutParams();
                    layoutParams1.height = width * 265 / 375;
                    head_rl.setLayoutParams(layoutParams1);
                    ad_card.setVisibility(View.GONE);
                }
            }

            @Override
            public void handleFailed(String errorMsg, int code) {
                super.handleFailed(errorMsg, code);
            }
        });
    }

    private void getData() {
        CommunityMoudel.getService().getGoodsData(pageNo, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<GoodsProbationBean>() {



            @Override
            public void handleSuccess(GoodsProbationBean data) {
                // smartRefresh is null once the views are unbound, so a response that arrives late
                // returns before touching any view.
                if(smartRefresh == null) return;
                dismissProgress();
                // When the list is null, beans keeps its contents and the refresh or load-more
                // indicator is still finished.
                if (data.getList() != null) {
                    // totalPage only changes when a list is present; a null list leaves the
                    // previous value for onLoadMore to compare against.
                    totalPage = data.getPages();
                    // Page 1 clears the old items and ends the refresh animation. Later pages keep
                    // them and end the load-more animation.
                    if (pageNo == 1) {
                        beans.clear();
                        smartRefresh.finishRefresh();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                    beans.addAll(data.getList());
                    adapter.notifyDataSetChanged();
                } else {
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                }
                // A successful callback restarts the ticker even when the list was null.
                initTimer();
                showErrorView(empty_tv, 1, beans, rcv);
            }

            @Override
            public void handleFailed(String errorMsg, int code) {
                super.handleFailed(errorMsg, code);
                if(smartRefresh == null) return;
                dismissProgress();
                // A failed load-more rolls pageNo back so the next load-more asks for the same
                // page again. For example, failing on page 3 returns pageNo to 2, and onLoadMore
                // raises it to 3 again.
                if (pageNo > 1) {
                    pageNo--;
                    smartRefresh.finishLoadMore(false);
                } else {
                    // A failed page-1 load keeps the existing items and only ends the refresh
                    // animation as failed.
                    smartRefresh.finishRefresh(false);
                }
                showErrorView(empty_tv, 2, beans, rcv);
            }
        });
    }

    private void getCurrentData(){
        CommunityMoudel.getService().getGoodsData(pageNo, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<GoodsProbationBean>() {



            @Override
            public void handleSuccess(GoodsProbationBean data) {
                if(smartRefresh == null) return;
                if (data.getList() != null) {
                    if (pageNo == 1) {
                        beans.clear();
                        smartRefresh.finishRefresh();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                    if (beans.size() > 0)
                        beans.subList(beans.size()-data.getList().size(), beans.size()).clear();
                    beans.addAll(data.getList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void handleFailed(String errorMsg, int code) {
                super.handleFailed(errorMsg, code);
            }
        });
    }

    @Override
    protected void setClickListener() {
        goods_head_iv.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Tapping the header image opens GoodsCommentActivity.
                GoodsCommentActivity.open(instance);
            }
        });


        // throttleFirst passes the first click in each 1000 ms window and drops the rest, so a
        // burst of taps opens HomeTryActivity once.
        RxView.clicks(see_try_tv).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new io.reactivex.rxjava3.functions.Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                HomeTryActivity.open(GoodsProbationActivity.this);
            }
        });
    }

    private void initTimer() {
        // Stop the previous ticker so that repeated loads do not stack timers
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Long.MAX_VALUE as the duration keeps the timer ticking every 1000 ms for as long as it
        // is not cancelled; onFinish is effectively never reached.
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Skips the redraw once the activity is finishing.
                if (!instance.isFinishing()) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // When the current page is the last, no request is made and the footer shows that there is
        // no more data. For example, with totalPage 3 and pageNo 3 nothing is loaded. Before any
        // successful load totalPage is 0, so load-more stops at once.
        if (pageNo >= totalPage) {
            smartRefresh.finishLoadMoreWithNoMoreData();
        } else {
            pageNo++;
            getData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh always restarts from page 1, which replaces the list.
        pageNo = 1;
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the ticks from reaching the adapter after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads page 1, dropping any pages added by load-more.
        pageNo = 1;
        getData();
    }
}
