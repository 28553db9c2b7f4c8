/*
 * Shows a pull-to-refreshable list of bill records, filtered by the int type stored in the
 * fragment arguments. setUpView reads the type, builds the adapter over orders, and loads the
 * first data. Pull-to-refresh and RefreshListData both reload through getIntegrationBills. Each
 * load shows a progress dialog and requests every record in one page. On the main thread it then
 * replaces the contents of orders and hands the result to showDataError to switch between the list
 * and tvEmpty.
 */
package com.cylelix.jiaenterfaces.mine.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.mine.adapter.IntegrationBillAdapter;
import com.cylelix.jiaenterfaces.mine.entity.IntegrationBill;
import com.cylelix.jiaenterfaces.mine.entity.IntegrationBillBean;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class IntegrationBillFragment extends BaseFragment {

    /**
     * These are the candidate values for the type argument passed to getInstance.
     */
    public static final int IN = 1;
    public static final int OUT = 2;
    private List<IntegrationBill> orders;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    private IntegrationBillAdapter adapter;
    private int type;

    public static IntegrationBillFragment getInstance(int type) {
        IntegrationBillFragment fragment = new IntegrationBillFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setUpView(View rootView) {
        // The fragment must be created through getInstance; without arguments, getArguments()
        // returns null and this line throws.
        type = getArguments().getInt("type");
        // The list is created here and shared with the adapter; later loads only change its
        // contents.
        orders = new ArrayList<>();
        adapter = new IntegrationBillAdapter(getActivity(), orders);
        adapter.setType(type);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recycler.setItemAnimator(new DefaultItemAnimator());
        // Draws a 1dp divider in gray_EEE between rows.
        recycler.addItemDecoration(new DeviderDecoration(getContext(), R.color.gray_EEE, (int) getResources().getDimension(R.dimen.dimen_1dp)));
        recycler.setAdapter(adapter);
        getIntegrationBills();
    }

    @Override
    protected void setClickListener() {
        // The pull gesture reloads the data, and both callbacks call finishRefresh to stop the
        // refresh indicator.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getIntegrationBills();
            }
        });
    }

    private void getIntegrationBills() {
        showProgressDialog();
        // The request asks for page 1 with a page size of Integer.MAX_VALUE, so all records arrive
        // in a single response, and the type value is sent along with it.
        RetrofitUtils.getInstance().getService(MineAPI.class).getIntegrationBills(1, Integer.MAX_VALUE, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<IntegrationBillBean>() {
                    @Override
                    public void handleSuccess(IntegrationBillBean integrationBillBean) {
                        // unbind sets refreshLayout to null, so a reply that arrives after the
                        // view is gone stops here before it touches any views.
                        if (refreshLayout == null) {
                            return;
                        }

                        List<IntegrationBill> list = integrationBillBean.getList();

                        closeProgressDialog();
                        refreshLayout.finishRefresh();
                        // A null list keeps the previous rows, but showDataError below still runs
                        // with them.
                        if (list != null) {
                            orders.clear();
                            orders.addAll(list);

                            adapter.notifyDataSetChanged();
                        }

                        // This runs whether or not the rows were replaced; the failure callback
                        // makes the same call with 2 instead of 1.
                        showDataError(tvEmpty, 1, orders, null);
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        if (refreshLayout == null) {
                            return;
                        }
                        closeProgressDialog();
                        refreshLayout.finishRefresh();
                        super.handleFailed(message, code);

                        // On failure, orders still holds the rows from the last successful load.
                        showDataError(tvEmpty, 2, orders, null);
                    }
                });
    }

    @Override
    public void RefreshListData() {
        getIntegrationBills();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_integration_bill;
    }
}
