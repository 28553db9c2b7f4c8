/*
 * Two-column staggered grid of family-service products for one first-level category, with refresh
 * and load more. Requests go through FamilyServiceDataPresenter, which reports back through
 * getServiceDataSuccess or getServiceDataFail. The first request fires in setUpView if the
 * fragment is already visible, otherwise in setMenuVisibility when it becomes visible;
 * isFirstLoaded lets only one of the two fire per view setup. A page 1 result replaces the list,
 * and later pages are appended with ranged insert notifications.
 */
package com.cylelix.jiaenterfaces.community.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.community.adapter.FamilyServiceAdapter;
import com.cylelix.jiaenterfaces.community.bean.FamilyServiceDataBean;
import com.cylelix.jiaenterfaces.community.presenter.FamilyServiceDataPresenter;
import com.cylelix.jiaenterfaces.community.view.FamilyServiceDataView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class FamilyServiceDataFragment extends BaseFragment implements FamilyServiceDataView, OnRefreshLoadMoreListener {

    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.empty_tv)
    TextView empty_tv;

    private FamilyServiceDataPresenter presenter;
    private List<FamilyServiceDataBean.ProductsListBean> beans = new ArrayList<>();
    private FamilyServiceAdapter adapter;
    private int pageNo = 1;
    private int pageSize = 20;
    private int totalPage;
    private String productsName, transactionType, refundMechanismId, productsCategoryOneId, productsCategoryTwoId;
    private boolean isFirstLoaded = false;

    public static FamilyServiceDataFragment newInstance(String productsName, String productsCategoryOne) {
        Bundle args = new Bundle();
        args.putString("productsName", productsName);
        args.putString("productsCategoryOneId", productsCategoryOne);
        FamilyServiceDataFragment fragment = new FamilyServiceDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public FamilyServiceDataFragment() {
    }

    @Override
    protected int getLayout() {
        return R.layout.fg_family_service_data;
    }

    @Override
    protected void setUpView(View view) {
        // Set before the visibility check so setMenuVisibility can still trigger the first load if
        // the fragment is not visible yet.
        isFirstLoaded = true;
        Bundle bundle = getArguments();
        if (bundle != null) {
            productsName = bundle.getString("productsName");
            productsCategoryOneId = bundle.getString("productsCategoryOneId");
        }

        presenter = new FamilyServiceDataPresenter(mActivity, this);
        smartRefresh.setOnRefreshLoadMoreListener(this);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, the layout manager does not move items between columns by itself;
        // the scroll listener below calls invalidateSpanAssignments when the scroll stops near the
        // top.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rcv.setLayoutManager(layoutManager);
        // Item animations are off, so clearing and inserting items does not play change
        // animations.
        rcv.setItemAnimator(null);
        adapter = new FamilyServiceAdapter(mActivity, beans);
        rcv.setAdapter(adapter);
        //避免item瞬移
        rcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Must have at least as many slots as the layout manager has spans (two here);
                // each slot receives one column's first completely visible position.
                int[] position = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(position);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (position[0] == 1 || position[1] == 1) {
                        layoutManager.invalidateSpanAssignments();
                    }
                }
            }
        });
        if (isVisible()) {
            showProgressDialog();
            getData();
            isFirstLoaded = false;
        }
    }

    /*
     * 获取数据
     * */
    public void getData() {
        // Only the category id and paging values are sent; the other filters are passed as null.
        presenter.getFamilyService(null, productsCategoryOneId, null, null, null, "" + pageNo, "" + pageSize);
    }

    /*
     * 是否可见调用
     * */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // In a pager, setMenuVisibility(true) marks this page as the current one; together with
        // isFirstLoaded this defers the first request until then.
        if (menuVisible && isFirstLoaded) {
            showProgressDialog();
            getData();
            isFirstLoaded = false;
        }
    }

    @Override
    public void getServiceDataSuccess(FamilyServiceDataBean bean) {
        if (smartRefresh == null)
            return;
        closeProgressDialog();
        // Page 1 clears the list and notifies a full change before appending, so the ranged insert
        // below starts at position 0.
        if (pageNo == 1) {
            smartRefresh.finishRefresh();
            beans.clear();
            adapter.notifyDataSetChanged();
        } else
            smartRefresh.finishLoadMore();
        // onLoadMore compares pageNo against this value to decide whether to request another page.
        totalPage = bean.getProductsCount();
        if (bean.getProductsList() != null && bean.getProductsList().size() > 0) {
            // Example: 20 items already shown and 20 new ones give notifyItemRangeInserted(20,
            // 20).
            int start = beans.size();
            beans.addAll(bean.getProductsList());
            adapter.notifyItemRangeInserted(start, beans.size() - start);
        }
        showDataError(empty_tv, 1, beans, rcv);
        // Gray background while items are shown, white when the list is empty.
        smartRefresh.setBackgroundColor(getResources().getColor(R.color.gray_F6F6F));
        if (beans.size() == 0) {
            smartRefresh.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void getServiceDataFail(String msg) {
        if (smartRefresh == null)
            return;
        closeProgressDialog();
        // finishRefresh(false) and finishLoadMore(false) end the indicators as failed; a failed
        // later page steps pageNo back so the next load more asks for it again.
        if (pageNo == 1) {
            smartRefresh.finishRefresh(false);
        } else {
            smartRefresh.finishLoadMore(false);
            pageNo--;
        }
        showDataError(empty_tv, 2, beans, rcv);
        smartRefresh.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    public void RefreshListData() {
        super.RefreshListData();
        pageNo = 1;
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Once pageNo reaches totalPage, load more shows no-more-data instead of requesting.
        if (pageNo >= totalPage)
            smartRefresh.finishLoadMoreWithNoMoreData();
        else {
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
