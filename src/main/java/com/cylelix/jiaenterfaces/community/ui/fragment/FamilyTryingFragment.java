/*
 * Shows a paged list of family trial items for a type string given at creation, in a RecyclerView
 * inside a pull-to-refresh and load-more layout. setUpView reads the type, wires the adapter and
 * listener, then calls getData. onRefresh sets pageNo to 1 and onLoadMore raises it, and getData's
 * callbacks either replace or extend the shared beans list depending on pageNo. After each
 * successful response a one-second timer restarts and redraws the whole list until onDestroy
 * cancels it.
 */
package com.cylelix.jiaenterfaces.community.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.community.adapter.FamilyTryAdapter;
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
 * 家庭试用列表
 */

public class FamilyTryingFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    /**
     * Read from the arguments in setUpView, then passed to the adapter and sent with every
     * request.
     */
    private String type;

    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.empty_tv)
    TextView empty_tv;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Shared with the adapter, so it is only changed in place (clear and addAll); assigning a new
     * list would leave the adapter showing the old one.
     */
    private List<FamilyTryBean.ListBean> beans = new ArrayList<>();
    private FamilyTryAdapter adapter;
    /**
     * One-based page of the next or current request; raised before a load-more request and lowered
     * again if that request fails.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Holds getTotal() from the latest successful response; onLoadMore compares pageNo against it.
     */
    private int totalPage;

    /**
     * At most one timer is kept; initTimer cancels the previous one before making a new one.
     */
    private CountDownTimer countDownTimer;

    /**
     * The type travels in the arguments bundle rather than a constructor, so setUpView can read it
     * back from getArguments().
     */
    public static FamilyTryingFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        FamilyTryingFragment fragment = new FamilyTryingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fg_family_try;
    }

    @Override
    protected void setUpView(View view) {
        type = getArguments().getString("type");
        rcv.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rcv.setItemAnimator(new DefaultItemAnimator());
        adapter = new FamilyTryAdapter(mActivity, beans, type);
        rcv.setAdapter(adapter);
        smartRefresh.setOnRefreshLoadMoreListener(this);
        getData();
    }

    @Override
    public void RefreshListData() {
        super.RefreshListData();
        getData();
    }

    private void getData() {
        CommunityMoudel.getService().getFamilyTryData(type, pageNo, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FamilyTryBean>() {
                    @Override
                    public void handleSuccess(FamilyTryBean bean) {
                        closeProgressDialog();
                        // smartRefresh is null once the view bindings are cleared, so a response
                        // arriving after the view is gone stops here.
                        if(smartRefresh==null){
                            return;
                        }
                        totalPage = bean.getTotal();
                        if (bean.getList() != null) {
                            // Page 1 replaces the list and later pages append: with 20 items per
                            // page, a refresh leaves 20 beans and the next load-more leaves 40.
                            if (pageNo == 1) {
                                smartRefresh.finishRefresh();
                                beans.clear();
                            } else {
                                smartRefresh.finishLoadMore();
                            }
                            beans.addAll(bean.getList());
                            adapter.notifyDataSetChanged();
                        } else {
                            // With no list in the response, both indicators are finished because
                            // either a refresh or a load-more may be pending; beans stay
                            // unchanged.
                            smartRefresh.finishRefresh();
                            smartRefresh.finishLoadMore();
                        }
                        // Restarted after every success so the rows keep being redrawn once a
                        // second.
                        initTimer();
                        if (beans.size() > 0) {
                            smartRefresh.setBackgroundColor(getResources().getColor(R.color.gray_F6));
                        }else{
                            smartRefresh.setBackgroundColor(getResources().getColor(R.color.white));
                        }
                        showDataError(empty_tv, 1,beans,rcv);
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        closeProgressDialog();
                        super.handleFailed(message, code);
                        if(smartRefresh==null){
                            return;
                        }
                        // A failed load-more undoes its increment: if loading page 3 fails, pageNo
                        // goes back to 2 and the next load-more asks for page 3 again.
                        if (pageNo > 1) {
                            pageNo--;
                            smartRefresh.finishLoadMore();
                        } else {
                            smartRefresh.finishRefresh();
                        }
                        showDataError(empty_tv, 2,beans,rcv);
                    }

                });

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With totalPage 3 and pageNo 3, no request is made and the footer shows that there is no
        // more data.
        if (pageNo >= totalPage) {
            smartRefresh.finishLoadMoreWithNoMoreData();
        } else {
            pageNo++;
            getData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        getData();
    }

    // Ticks every second to refresh the countdowns shown in the list
    private void initTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Long.MAX_VALUE as the duration makes the timer tick every 1000 ms until cancelled, so
        // onFinish has nothing to do.
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks can still arrive while the activity is finishing; skipping them avoids
                // redrawing a list that is going away.
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
