/*
 * Shows the delivery tracking for one order. open passes the order id through the intent;
 * initViews reads it and starts the fetch through CommunityAPI on an IO thread, with the
 * RecyclerView filled on the main thread. The response's header part sets the order number and
 * address labels. Its grouped lists are flattened into items as a title row followed by entries:
 * first the in-transit groups, then the signed-for group. A progress indicator is shown before the
 * request and dismissed on both success and failure.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.community.adapter.OrderTransationInfosAdapter;
import com.cylelix.jiaenterfaces.community.bean.OrderTransformInfoBean;
import com.cylelix.jiaenterfaces.community.bean.OrderTransformTitle;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单配送详情管理
 */

public class OrderQueryDetailActivity extends BaseActivity {
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvReceiveAddr)
    TextView tvReceiveAddr;
    @BindView(R.id.recyclerTransportations)
    RecyclerView recyclerTransportations;
    /**
     * Holds mixed rows, OrderTransformTitle headers followed by the entries under them, hence
     * List<Object>; the adapter is constructed with this list.
     */
    private OrderTransationInfosAdapter adapter;
    private List<Object> items;
    /**
     * Read from the "orderId" extra; null if the extra is missing, and passed unchanged to the
     * adapter and the request.
     */
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_transport_query;
    }

    /**
     * Order matters: the list, adapter and layout manager are set up before the request starts at
     * the end, so the success callback always has a list to fill.
     */
    @Override
    protected void initViews() {
        items = new ArrayList<>();
        adapter = new OrderTransationInfosAdapter(this,items);
        recyclerTransportations.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerTransportations.setItemAnimator(new DefaultItemAnimator());
        recyclerTransportations.setAdapter(adapter);
        orderId = getIntent().getStringExtra("orderId");
        adapter.setOrderId(orderId);
        getAllOrderTransformInfos();
    }

    /**
     * Nothing to wire here; no clickable views are bound in this screen.
     */
    @Override
    protected void setClickListener() {

    }

    private void getAllOrderTransformInfos(){
        showProgress();
        // observeOn moves the callbacks to the main thread, so handleSuccess and handleFailed can
        // update views directly.
        RetrofitUtils.getInstance().getService(CommunityAPI.class)
                .getAllOrderTransformInfo(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<OrderTransformInfoBean>() {
                    @Override
                    public void handleSuccess(OrderTransformInfoBean data) {
                        dismissProgress();
                        // When top is null the two labels keep whatever text they had.
                        OrderTransformInfoBean.TopMapBean top = data.getTopMap();
                        if(null != top){
                            tvOrderId.setText("订单编号："+top.getOrderNumber());
                            tvReceiveAddr.setText("收货地址："+top.getShippingAddress());
                        }
                        OrderTransformInfoBean.DataMapBean dataInfo = data.getDataMap();
                        // If dataInfo is null, items is neither cleared nor re-notified, so rows
                        // from any earlier load stay on screen.
                        if (null != dataInfo){
                            items.clear();
                            List<OrderTransformInfoBean.DataMapBean._$0Bean> zeroList = dataInfo.get_$0();
                            List<OrderTransformInfoBean.DataMapBean._$0Bean> oneList = dataInfo.get_$1();
                            List<OrderTransformInfoBean.DataMapBean._$0Bean> twoList = dataInfo.get_$2();
                            List threeList = dataInfo.get_$3();//已签收
                            List<OrderTransformInfoBean.DataMapBean._$0Bean> fourList = dataInfo.get_$4();
                            // Groups 0, 1, 2 and 4 share one header and group 3 gets its own; a
                            // header is added only when at least one of its lists is non-empty, so
                            // an all-empty response yields an empty list.
                            if( (null != zeroList && zeroList.size() > 0)
                                    || (null != oneList && oneList.size() > 0)
                                    || (null != twoList && twoList.size() > 0)
                                    || (null != fourList && fourList.size() > 0)){
                                OrderTransformTitle title = new OrderTransformTitle();
                                title.setOrderCollapseStatus(0);
                                // The count sums the non-null sizes; for example, group 0 with 2
                                // entries, group 1 with 1, group 2 null and group 4 with 3 gives
                                // "(6)", followed by 6 rows in the order 0, 1, 4.
                                title.setOrderStatus("运输中 （"
                                             +((null == zeroList?0:zeroList.size())
                                             + (null == oneList?0:oneList.size())
                                             + (null == twoList?0:twoList.size())
                                             + (null == fourList?0:fourList.size()))
                                             +"）");
                                items.add(title);
                                if(null != zeroList) items.addAll(zeroList);
                                if(null != oneList) items.addAll(oneList);
                                if (null != twoList) items.addAll(twoList);
                                if (null!= fourList) items.addAll(fourList);
                            }
                            if(null != threeList && threeList.size() > 0){
                                OrderTransformTitle title = new OrderTransformTitle();
                                // Both headers start with collapse status 0.
                                title.setOrderCollapseStatus(0);
                                title.setOrderStatus("已签收 （"+threeList.size()+"）");
                                items.add(title);
                                // threeList is a raw List, so its entries are added with no
                                // element type check.
                                items.addAll(threeList);
                            }
                            // One full refresh after both groups are built, rather than per-item
                            // notifications.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void handleFailed(String errInfo, int code) {
                        // The base handling runs first; the progress indicator is then dismissed,
                        // just as on success.
                        super.handleFailed(errInfo, code);
                        dismissProgress();
                    }
                });
    }

    /**
     * <其他地点通过此方法打开此界面>
     * @param context
     */
    public static void open(Context context,String orderId){
        // The "orderId" key must match the one read in initViews. No intent flags are added, so
        // the context should be an Activity for startActivity to succeed.
        Intent intent = new Intent(context,OrderQueryDetailActivity.class);
        intent.putExtra("orderId",orderId);
        context.startActivity(intent);
    }
}
