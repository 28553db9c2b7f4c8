/*
 * Shows the user's orders in a list that can be filtered by a search keyword, and lets each order
 * be cancelled or opened for payment. initViews builds the list over the shared orders list and
 * loads every order. A search action, or emptying the search box, reloads the list. Cancelling an
 * order, or returning from the detail screen with RESULT_OK, also reloads it using the current box
 * text. ordersRequestSeq tags each load so that only the newest response replaces the list.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.circle.adapter.MyOrderAdapter;
import com.cylelix.jiaenterfaces.circle.entry.MyOrder;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleApi;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @Name: MyOrdersListActivity
 * @Description: (我的订单)
 */
public class MyOrdersListActivity extends BaseActivity implements MyOrderAdapter.OrderListener {
    /**
     * Request code handed to the detail screen; onActivityResult matches it to know a payment
     * screen has returned.
     */
    private static final int REQUEST_PAY = 10;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.recyclerOrders)
    RecyclerView recyclerOrders;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    /**
     * The activity owns this list and hands the same reference to the adapter, so loads clear and
     * refill it in place and must then notify the adapter rather than swap the list.
     */
    private List<MyOrder.ListBean> orders;
    private MyOrderAdapter adapter;
    /**
     * Incremented by every getOrders call. Each response compares its captured value with this
     * one: if a search for "abc" gets 2 and clearing the box then gets 3, only the response tagged
     * 3 may change the list.
     */
    private int ordersRequestSeq;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_orders;
    }

    @Override
    protected void initViews() {
        recyclerOrders.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerOrders.setItemAnimator(new DefaultItemAnimator());
        recyclerOrders.addItemDecoration(new DeviderDecoration(this,
                R.color.gray_F9F9F9, (int) getResources().getDimension(R.dimen.dimen_10dp)));

        // Created before the adapter because the adapter is given this exact reference.
        orders = new ArrayList<>();
        adapter = new MyOrderAdapter(MyOrdersListActivity.this, orders);
        adapter.setListener(this);
        recyclerOrders.setAdapter(adapter);
        // The first load passes no keyword, the same call the text watcher makes when the box is
        // emptied.
        getOrders(null);
    }

    @Override
    protected void setClickListener() {
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search IME action starts a query, but returning true consumes every
                // editor action, this one included.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = editSearch.getText().toString();
                    // An empty keyword is not sent; a toast asks for input, and clearing the box
                    // is handled by the watcher below.
                    if (!TextUtils.isEmpty(keyword)) {
                        getOrders(keyword);
                    } else {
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
                // Runs after every edit but acts only when the text length reaches 0, for example
                // after deleting the last character. It then reloads the unfiltered list.
                if(editable.length() == 0){
                    getOrders(null);
                }
            }
        });
    }

    /**
     * 获取订单数据
     */
    private void getOrders(String keyword) {
        showProgress();
        // Captures this request's sequence number for the staleness check in handleSuccess.
        final int requestSeq = ++ordersRequestSeq;
        // Page 1 with a size of Integer.MAX_VALUE asks for all matching orders in one request, so
        // this screen does no paging.
        RetrofitUtils.getInstance().getService(CircleApi.class)
                .getOrders(1, Integer.MAX_VALUE, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<MyOrder>() {
                    @Override
                    public void handleSuccess(MyOrder myOrder) {
                        // Progress is hidden before the sequence check, so every response closes
                        // the spinner, current or not.
                        dismissProgress();
                        if (requestSeq != ordersRequestSeq) {
                            return;
                        }
                        List<MyOrder.ListBean> list = myOrder.getList();
                        // A null list leaves the previous orders shown; the empty check below then
                        // works from whatever the list still holds.
                        if (list != null) {
                            orders.clear();
                            orders.addAll(list);
                            adapter.notifyDataSetChanged();
                        }

                        // The text, colour and icon are set again on each empty result because the
                        // failure branch puts different text and a different icon into the same
                        // view.
                        if (orders.size() == 0) {
                            tvNoData.setVisibility(View.VISIBLE);
                            tvNoData.setText("你还没有订单呢");
                            tvNoData.setTextColor(getResources().getColor(R.color.black_666));
                            tvNoData.setCompoundDrawablePadding(Uiutils.dip2px(MyOrdersListActivity.this, 40));
                            tvNoData.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_no_course), null, null);
                        } else {
                            tvNoData.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                        // On failure, orders already shown stay visible; the failure message
                        // appears only when the list is empty.
                        if (orders.size() != 0) {
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            tvNoData.setVisibility(View.VISIBLE);
                            tvNoData.setCompoundDrawablePadding(Uiutils.dip2px(MyOrdersListActivity.this, 40));
                            // LinkMovementMethod makes any clickable spans in failedString respond
                            // to taps.
                            tvNoData.setMovementMethod(LinkMovementMethod.getInstance());
                            tvNoData.setText(failedString);
                            tvNoData.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.data_load_failed), null, null);
                        }
                    }
                });
    }


    @Override
    public void RefreshListData() {
        // Reloads with the current box text, which may be an empty string rather than null.
        String keyword = editSearch.getText().toString();
        getOrders(keyword);
    }

    public static void openMyOrders(Context context) {
        context.startActivity(new Intent(context, MyOrdersListActivity.class));
    }


    @Override
    public void onCancelOrder(String id) {
        cancleOrder(id);
    }

    @Override
    public void onPay(String orderId, String orderNumber) {
        // Opened for a result so that a successful return with REQUEST_PAY triggers a reload.
        CircleOrderDetailActivity.openActivity(MyOrdersListActivity.this, orderId, orderNumber, REQUEST_PAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a cancelled result leaves the list unchanged.
        if (requestCode == REQUEST_PAY && resultCode == RESULT_OK) {
            getOrders(editSearch.getText().toString());
        }
    }

    /**
     * 取消订单
     *
     * @param orderId
     */
    private void cancleOrder(String orderId) {
        // After a successful cancel, the whole list is fetched again with the current keyword
        // instead of the row being removed locally. On failure, only the progress is hidden.
        showProgress();
        RetrofitUtils.getInstance().getService(CircleApi.class)
                .cancelOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber() {
                    @Override
                    public void handleSuccess(Object o) {
                        dismissProgress();
                        String keyword = editSearch.getText().toString();
                        getOrders(keyword);
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });
    }
}
