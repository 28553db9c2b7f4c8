/*
 * Shows a paged, pull-to-refresh list of gift cards from the mine service, plus an info dialog
 * opened from the title bar's right icon. initViews attaches the adapter to the shared beans list,
 * shows a progress spinner and loads page 1. After that, onRefresh resets pageNo to 1 and
 * onLoadMore advances it, and both then call getData. getData's callbacks clear the list on page 1
 * and append on later pages, finish the matching refresh or load-more gesture, and switch between
 * the list and the empty/error view. pageNo and totalPage are the state shared between the gesture
 * callbacks and the request callbacks.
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

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.community.adapter.GiftCardAdapter;
import com.cylelix.jiaenterfaces.community.bean.GiftCardBean;
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.mine.entity.MyGiftCardBean;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:废弃礼品卡
 */
public class MyWasteGiftCardActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.card_rcv)
    RecyclerView card_rcv;
    @BindView(R.id.empty_tv)
    TextView empty_tv;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * The adapter holds this list by reference, and getData changes it in place before notifying.
     * Reassigning the field would leave the adapter showing the old list.
     */
    private List<GiftCardBean> beans = new ArrayList<>();
    private GiftCardAdapter adapter;
    /**
     * Page being requested, starting at 1. onRefresh resets it, onLoadMore increments it before
     * the request, and a failed load-more decrements it again so the same page is asked for next
     * time.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Page count from the last successful response, and 0 until one arrives. onLoadMore compares
     * pageNo with it: with pages 3 and pageNo 3, paging stops.
     */
    private int totalPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_waste_gift_card;
    }


    public static void open(Context context) {
        context.startActivity(new Intent(context, MyWasteGiftCardActivity.class));
    }

    @Override
    protected void initViews() {
        // The adapter reads beans directly, so later changes to that list appear only after
        // notifyDataSetChanged.
        adapter = new GiftCardAdapter(instance, beans, 3);
        card_rcv.setLayoutManager(new LinearLayoutManager(instance, RecyclerView.VERTICAL, false));
        card_rcv.setItemAnimator(new DefaultItemAnimator());
        card_rcv.setAdapter(adapter);
        // Both getData callbacks dismiss this spinner, except when the response arrives after the
        // views were cleared.
        showProgress();
        smartRefresh.setOnRefreshLoadMoreListener(this);
        getData();
    }

    private void getData() {
        // Requests page pageNo of pageSize items on an io thread and delivers the result on the
        // main thread, so the callbacks can touch views.
        MineMoudle.getMineService().getMyGiftCard("20", pageNo, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<MyGiftCardBean>() {
                    @Override
                    public void handleSuccess(MyGiftCardBean data) {
                        // smartRefresh becomes null when unbind clears the view fields, so a
                        // response that arrives late is dropped before it touches any view.
                        if (smartRefresh == null) return;
                        dismissProgress();
                        // totalPage is stored even when the list is null, so onLoadMore can still
                        // stop at the last page.
                        totalPage = data.getPages();
                        // When the response has no list, the refresh or load-more gesture is not
                        // finished and the shown items stay unchanged.
                        if (data.getList() != null) {
                            // Page 1, whether from the first load or a pull-to-refresh, replaces
                            // the items; any later page is appended.
                            if (pageNo == 1) {
                                beans.clear();
                                smartRefresh.finishRefresh();
                            } else {
                                smartRefresh.finishLoadMore();
                            }
                            beans.addAll(data.getList());
                            adapter.notifyDataSetChanged();
                            // Passes mode 1 with the current list on success (mode 2 is used on
                            // failure), so showErrorView can choose between the list and empty_tv.
                            showErrorView(empty_tv, 1, beans, card_rcv);
                            // A gray background sits behind a non-empty list, and white behind the
                            // empty state.
                            if (beans.size() > 0) {
                                smartRefresh.setBackgroundColor(ContextCompat.getColor(instance, R.color.gray_F6));
                            } else {
                                smartRefresh.setBackgroundColor(ContextCompat.getColor(instance, R.color.white));
                            }

                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        if (smartRefresh == null) return;
                        smartRefresh.setBackgroundColor(ContextCompat.getColor(instance, R.color.white));
                        dismissProgress();
                        // A failed later page rolls pageNo back. For example, if page 3 fails,
                        // pageNo returns to 2 and the next load-more asks for 3 again. A failed
                        // page 1 just ends the refresh gesture as failed.
                        if (pageNo > 1) {
                            --pageNo;
                            smartRefresh.finishLoadMore(false);
                        } else {
                            smartRefresh.finishRefresh(false);
                        }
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

    private CheckDialog checkDialog;

    /**
     * The dialog is built only on the first call and reused afterwards. The isShowing check keeps
     * a second tap from showing it again while it is open.
     */
    public void showIntroDialog() {

        if (checkDialog == null) {
            StringBuilder note = new StringBuilder();
            checkDialog = new CheckDialog(instance, true);
            checkDialog.setCancleVisible(false);
            checkDialog.setOkVisible(false);
            checkDialog.setContentGravity(Gravity.LEFT);
            note.append("1、什么是礼品卡\n" +
                    "礼品卡是由平台商家创建，可用于购买该商家店铺下家庭服务时用礼品卡抵扣。也可以转赠他人或者存入到自己卡包使用。\n\n" +
                    "2、礼品卡可以转赠吗\n" +
                    "加入卡包即为激活，不再支持转赠他人\n\n" +
                    "3、特殊说明\n" +
                    "礼品卡一经购买，非法律规定事由，不支持退款。最终解释权归平台和商家所有");
            checkDialog.setMessageText(null, note, null, null);
        }
        if (!checkDialog.isShowing()) {
            checkDialog.show();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With pageNo 2 and totalPage 2, no request is made and the footer switches to
        // no-more-data. totalPage 0, before any successful response, also lands here.
        if (pageNo >= totalPage) {

            smartRefresh.finishLoadMoreWithNoMoreData();
        } else {
            this.pageNo++;
            getData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Only the page number is reset here. beans is cleared when page 1's response arrives, so
        // the old items stay visible while the refresh runs.
        this.pageNo = 1;
        getData();
    }
}
