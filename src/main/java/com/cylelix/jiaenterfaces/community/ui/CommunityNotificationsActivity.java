/*
 * Shows the user's community notices in a vertical list with pull-to-refresh and load-more,
 * fetching them page by page, ten per page. initViews sets up the adapter over a shared notices
 * list and loads page 1. Refresh resets pageNo to 1 and load-more advances it, and both then call
 * getCommunityNotices. The response handler replaces the list on page 1 and appends on later
 * pages. It steps pageNo back when a later page fails or returns nothing, so pageNo tracks the
 * last page actually loaded.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.community.adapter.CommunityNotificationAdapter;
import com.cylelix.jiaenterfaces.community.bean.CommunityNotice;
import com.cylelix.jiaenterfaces.community.bean.NoticeData;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityAPI;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息
 */
public class CommunityNotificationsActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerMsg)
    RecyclerView recyclerView;

    /**
     * This is the same list object the adapter displays; it is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<CommunityNotice> notices;

    private CommunityNotificationAdapter adapter;

    /**
     * 1-based index of the page requested or last loaded.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_notification;
    }

    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Item spacing uses a transparent color at the 20dp dimension.
        recyclerView.addItemDecoration(new DeviderDecoration(this, R.color.transparent, (int) getResources().getDimension(R.dimen.dimen_20dp)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        notices = new ArrayList<>();
        adapter = new CommunityNotificationAdapter(this, notices);
        recyclerView.setAdapter(adapter);

        // The progress indicator stays up until either handler of this first request calls
        // dismissProgress.
        showProgress();
        getCommunityNotices();
    }

    @Override
    protected void setClickListener() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With nothing loaded yet, load-more asks for page 1 instead of page 2.
        if (notices.size() == 0) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        getCommunityNotices();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 1;
        getCommunityNotices();
    }

    /**
     * 获取社群通知列表
     */
    private void getCommunityNotices() {
        // Requests page pageNo, ten items per page, for the stored userId. The work runs on the io
        // scheduler and results arrive on the main thread, where the views can be touched.
        RetrofitUtils.getInstance().getService(CommunityAPI.class)
                .getCommunityNotices(APIConstance.API_COMMUNITY + "/msg/list",
                        SPUtils.share().getString("userId"), pageNo, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<NoticeData>() {
                    @Override
                    public void handleSuccess(NoticeData data) {
                        dismissProgress();
                        // Both finish calls run because this one handler serves refresh and
                        // load-more alike.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (data != null) {
                            List<CommunityNotice> thisNotices = data.getNoticeList();
                            if (thisNotices != null && thisNotices.size() > 0) {
                                // Example: after a refresh pageNo is 1, so old items are cleared
                                // before the new ones are added; on page 3 after two full pages,
                                // the items are appended after the first twenty.
                                if (pageNo == 1) {
                                    notices.clear();
                                }
                                notices.addAll(thisNotices);
                                adapter.notifyDataSetChanged();
                            } else if (pageNo > 1) {
                                pageNo--;
                            }
                        } else if (pageNo > 1) {
                            pageNo--;
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A failed later page is rolled back the same way; page 1 stays at 1, so
                        // the next refresh or load-more retries it.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                    }
                });
    }

    public static void startCommunityMsg(Context context) {
        context.startActivity(new Intent(context, CommunityNotificationsActivity.class));
    }
}
