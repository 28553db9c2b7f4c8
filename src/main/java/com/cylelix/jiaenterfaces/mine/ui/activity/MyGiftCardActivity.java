/*
 * Shows the user's gift cards as a paged, pull-to-refresh list and explains gift cards in a dialog
 * opened from the title bar's right icon. initViews wires the adapter and the refresh layout, then
 * getData requests page pageNo; the response either replaces the list (page 1) or appends to it,
 * and sets totalPage from the page count. onRefresh resets to page 1, onLoadMore steps forward
 * until totalPage is reached, and a failed request steps pageNo back so the same page is asked for
 * again. Tapping the gift_card view opens MyWasteGiftCardActivity.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.community.adapter.GiftCardAdapter;
import com.cylelix.jiaenterfaces.community.bean.GiftCardBean;
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.mine.entity.MyGiftCardBean;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的礼品卡
 */
public class MyGiftCardActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.empty_tv)
    TextView empty_tv;
    @BindView(R.id.card_rcv)
    RecyclerView card_rcv;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    private GiftCardAdapter adapter;
    /**
     * Pages are 1-based; pageNo is the page last requested, so it advances before a load-more
     * request and is rolled back when that request fails.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Page count from the last successful response; it stays 0 until then, so a load-more before
     * any data arrives ends with no more data.
     */
    private int totalPage;

    /**
     * Backing list shared with the adapter; it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<GiftCardBean> beans = new ArrayList<>();

    private CheckDialog checkDialog;

    @OnClick(R.id.gift_card)
    public void toGift() {
        MyWasteGiftCardActivity.open(instance);
    }

    public static void open(Context context) {
        Intent i = new Intent(context, MyGiftCardActivity.class);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_gift_card;
    }

    @Override
    public void RefreshListData() {
        // Reloads the page currently in pageNo; unlike onRefresh it does not reset pageNo to 1.
        super.RefreshListData();
        getData();
    }

    @Override
    protected void initViews() {
        adapter = new GiftCardAdapter(instance, beans, 2);
        card_rcv.setLayoutManager(new LinearLayoutManager(instance, LinearLayoutManager.VERTICAL, false));
        card_rcv.setItemAnimator(new DefaultItemAnimator());
        card_rcv.setAdapter(adapter);
        smartRefresh.setOnRefreshLoadMoreListener(this);
        // The progress indicator shown here is dismissed in both callbacks of getData.
        showProgress();
        getData();
    }

    private void getData() {
        MineMoudle.getMineService().getMyGiftCard("10", pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<MyGiftCardBean>() {
                    @Override
                    public void handleSuccess(MyGiftCardBean bean) {
                        // Bound views are nulled when the view binding is unbound, so a response
                        // arriving after that returns before touching them.
                        if (smartRefresh == null) return;
                        dismissProgress();
                        totalPage = bean.getPages();
                        // Only a non-null list updates the cards and backgrounds; the page count
                        // above is stored either way.
                        if (bean.getList() != null) {
                            // Page 1 means a fresh load, so old cards are dropped; later pages
                            // append. Example: with pageSize 20, three full pages give 60 cards.
                            if (pageNo == 1) {
                                beans.clear();
                                smartRefresh.finishRefresh();
                            } else {
                                smartRefresh.finishLoadMore();
                            }
                            beans.addAll(bean.getList());
                            adapter.notifyDataSetChanged();
                            // Grey background behind a non-empty list, white behind the empty
                            // state.
                            if (beans.size() > 0) {
                                smartRefresh.setBackgroundColor(ContextCompat.getColor(instance, R.color.gray_F6));
                                appbar.setBackgroundColor(ContextCompat.getColor(instance, R.color.gray_F6));
                            } else {
                                smartRefresh.setBackgroundColor(ContextCompat.getColor(instance, R.color.white));
                                appbar.setBackgroundColor(ContextCompat.getColor(instance, R.color.white));
                            }
                            showErrorView(empty_tv, 1, beans, card_rcv);
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        if (smartRefresh == null) return;
                        smartRefresh.setBackgroundColor(ContextCompat.getColor(instance, R.color.white));
                        appbar.setBackgroundColor(ContextCompat.getColor(instance, R.color.white));
                        dismissProgress();
                        if (pageNo == 1) {
                            smartRefresh.finishRefresh();
                        } else {
                            smartRefresh.finishLoadMore();
                        }
                        // Rolling back keeps pageNo on the last page that loaded: a failed request
                        // for page 3 leaves pageNo at 2, so the next load-more asks for page 3
                        // again.
                        if (pageNo > 1) pageNo--;
                        showErrorView(empty_tv, 2, beans, card_rcv);
                    }
                });
    }

    @Override
    protected void setClickListener() {
        titleView.setOnIconRightBtnClickListener(new ZQTitleView.OnIconRightBtnClickListener() {
            @Override
            public void onClick(View v) {
                showIntroDialog();
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with totalPage 3, page 1 loads on refresh and two load-more gestures fetch
        // pages 2 and 3; the next one finds pageNo 3 >= 3 and shows the no-more-data footer
        // instead of requesting.
        if (pageNo >= totalPage) {
            smartRefresh.finishLoadMoreWithNoMoreData();
        } else {
            pageNo++;
            getData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the success callback clear the list before adding the new first
        // page.
        pageNo = 1;
        getData();
    }

    public void showIntroDialog() {
        // The dialog and its fixed text are built once on first use and then reused; show is
        // skipped while the dialog is already visible.
        if (checkDialog == null) {
            StringBuilder sb = new StringBuilder();
            checkDialog = new CheckDialog(instance, true);
            // Hides both buttons and left-aligns the multi-line text, so the dialog only displays
            // the three numbered explanations.
            checkDialog.setCancleVisible(false);
            checkDialog.setOkVisible(false);
            checkDialog.setContentGravity(Gravity.LEFT);
            sb.append("1、什么是礼品卡\n礼品卡是由平台商家创建，可用于购买该商家店铺下家庭服务时用礼品卡抵扣。也可以转赠他人或者存入到自己卡包使用。\n\n" +
                    "2、礼品卡可以转赠吗\n加入卡包即为激活，不再支持转赠他人\n\n" +
                    "3、特殊说明\n礼品卡一经购买，非法律规定事由，不支持退款。最终解释权归平台和商家所有");

            checkDialog.setMessageText(null, sb, null, null);
        }
        if (!checkDialog.isShowing()) {
            checkDialog.show();
        }
    }
}
