/*
 * Lists the user's course and activity orders in pages of 10, filtered by the text in the search
 * box, and reloads them whenever something may have changed them. Every path goes through
 * getOrderData, which reads the current keyword and the shared pageNo and, on success, replaces or
 * appends to the orders list shared with OrderAdapter. Reloads are triggered by the refresh
 * layout, the search key, clearing the search box, the adapter callbacks, RESULT_OK for request
 * code REQUEST_REFUND or 11, and EventBus events of type 8, 7 and TYPE_REFRESH_COURSE_ORDERS. Each
 * trigger sets pageNo before calling, and a later page that is empty or fails is rolled back.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.community.adapter.OrderAdapter;
import com.cylelix.jiaenterfaces.community.bean.OrderBean;
import com.cylelix.jiaenterfaces.community.bean.OrderData;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityAPI;
import com.cylelix.jiaenterfaces.utils.pay.AlipayMap;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 简述：用户学习报名信息
 */

public class MyOrderActivity extends BaseActivity implements
        OnRefreshLoadMoreListener,OrderAdapter.OrderLinstener{

    /**
     * Shared by reference with the adapter and changed only in place.
     */
    private List<OrderBean> orders;
    private OrderAdapter adapter;
    /**
     * One-based page index read by getOrderData; each caller must set it before loading.
     */
    private int pageNo = 1;
    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerSignup)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * Request code checked in onActivityResult; RESULT_OK under it reloads page 1 and shows
     * progress.
     */
    public final static int REQUEST_REFUND = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_signup;
    }

    @Override
    protected void initViews() {
        titleView.setTitleText(getString(R.string.text_my_orders));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DeviderDecoration(this, R.color.transparent,
                (int)getResources().getDimension(R.dimen.dimen_5dp)));
        orders = new ArrayList<OrderBean>();
        adapter = new OrderAdapter(this, orders,this);
        recyclerView.setAdapter(adapter);
        showProgress();
        getOrderData();
    }

    @Override
    protected void setClickListener() {
        titleView.setOnIconRightBtnClickListener(new ZQTitleView.OnIconRightBtnClickListener() {
            @Override
            public void onClick(View view) {
                CommunityActivity.closeModule(MyOrderActivity.this,true);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(this);
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is handled, but returning true consumes every editor
                // action, so any other IME action does nothing here.
                if (i == EditorInfo.IME_ACTION_SEARCH){
                    // An empty box shows a toast instead of searching. The list for an empty
                    // keyword is reloaded by the text watcher below.
                    if (!TextUtils.isEmpty(editSearch.getText().toString())){
                        pageNo = 1;
                        showProgress();
                        getOrderData();
                    }else {
                        ToastUtils.showShort(R.string.input_keyword);
                    }
                }
                return true;
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box, for example by deleting its last character, reloads page 1
                // with an empty keyword and does not show progress.
                if (TextUtils.isEmpty(editable)){
                    pageNo = 1;
                    getOrderData();
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With no rows yet, load-more asks for page 1 again rather than page 2, for example after
        // a first load that returned nothing.
        if (orders.size() == 0){
            pageNo = 1;
        }else {
            pageNo++;
        }
        getOrderData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 1;
        getOrderData();
    }

    private void getOrderData() {
        // The keyword is read at request time, so a load-more continues the current search.
        String keyword = editSearch.getText().toString();
        // Requests 10 rows per page from a full URL built on API_COMMUNITY and passes the saved
        // userId. The work runs on io and the callbacks on the main thread.
        RetrofitUtils.getInstance().getService(CommunityAPI.class)
                .getOrdersList(APIConstance.API_COMMUNITY+"/course/activity/order/list", SPUtils.share().getString("userId"),keyword, pageNo,10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<OrderData>() {
                    @Override
                    public void handleSuccess(OrderData response) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        dismissProgress();
                        List<OrderBean> data = response.getList();
                        // Non-empty data replaces the list on page 1 and is appended on later
                        // pages, so two full pages of 10 give 20 rows.
                        if (data != null && data.size() > 0) {
                            if (pageNo == 1) {
                                orders.clear();
                            }
                            orders.addAll(data);
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty page 1 clears the old rows, so a new search with no hits
                            // shows an empty list. An empty later page only steps pageNo back, for
                            // example from 4 to 3.
                            if (pageNo == 1) {
                                orders.clear();
                                adapter.notifyDataSetChanged();
                            }else if (pageNo > 1){
                                pageNo--;
                            }
                        }
                        // Called with 1 after every success and with 2 after every failure,
                        // together with the current orders and the list view.
                        showErrorView(tvEmpty, 1,orders,recyclerView);
                    }

                    @Override
                    public void handleFailed(String errMsg, int code) {
                        super.handleFailed(errMsg, code);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        dismissProgress();
                        // A failed load keeps the rows already shown and undoes any load-more page
                        // increment.
                        if (pageNo > 1){
                            pageNo--;
                        }
                        showErrorView(tvEmpty, 2,orders,recyclerView);
                    }
                });
    }

    @Override
    public void RefreshListData() {
        refresh();
    }

    @Override
    public void refresh() {
        pageNo = 1;
        showProgress();
        getOrderData();
    }
    public static void startMyOrderActivity(Context context){
        context.startActivity(new Intent(context,MyOrderActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_REFUND:
                if (resultCode == RESULT_OK){
                    pageNo = 1;
                    showProgress();
                    getOrderData();
                }
                break;
            // Request code 11 reloads page 1 like REQUEST_REFUND, but without showing progress.
            case 11:

                if (resultCode == RESULT_OK){
                    pageNo = 1;
                    getOrderData();
                }
                break;
            default:
                break;
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BusEvent event) {
        // Progress is dismissed for every event, including types that do not trigger a reload.
        dismissProgress();
        if (event.getType() == 8) {
            if (event.getbValue()) {
                ToastUtils.showShort("支付成功");
                pageNo = 1;
                getOrderData();
            } else {
                ToastUtils.showShort(event.getMessage());
            }
        } else if (event.getType() == 7) {
            // Type 7 carries an AlipayMap. Its result status must equal the string "9000" to take
            // the success path; otherwise its memo is shown.
            AlipayMap alipayMap = (AlipayMap)event.getObj();
            if (alipayMap.getResultStatus().equals("9000")){
                ToastUtils.showShort("支付成功");
                pageNo = 1;
                getOrderData();
            }else{
                ToastUtils.showShort(alipayMap.getMemo());
            }
        } else if (event.getType() == BusEvent.EventType.TYPE_REFRESH_COURSE_ORDERS) {
            pageNo = 1;
            getOrderData();
        }
    }
}
