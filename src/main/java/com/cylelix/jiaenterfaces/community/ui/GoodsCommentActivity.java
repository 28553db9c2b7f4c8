/*
 * Shows the user's goods comments in a paged list with pull-to-refresh and load-more. initViews
 * wires the adapter to the shared beans list and fetches page 1. onRefresh and onLoadMore then
 * adjust pageNo and call getData, whose main-thread callback replaces or appends items, finishes
 * the matching refresh or load-more state, and switches between list styling and empty or error
 * styling. pageNo, totalPage and beans are the state these paths share, and totalPage comes only
 * from the latest successful response.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.community.adapter.GoodsCommentAdapter;
import com.cylelix.jiaenterfaces.community.bean.GoodsCommentsListBean;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityMoudel;
import com.jakewharton.rxbinding4.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class GoodsCommentActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    public static void open(Context context){
        context.startActivity(new Intent(context, GoodsCommentActivity.class));
    }

    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.empty_tv)
    TextView empty_tv;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.my_comment_tv)
    TextView tvComments;

    /**
     * Page currently requested, starting at 1; handleFailed rolls it back when a load-more fails.
     */
    private int pageNo = 1 ;
    private int pageSize = 50 ;//一页展示50条
    /**
     * Page count from the last successful response. It stays 0 until the first reply, so a
     * load-more before then reports no more data.
     */
    private int totalPage ;
    /**
     * Same list instance the adapter holds, so it is cleared and appended in place and never
     * reassigned.
     */
    private List<GoodsCommentsListBean.MyEvaluationListBean.ListBean> beans = new ArrayList<>();
    private GoodsCommentAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_comment;
    }

    @OnClick(R.id.close_iv)
    public void close(){
        finish();
    }
   @OnClick(R.id.exit_iv)
    public void exit(){
       MainActivity.open(instance,true);
   }
    @Override
    protected void initViews() {
        rcv.setLayoutManager(new LinearLayoutManager(instance, RecyclerView.VERTICAL,false));
        rcv.setItemAnimator(new DefaultItemAnimator());
        adapter = new GoodsCommentAdapter(instance,beans);
        rcv.setAdapter(adapter);
        smartRefresh.setOnRefreshLoadMoreListener(this);
        // The progress indicator shown here is dismissed in both the success and the failure
        // callbacks, unless the views have already been unbound.
        showProgress();
        getData();
    }

    private void getData(){
        CommunityMoudel.getService().getGoodsCommentsList(pageNo,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<GoodsCommentsListBean>() {
                    @Override
                    public void handleSuccess(GoodsCommentsListBean listBean) {
                        // smartRefresh is null once the view binding has been unbound, so a reply
                        // that arrives after the screen has closed is ignored.
                        if(smartRefresh == null){
                            return;
                        }
                        dismissProgress();
                        totalPage = listBean.getMyEvaluationList().getPages();
                        if(listBean.getMyEvaluationList().getList() != null) {
                            // Page 1 means a refresh or the first load, so the old items are
                            // dropped before the new ones are added; later pages are appended.
                            // When the returned list is null no items change, and on page 1 the
                            // previous items remain.
                            if (pageNo == 1) {
                                beans.clear();
                                smartRefresh.finishRefresh();
                            } else{
                                smartRefresh.finishLoadMore();
                            }
                            beans.addAll(listBean.getMyEvaluationList().getList());
                            adapter.notifyDataSetChanged();
                        } else if (pageNo == 1) {
                            smartRefresh.finishRefresh();
                        } else {
                            smartRefresh.finishLoadMore();
                        }
                        // A non-empty list gets a gray background and no margin. An empty one gets
                        // a white background, with 12dp converted to pixels passed as the third
                        // margin value.
                        if(beans.size() > 0){
                            smartRefresh.setBackgroundColor(getResources().getColor(R.color.gray_F6));
                            Uiutils.setViewMargin(smartRefresh,0,0,0,0);
                        }else{
                            smartRefresh.setBackgroundColor(getResources().getColor(R.color.white));
                            Uiutils.setViewMargin(smartRefresh,0,0, Uiutils.dip2px(instance,12),0);
                        }
                        showErrorView(empty_tv,1,beans,rcv);
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        if(smartRefresh == null){
                            return;
                        }
                        // A failed load-more undoes the increment made in onLoadMore, so the next
                        // attempt asks for the same page. For example, a request for page 3 fails
                        // and pageNo returns to 2, so the next load-more requests page 3 again.
                        if(pageNo > 1){
                            pageNo--;
                            smartRefresh.finishLoadMore(false);
                        }else{
                            smartRefresh.finishRefresh(false);
                        }
                        smartRefresh.setBackgroundColor(getResources().getColor(R.color.white));
                        dismissProgress();
                        showErrorView(empty_tv,2,beans,rcv);
                        super.handleFailed(message, code);
                    }
                });
    }

    /**
     * Reloads using the current pageNo rather than resetting it.
     */
    @Override
    public void RefreshListData() {
        super.RefreshListData();
        getData();
    }

    @Override
    protected void setClickListener() {
        // throttleFirst passes only the first click in each 1000 ms window, so repeated taps open
        // MyCommentListActivity at most once per second.
        RxView.clicks(tvComments)
                .throttleFirst(1000,TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        MyCommentListActivity.openActivity(GoodsCommentActivity.this);
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With totalPage 3 and pageNo 3, loading ends in the no-more-data state instead of
        // requesting page 4.
        if(pageNo >= totalPage){
            smartRefresh.finishLoadMoreWithNoMoreData();
            return;
        }
        pageNo++;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // getData clears the list when on page 1, so resetting pageNo here makes the refresh
        // replace the items rather than append to them.
        pageNo = 1;
        getData();
    }
}
