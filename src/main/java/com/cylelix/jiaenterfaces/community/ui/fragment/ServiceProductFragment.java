/*
 * Shows a paged, searchable list of collected service products for an int type, in a RecyclerView
 * with pull-to-refresh and load-more. setUpView wires the adapter and listener and loads page 1.
 * onRefresh, RefreshListData, doSearch and a bus event all set pageNo to 1 before calling getData,
 * while load-more raises it. The keyword stored by doSearch is sent with every later request, and
 * getData's callbacks clear or extend the shared beans list depending on pageNo.
 */
package com.cylelix.jiaenterfaces.community.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.community.adapter.FamilyServiceSearchAdapter;
import com.cylelix.jiaenterfaces.community.bean.ColletionServiceBean;
import com.cylelix.jiaenterfaces.community.bean.FamilyServiceDataBean;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.APPModel;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceProductFragment extends BaseFragment implements OnRefreshLoadMoreListener, FamilyServiceSearchAdapter.LongClickListener {

    /**
     * Read from the arguments as an int, then sent to the service as a string.
     */
    private int type;

    /**
     * Null until doSearch is called; after that it stays in effect for refreshes and later pages.
     */
    private String keyWord;

    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.empty_tv)
    TextView empty_tv;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Shared with the adapter and only changed in place, so notifyDataSetChanged reflects it.
     */
    private List<FamilyServiceDataBean.ProductsListBean> beans = new ArrayList<>();
    private FamilyServiceSearchAdapter adapter;
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Holds getPages() from the latest successful response, compared with pageNo in onLoadMore.
     */
    private int totalPage;

    public static ServiceProductFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        ServiceProductFragment fragment = new ServiceProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs; onEvent below depends on bus delivery.
        isBindEvent = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.fg_service_product;
    }

    @Override
    protected void setUpView(View view) {
        type = getArguments().getInt("type");
        smartRefresh.setOnRefreshLoadMoreListener(this);
        rcv.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rcv.setItemAnimator(new DefaultItemAnimator());
        rcv.addItemDecoration(new DeviderDecoration(mActivity, R.color.gray_F6, (int) getResources().getDimension(R.dimen.dimen_1dp)));
        adapter = new FamilyServiceSearchAdapter(mActivity, beans, "1");
        adapter.setLongClickListener(this);
        rcv.setAdapter(adapter);
        getData();
    }

    private void getData() {
        // Numbers are sent as strings, and keyWord may still be null on the first load.
        APPModel.getService().getCollectionData(type+"", keyWord, pageSize+"", pageNo+"").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ColletionServiceBean>() {
                    @Override
                    public void handleSuccess(ColletionServiceBean bean) {
                        if(smartRefresh==null){
                            return;
                        }
                        closeProgressDialog();
                        // Page 1 clears the list even when the response is empty, so a search with
                        // no results empties it; later pages append after the existing items.
                        if (pageNo == 1) {
                            smartRefresh.finishRefresh();
                            beans.clear();
                        } else {
                            smartRefresh.finishLoadMore();
                        }
                        totalPage = bean.getPages();
                        List<FamilyServiceDataBean.ProductsListBean> list = bean.getList();
                        // Only non-empty pages are appended and trigger a redraw.
                        if (list != null && list.size() > 0) {
                            beans.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                        showDataError(empty_tv, 1, beans, rcv);
                    }


                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);
                        if(smartRefresh==null){
                            return;
                        }
                        // Passing false marks the load as failed, and pageNo goes back so the same
                        // page is requested next time, for example from 4 back to 3.
                        if (pageNo > 1) {
                            smartRefresh.finishLoadMore(false);
                            pageNo--;
                        } else {
                            smartRefresh.finishRefresh(false);
                        }
                        closeProgressDialog();
                        showDataError(empty_tv, 2, beans, rcv);

                    }
                });
    }

    @Override
    public void RefreshListData() {
        super.RefreshListData();
        // Always reloads from page 1, keeping the current keyword.
        pageNo = 1;
        getData();
    }

    /**
     * Stores the keyword for all later requests and restarts at page 1; the progress dialog shown
     * here is closed by either callback.
     */
    public void doSearch(String key) {
        this.keyWord = key;
        pageNo = 1;
        showProgressDialog();
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With totalPage 2 and pageNo 2, no request is made and the footer reports no more data.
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

    @Override
    public void onLongClick() {
        beans.clear();
        showDataError(empty_tv, 1, beans, rcv);
    }

    /**
     * Runs on the main thread; only the product-service refresh type reloads page 1, and all other
     * event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BusEvent event) {
        switch (event.getType()) {
            case BusEvent.EventType.TYPE_REFRESH_PRODUCT_SERVICE:
                pageNo = 1;
                getData();
                break;
        }
    }
}
