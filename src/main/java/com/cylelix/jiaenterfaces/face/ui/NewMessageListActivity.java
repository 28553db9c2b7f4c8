package com.cylelix.jiaenterfaces.face.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.face.adapter.NewMessageAdapter;
import com.cylelix.jiaenterfaces.face.entity.FaceListBean;
import com.cylelix.jiaenterfaces.face.entity.MessageHint;
import com.cylelix.jiaenterfaces.face.entity.UnreadMsgListData;
import com.cylelix.jiaenterfaces.mine.ui.activity.X5DynamicDetailActivity;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.FaceAPI;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息提醒: likes, comments, replies and mentions on family (businessType 1) or circle
 * (businessType 2) dynamics. Opening it counts as reading them, so the caller gets RESULT_OK to
 * refresh its unread count.
 */
public class NewMessageListActivity extends BaseActivity implements OnRefreshLoadMoreListener,
        NewMessageAdapter.ItemClickListener {

    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerMessages)
    RecyclerView recyclerMessages;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    private int businessType;
    private String circleId;
    private List<MessageHint> messages = new ArrayList<>();
    private NewMessageAdapter adapter;
    private int pageNum = 1;
    private int pageSize = 20;
    private int totalPage;

    /**
     * circleId narrows circle messages to one circle; it may be null.
     */
    public static void openNewMessageListActivity(Activity context, int businessType, int requestCode, String circleId) {
        Intent intent = new Intent(context, NewMessageListActivity.class);
        intent.putExtra("businessType", businessType);
        intent.putExtra("circleId", circleId);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_message_list;
    }

    @Override
    protected void initViews() {
        titleView.setTitleText(getString(R.string.text_message_remind));
        businessType = getIntent().getIntExtra("businessType", NewMessageAdapter.BUSINESS_FAMILY);
        circleId = getIntent().getStringExtra("circleId");
        recyclerMessages.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerMessages.setItemAnimator(new DefaultItemAnimator());
        recyclerMessages.addItemDecoration(new DeviderDecoration(this, R.color.gray_EEE, (int) getResources().getDimension(R.dimen.dimen_1dp)));
        adapter = new NewMessageAdapter(this, messages, this);
        recyclerMessages.setAdapter(adapter);
        setResult(RESULT_OK);
        showProgress();
        getMessages();
    }

    @Override
    protected void setClickListener() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        getMessages();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (pageNum >= totalPage) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            pageNum++;
            getMessages();
        }
    }

    @Override
    public void RefreshListData() {
        pageNum = 1;
        getMessages();
    }

    private void getMessages() {
        RetrofitUtils.getInstance().getService(FaceAPI.class)
                .getUnReadMsgList(businessType, pageNum, pageSize, circleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<UnreadMsgListData>() {
                    @Override
                    public void handleSuccess(UnreadMsgListData data) {
                        dismissProgress();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Page 1 replaces the list and later pages append to it.
                        if (pageNum == 1) {
                            messages.clear();
                        }
                        if (data != null) {
                            totalPage = data.getPages();
                            if (data.getList() != null) {
                                messages.addAll(data.getList());
                            }
                        }
                        adapter.notifyDataSetChanged();
                        showDataError(tvEmpty, 1, messages);
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);
                        dismissProgress();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A failed load-more asks for the same page next time.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        showDataError(tvEmpty, 2, messages);
                    }
                });
    }

    /**
     * The message names its dynamic by id only, so the dynamic is fetched before its detail opens.
     */
    @Override
    public void onItemClick(String id) {
        showProgress();
        RetrofitUtils.getInstance().getService(FaceAPI.class)
                .getDynamicDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FaceListBean.ListBean>() {
                    @Override
                    public void handleSuccess(FaceListBean.ListBean bean) {
                        dismissProgress();
                        X5DynamicDetailActivity.openDynamicDetail(instance, bean, 0);
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);
                        dismissProgress();
                    }
                });
    }
}
