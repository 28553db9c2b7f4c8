/*
 * Lists family service orders, filtered by the keyword typed in editKey. Every trigger calls
 * getServiceOrders: onStart, pull-to-refresh, clearing the search box, the keyboard search action,
 * the adapter's cancel and receive callbacks, and a TYPE_REFRESH_FAMILYSERVICE_ORDERS bus event.
 * getServiceOrders fetches all matching orders in one request and replaces the contents of the
 * orders list shared with ServiceOrderAdapter. Results are handled on the main thread, where the
 * refresh animation is stopped and the empty view is updated.
 */
package com.cylelix.jiaenterfaces.community.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.community.adapter.ServiceOrderAdapter;
import com.cylelix.jiaenterfaces.community.bean.FamilyServiceOrderData;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityAPI;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 服务订单列表
 */
public class FamilyServiceOrderListFragment extends BaseFragment implements OnRefreshListener {

    @BindView(R.id.editKey)
    EditText editKey;
    @BindView(R.id.recyclerOrders)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout refreshLayout;
    private ServiceOrderAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it must be changed in place and never
     * reassigned after setUpView.
     */
    private List<FamilyServiceOrderData.ListBean> orders;



    @Override
    protected void setUpView(View view) {
        // Created before the adapter, because the adapter is given this instance.
        orders = new ArrayList<>();


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DeviderDecoration(getContext(), R.color.gray_EEE, (int) getResources().getDimension(R.dimen.dimen_10dp)));
        adapter = new ServiceOrderAdapter(getContext(), orders);
        // After an order is cancelled or received, the whole list is reloaded from the server
        // instead of being edited locally.
        adapter.setListener(new ServiceOrderAdapter.CancleListener() {
            @Override
            public void onCancle() {
                getServiceOrders();
            }


            @Override
            public void onReceived() {
                getServiceOrders();
            }
        });
        recyclerView.setAdapter(adapter);



    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so coming back from another screen reloads the list.
        getServiceOrders();

    }

    @Override
    protected void setClickListener() {
        super.setClickListener();

        refreshLayout.setOnRefreshListener(this);


        //搜索
        editKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Only a cleared box triggers a reload, which restores the unfiltered list; typing
                // does not search until the keyboard search action.
                if (TextUtils.isEmpty(s)) {
                    getServiceOrders();
                }
            }
        });

        editKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击搜索按钮
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getServiceOrders();
                }
                // Returns true for every editor action, including non-search ones, so each one is
                // reported as handled.
                return true;
            }
        });


    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_familyservice_orders;
    }

    /**
     * 获取服务订单列表
     */
    private void getServiceOrders() {
        // The box text is read when the call runs, so each trigger searches with whatever is typed
        // at that moment.
        String keyword = editKey.getText().toString();
        // Page 1 with Integer.MAX_VALUE as the page size asks for every matching order at once, so
        // this screen has no load-more step.
        RetrofitUtils.getInstance().getService(CommunityAPI.class).getServiceOrders(1, Integer.MAX_VALUE, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FamilyServiceOrderData>() {
                    @Override
                    public void handleSuccess(FamilyServiceOrderData familyServiceOrderData) {

                        // Stops the refresh header on each success, including requests that did
                        // not start from a pull, so it never keeps spinning.
                        refreshLayout.finishRefresh();


                        List<FamilyServiceOrderData.ListBean> list = familyServiceOrderData.getList();

                        // Clears before adding, so a null or empty result empties the screen
                        // instead of leaving stale orders.
                        orders.clear();
                        if (list != null && list.size() > 0) {
                            orders.addAll(list);
                        }

                        adapter.notifyDataSetChanged();
                        showDataError(tvEmpty, 1, orders, null);

                    }

                    @Override
                    public void handleFailed(String errMsg, int code) {
                        super.handleFailed(errMsg, code);

                        // On failure the old orders are dropped as well, and the empty view gets
                        // value 2 instead of 1.
                        orders.clear();
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                        showDataError(tvEmpty, 2, orders, null);

                    }
                });


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BusEvent event) {
        // Other event types are ignored; handling runs on the main thread because the annotation
        // asks for ThreadMode.MAIN.
        if (event.getType() == BusEvent.EventType.TYPE_REFRESH_FAMILYSERVICE_ORDERS) {
            getServiceOrders();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getServiceOrders();
    }
}
