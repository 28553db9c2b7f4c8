/*
 * Shows the user's community notices in a paged list with pull-to-refresh and load-more. Every
 * load goes through getCommunityNotices, which requests page pageNo, at 10 items a page, with the
 * stored userId. The call runs on an IO thread and its result is handled on the main thread. Both
 * callbacks end the refresh gestures and update notices in place for the adapter. They step pageNo
 * back when a later page fails or returns no data object.
 */
package com.cylelix.jiaenterfaces.community.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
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

//消息fragment
public class CommunityMessageFragment extends BaseFragment implements OnRefreshLoadMoreListener {


    @BindView(R.id.smartRefresh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerMsg)
    RecyclerView recyclerView;

    @BindView(R.id.empty_tv)
    TextView empty_tv;
    private CommunityNotificationAdapter adapter;

    /**
     * Passed to CommunityNotificationAdapter; getCommunityNotices clears and appends into this
     * object and then notifies the adapter.
     */
    private List<CommunityNotice> notices;

    /**
     * One-based page number sent with each request.
     */
    private int pageNo = 1;

    public static CommunityMessageFragment newInstance(){

        // The bundle is empty; it only gives the fragment non-null arguments.
        Bundle bundle = new Bundle();
        CommunityMessageFragment fragment = new CommunityMessageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_community_notification;
    }


    @Override
    protected void setUpView(View view) {

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));
        recyclerView.addItemDecoration(new DeviderDecoration(mActivity, R.color.transparent, (int) getResources().getDimension(R.dimen.dimen_20dp)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        notices = new ArrayList<>();
        pageNo = 1;
        adapter = new CommunityNotificationAdapter(mActivity,notices);

        recyclerView.setAdapter(adapter);

        // The dialog is closed in both callbacks of getCommunityNotices.
        showProgressDialog();
        getCommunityNotices();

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


    @Override
    public void RefreshListData() {
        super.RefreshListData();

        // Requests whatever page pageNo currently holds, without resetting it.
        getCommunityNotices();

    }


    private void getCommunityNotices() {

        // Each call sends the stored userId, the current pageNo and a fixed page size of 10 to the
        // msg/list path under API_COMMUNITY.
        RetrofitUtils.getInstance().getService(CommunityAPI.class)
                .getCommunityNotices(APIConstance.API_COMMUNITY + "/msg/list", SPUtils.share().getString("userId"), pageNo, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<NoticeData>() {
                    @Override
                    public void handleSuccess(NoticeData noticeData) {

                        closeProgressDialog();
                        // Both gestures are finished because the callback cannot tell which one
                        // started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        if (noticeData != null){
                            List<CommunityNotice> noticeList = noticeData.getNoticeList();
                            // Only a non-empty list changes the data: page 1 replaces what was
                            // shown, and any later page appends.
                            if (noticeList != null && noticeList.size() > 0){
                                if (pageNo ==1){
                                    notices.clear();
                                }
                                notices.addAll(noticeList);
                                adapter.notifyDataSetChanged();
                            }
                            showDataError(empty_tv, 1, notices, recyclerView);
                        }else {

                            // A missing data object on a later page steps pageNo back so the next
                            // load-more retries it; for example, page 4 with no data leaves pageNo
                            // at 3.
                            if (pageNo > 1) {
                                pageNo--;
                            }
                            showDataError(empty_tv, 2, notices, recyclerView);
                        }


                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        // The base subscriber handles the failure first; this override then resets
                        // the screen state.
                        super.handleFailed(msg, code);

                        closeProgressDialog();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        // Same rollback as the missing-data case; page 1 stays at 1.
                        if (pageNo > 1) {
                            pageNo--;
                        }

                        showDataError(empty_tv, 2, notices, recyclerView);
                    }
                });
    }
}
