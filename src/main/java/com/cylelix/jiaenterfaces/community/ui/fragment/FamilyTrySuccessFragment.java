/*
 * Shows a paged list of family try data from CommunityMoudel, with pull-to-refresh and load-more.
 * pageNo, totalPage and beans are shared state. onRefresh and onResume reset pageNo to 1, and
 * onLoadMore advances it. The callbacks in getData replace or append to beans, which
 * FamilyTrySuccessAdapter displays, and move pageNo back after a failed load-more.
 */
package com.cylelix.jiaenterfaces.community.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.community.adapter.FamilyTrySuccessAdapter;
import com.cylelix.jiaenterfaces.community.bean.FamilyTryBean;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityMoudel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 已试成功
 */
public class FamilyTrySuccessFragment extends BaseFragment implements OnRefreshLoadMoreListener {


    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.empty_tv)
    TextView empty_tv;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Shared with the adapter, so it is cleared and filled in place.
     */
    private List<FamilyTryBean.ListBean> beans = new ArrayList<>();
    private FamilyTrySuccessAdapter adapter;
    private int pageNo = 1;
    /**
     * Number of items asked for in each request.
     */
    private int pageSize = 50;
    /**
     * Set from getTotal() on each success and compared directly with pageNo in onLoadMore to
     * decide whether another page can be requested.
     */
    private int totalPage; //总页数
    private CountDownTimer countDownTimer;

    public static FamilyTrySuccessFragment newInstance() {
        Bundle args = new Bundle();
        FamilyTrySuccessFragment fragment = new FamilyTrySuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setUpView(View view) {
        rcv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rcv.setItemAnimator(new DefaultItemAnimator());
        adapter = new FamilyTrySuccessAdapter(mActivity, beans);
        rcv.setAdapter(adapter);
        smartRefresh.setOnRefreshLoadMoreListener(this);
        getData();
    }

    @Override
    public void RefreshListData() {
        super.RefreshListData();
        getData();
    }

    @Override
    protected int getLayout() {
        return R.layout.fg_family_try;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume restarts from page 1, so the next success replaces beans instead of
        // appending to them.
        pageNo = 1;
        getData();

    }

    private void getData() {

        CommunityMoudel.getService().getFamilyTryData("2", pageNo, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FamilyTryBean>() {
                    @Override
                    public void handleSuccess(FamilyTryBean familyTryBean) {
                        closeProgressDialog();

                        // A null smartRefresh means the views are no longer bound, so the callback
                        // stops before touching them.
                        if (smartRefresh == null) {
                            return;
                        }


                        totalPage = familyTryBean.getTotal();
                        // A null list leaves beans as they were.
                        if (null != familyTryBean.getList()) {
                            // Page 1 replaces the list and later pages append to it. For example,
                            // a refresh gives 50 items and one load-more adds the next 50, making
                            // 100.
                            if (pageNo == 1) {
                                beans.clear();
                                smartRefresh.finishRefresh();
                            } else {
                                smartRefresh.finishLoadMore();
                            }
                            beans.addAll(familyTryBean.getList());
                            adapter.notifyDataSetChanged();
                        } else {
                            // With no list it is not known which animation is running, so both are
                            // stopped.
                            smartRefresh.finishRefresh();
                            smartRefresh.finishLoadMore();
                        }

                        // The background is grey behind a non-empty list and white when the list
                        // is empty.
                        if (beans.size() > 0) {
                            smartRefresh.setBackgroundColor(getResources().getColor(R.color.gray_F6));
                        } else {
                            smartRefresh.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        showDataError(empty_tv, 1, beans, rcv);
                    }

                    @Override
                    public void handleFailed(String errMsg, int code) {
                        super.handleFailed(errMsg, code);
                        closeProgressDialog();


                        if (smartRefresh == null) {
                            return;
                        }

                        // Passing false ends both animations as failed.
                        smartRefresh.finishRefresh(false);
                        smartRefresh.finishLoadMore(false);

                        // Undoes the increment from onLoadMore so a retry asks for the same page;
                        // pageNo never drops below 1.
                        if (pageNo > 1) {
                            pageNo--;
                        }

                        showDataError(empty_tv, 2, beans, rcv);

                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, with totalPage 3 and pageNo 3 no request is made and the footer shows that
        // there is no more data; with pageNo 2 it becomes 3 and that page is loaded.
        if (pageNo >= totalPage) {
            smartRefresh.finishLoadMoreWithNoMoreData();
        } else {
            pageNo++;
            getData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 1;
        getData();
    }

    private void initTimer() {
        // A Long.MAX_VALUE duration with a 1000 ms interval ticks once a second for practically
        // unlimited time, redrawing every row on each tick.
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
    }
}
