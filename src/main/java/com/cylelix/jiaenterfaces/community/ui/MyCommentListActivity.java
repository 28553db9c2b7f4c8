/*
 * Shows the user's product reviews as a paged list under a header with avatar, nickname and review
 * count. initViews builds the adapter over the shared commentItems list and loads page 1.
 * Pull-down sets pageNum back to 1 and pull-up increments it, and both then call getMyComments.
 * Its success callback replaces commentItems on page 1 and appends to it on later pages. A later
 * page that returns no list, or any failed load, rolls pageNum back so that the next load-more
 * asks for the same page again.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.community.adapter.CommentsAdapter;
import com.cylelix.jiaenterfaces.community.bean.MyCommentBean;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityAPI;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

//我评价的商品页面
public class MyCommentListActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.imgAvatar)
    EaseImageView imgAvatar;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvCommentNum)
    TextView commentNum;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerComments)
    RecyclerView recyclerComments;
    /**
     * Shared by reference with the adapter. It is assigned only in initViews and is afterwards
     * changed only in place, so the adapter always sees the current rows.
     */
    private List<MyCommentBean.MyEvaluationListBean.CommentItem> commentItems;
    private CommentsAdapter adapter;
    /**
     * One-based page index sent with each request. It is advanced before a load-more and undone
     * when that page brings no list or fails.
     */
    private int pageNum = 1;
    @OnClick(R.id.imgBack)
    void onBackClick(){
        finish();
    }
    @OnClick(R.id.imgClose)
    void onCloseClick(){
        // Unlike the back icon, which simply finishes, the close icon opens GoodsProbationActivity
        // with true.
        GoodsProbationActivity.open(this,true);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_comment_list;
    }

    @Override
    protected void initViews() {
        Uiutils.StatusBarLightMode(this, R.color.red_f9eee9);
        commentItems = new ArrayList<>();
        adapter = new CommentsAdapter(this, commentItems);
        recyclerComments.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerComments.addItemDecoration(new DeviderDecoration(this, R.color.transparent,
                (int)getResources().getDimension(R.dimen.dimen_12dp)));
        recyclerComments.setItemAnimator(new DefaultItemAnimator());
        recyclerComments.setAdapter(adapter);
        // The progress shown here is dismissed by whichever callback of getMyComments runs.
        showProgress();
        getMyComments();
    }

    @Override
    protected void setClickListener() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The increment happens before the request. If that page comes back without a list or
        // fails, getMyComments decrements it again, for example from 2 to 3 and back to 2.
        pageNum++;
        getMyComments();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        getMyComments();
    }

    private void getMyComments(){
        // Asks for 15 items per page. The request runs on the io scheduler and its callbacks on
        // the main thread, so they can touch views directly.
        RetrofitUtils.getInstance().getService(CommunityAPI.class)
                .getMyCommentList(pageNum,15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<MyCommentBean>() {
                    @Override
                    public void handleSuccess(MyCommentBean response) {
                        dismissProgress();
                        // Both finish calls run whichever gesture started the load, so the
                        // indicator stops in either case.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (!TextUtils.isEmpty(response.getUserPortraitUrl())) {
                            ImageLoadUitls.loadHeaderImage(imgAvatar, response.getUserPortraitUrl());
                        }
                        tvUserName.setText(response.getNickName());
                        // Concatenating with an empty string turns the count into text for
                        // setText.
                        commentNum.setText(""+response.getMyEvaluationCount());
                        MyCommentBean.MyEvaluationListBean listBean = response.getMyEvaluationList();
                        if (listBean != null){
                            List<MyCommentBean.MyEvaluationListBean.CommentItem> items =
                                    listBean.getList();
                            if (items != null){
                                // Page 1 replaces the list, so a pull-down refresh drops the old
                                // rows instead of duplicating them; later pages append.
                                if (pageNum == 1){
                                    commentItems.clear();
                                }
                                commentItems.addAll(items);
                                adapter.notifyDataSetChanged();

                            }else {
                                // A null list on a later page adds nothing, so the page index goes
                                // back, for example from 3 to 2. On page 1 it stays at 1.
                                if (pageNum > 1){
                                    pageNum--;
                                }
                            }
                        }else if (pageNum > 1){
                            pageNum--;
                        }
                    }

                    @Override
                    public void handleFailed(String errMsg, int code) {
                        super.handleFailed(errMsg, code);
                        dismissProgress();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A failure appends nothing and keeps the rows already shown. Stepping the
                        // page back lets the next load-more retry the same page.
                        if (pageNum > 1){
                            pageNum--;
                        }
                    }
                });
    }
    /**
     * Takes any Context and passes no extras; everything the screen shows comes from
     * getMyCommentList.
     */
    public static void openActivity(Context context){
        context.startActivity(new Intent(context,MyCommentListActivity.class));
    }
}
