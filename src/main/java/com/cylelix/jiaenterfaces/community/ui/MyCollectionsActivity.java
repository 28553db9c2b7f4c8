/*
 * Shows the user's collections as a paged list of 10 items with pull-to-refresh and load-more.
 * pageNo is the shared state. onResume, onRefresh and RefreshListData reset it to 1; onLoadMore
 * advances it; and getCollections reads it both when it sends the request and when the callback
 * decides whether to replace or append. Results go into the collections list that
 * MyCollectionAdapter also holds. The adapter calls back through onRemoveCollection to drop a row
 * locally.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.community.adapter.MyCollectionAdapter;
import com.cylelix.jiaenterfaces.community.bean.CollectionBean;
import com.cylelix.jiaenterfaces.community.bean.CollectionData;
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

public class MyCollectionsActivity extends BaseActivity implements OnRefreshLoadMoreListener, MyCollectionAdapter.CollectionLlistener {


    @BindView(R.id.smartRefresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerCollections)
    RecyclerView recyclerCollections;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    private MyCollectionAdapter adapter;
    /**
     * One-based page number. A load that fails or returns nothing moves it back one, so the next
     * load-more asks for the same page again: page 2 loaded, load more sets 3, empty result sets
     * it back to 2.
     */
    private int pageNo = 1;

    /**
     * Shared with the adapter and only changed in place; it is created in initViews before any
     * fetch can start.
     */
    private List<CollectionBean> collections;

    public static void startCollectionActivity(Context context) {
        context.startActivity(new Intent(context, MyCollectionsActivity.class));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collections;
    }

    @Override
    protected void initViews() {
        recyclerCollections.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerCollections.addItemDecoration(new DeviderDecoration(this, R.color.gray_EEE, (int) getResources().getDimension(R.dimen.dimen_1dp)));
        recyclerCollections.setItemAnimator(new DefaultItemAnimator());

        collections = new ArrayList<>();
        // The activity passes itself as the CollectionLlistener, so removals reach
        // onRemoveCollection.
        adapter = new MyCollectionAdapter(this, collections,this);
        recyclerCollections.setAdapter(adapter);

    }

    @Override
    protected void setClickListener() {
        // One listener object handles both the refresh gesture and the load-more gesture.
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With nothing loaded yet, load-more fetches page 1 rather than skipping to page 2.
        if (collections.size() == 0) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        getCollections();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        getCollections();
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageNo = 1;
        showProgress();
        getCollections();
    }


    private void getCollections() {
        // The user id is read from SPUtils on every call; the page size is fixed at 10.
        RetrofitUtils.getInstance().getService(CommunityAPI.class)
                .getCollections(APIConstance.API_COMMUNITY + "/course/activity/collection/list", SPUtils.share().getString("userId"), pageNo, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<CollectionData>() {
                    @Override
                    public void handleSuccess(CollectionData collectionData) {
                        dismissProgress();
                        // Both indicators are finished whichever gesture started the request,
                        // since nothing records which one did.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        List<CollectionBean> list = collectionData.getList();
                        if (list != null && list.size() != 0) {
                            // Page 1 replaces the list and later pages append, so loading pages 1
                            // then 2 leaves 20 rows.
                            if (pageNo == 1)
                                collections.clear();
                            collections.addAll(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty first page empties the list. An empty later page only steps
                            // pageNo back, leaving the loaded rows as they are.
                            if (pageNo == 1) {
                                //刷新
                                collections.clear();
                                adapter.notifyDataSetChanged();
                            } else if (pageNo > 1) {
                                pageNo--;
                            }
                        }
                        showDataError(tvNoData, 1, collections);
                    }

                    @Override
                    public void handleFailed(String message, int errorType) {
                        super.handleFailed(message, errorType);
                        dismissProgress();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // Undoes the advance made by onLoadMore so the failed page is requested
                        // again next time.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        if (collections.size()==0){
                            tvNoData.setVisibility(View.VISIBLE);
                        }else {
                            tvNoData.setVisibility(View.GONE);
                        }
                        showDataError(tvNoData, 2, collections);
                    }
                });
    }

    /**
     * 从第一页重新加载
     */
    @Override
    public void RefreshListData() {
        // Reloads from page 1 without showing progress, unlike onResume.
        pageNo=1;
        getCollections();
    }

    @Override
    public void onRemoveCollection(int position) {
        // Removes only the local row at that position; pageNo and the server data are not touched
        // here.
        collections.remove(position);
        adapter.notifyDataSetChanged();
    }
}
