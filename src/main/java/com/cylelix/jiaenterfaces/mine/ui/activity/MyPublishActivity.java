/*
 * Lists the user's published items in a pull-to-refresh RecyclerView with a divider line between
 * rows. getData requests page pageNo with a page size of Integer.MAX_VALUE, then replaces the list
 * on page 1 or appends on later pages and stores getTotal in totalPage. onRefresh and
 * RefreshListData restart at page 1, onLoadMore advances pageNo while it is below totalPage, and a
 * failure steps pageNo back. After each response showDataError updates the tvNoData view from the
 * current list.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.face.entity.MyPublishBean;
import com.cylelix.jiaenterfaces.mine.adapter.MyPublishAdapter;
import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.FaceMoudle;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布
 */

public class MyPublishActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.recyclerPublishes)
    RecyclerView recyclerPublishes;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    private List<FamilyBean> families;
    private MyPublishAdapter adapter;
    /**
     * A page size of Integer.MAX_VALUE asks for every item in one request.
     */
    private int pageNo = 1, pageSzie = Integer.MAX_VALUE;
    /**
     * Holds getTotal from the last successful response and is compared against pageNo in
     * onLoadMore.
     */
    private int totalPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_publishes;
    }

    @Override
    protected void initViews() {
        families = new ArrayList<>();
        adapter = new MyPublishAdapter(this, families);
        recyclerPublishes.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerPublishes.setItemAnimator(new DefaultItemAnimator());
        // The divider uses the gray_EEE colour and a thickness equal to the 1dp dimension
        // converted to pixels.
        recyclerPublishes.addItemDecoration(new DeviderDecoration(this, R.color.gray_EEE, (int) getResources().getDimension(R.dimen.dimen_1dp)));
        recyclerPublishes.setAdapter(adapter);
        smartRefresh.setOnRefreshLoadMoreListener(this);
        showProgress();
        getData();
    }

    private void getData() {
        FaceMoudle.getService().getMyPublishList(pageNo, pageSzie).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<MyPublishBean>() {
            @Override
            public void handleSuccess(MyPublishBean list) {
                dismissProgress();
                // A null list leaves families and the refresh state untouched, but showDataError
                // below still runs with mode 1.
                if (list.getList() != null) {
                    totalPage = list.getTotal();
                    // Page 1 replaces the list and ends the refresh animation; any other page
                    // appends and ends load-more.
                    if (pageNo == 1) {
                        families.clear();
                        smartRefresh.finishRefresh();
                    } else {
                        smartRefresh.finishLoadMore();
                    }
                    families.addAll(list.getList());
                    adapter.notifyDataSetChanged();
                }
                showDataError(tvNoData, 1, families);
            }

            @Override
            public void handleFailed(String msg, int code) {
                dismissProgress();
                // Steps back so a retried load-more requests the failed page again: a failure on
                // page 2 resets pageNo to 1.
                if (pageNo > 1) pageNo--;
                // Both animations are finished because the failed request could have come from
                // either gesture.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
                super.handleFailed(msg, code);
                showDataError(tvNoData, 2, families);
            }
        });
}

    @Override
    protected void setClickListener() {

    }

    @Override
    public void RefreshListData() {
        pageNo = 1;
        getData();
    }

    public static void startMyPublishActivity(Context context, String userId) {
        Intent i = new Intent(context, MyPublishActivity.class);
        // Passes the user id under the key "userId".
        i.putExtra("userId", userId);
        context.startActivity(i);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: if getTotal returned 4 and pageNo is 1, load-more requests page 2; once pageNo
        // reaches 4 the footer shows no more data.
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
}
