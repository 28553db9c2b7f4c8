/*
 * Shows a company's home page. initViews reads the "ID" and "fromType" extras, sets up a product
 * list, and starts two independent requests: one for the header (name, avatar, counts,
 * description, collected state) and one for the product list. The collect icon toggles the
 * collection on the server and, on success, reloads the header and posts a refresh event. Each
 * request opens the progress indicator and closes it when it completes, and the product request
 * also drives the empty-state view through showDataError.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.community.adapter.ProductAdapter;
import com.cylelix.jiaenterfaces.community.bean.EnterpriseBean;
import com.cylelix.jiaenterfaces.community.bean.EnterpriseData;
import com.cylelix.jiaenterfaces.community.bean.EnterpriseProduct;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.APPModel;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityAPI;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * function:企业主页
 */
public class EnterpriseDetailActivity extends BaseActivity {

    @BindView(R.id.recyclerProducts)
    RecyclerView recyclerView;
    /**
     * Backing list shared with adapter. It is cleared and refilled in place, so the adapter keeps
     * seeing the same instance.
     */
    private List<EnterpriseProduct> products;
    private ProductAdapter adapter;
    @BindView(R.id.tvEnterpriseName)
    TextView tvEnterpriseName;
    @BindView(R.id.imgAvatar)
    EaseImageView imgAvatar;
    @BindView(R.id.tvServeNum)
    TextView tvServeNum;
    @BindView(R.id.tvCollectNum)
    TextView tvCollectNum;
    @BindView(R.id.checkCollect)
    ImageView checkCollect;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * Set only from the header response, so after each toggle it reflects what the server returns.
     */
    private int isCollect; //是否收藏 0：未收藏，1：已收藏

    private int fromType;
    private String resourceId;

    @OnClick(R.id.imgBack)
    void onBackClick() {
        finish();
    }

    /**
     * Unlike imgBack, which only finishes this screen, this opens MainActivity with true as its
     * argument.
     */
    @OnClick(2131296844)
    void onCloseClick() {
        MainActivity.open(this, true);
    }

    @OnClick(R.id.checkCollect)
    void onCollectCheckClick() {
        manageCollection();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_activity;
    }

    @Override
    protected void setClickListener() {

    }

    @Override
    protected void initViews() {
        Uiutils.setTranslateMode(this);
        // fromType defaults to 0 when absent. resourceId is the key for all three requests,
        // including the collection toggle.
        fromType = getIntent().getIntExtra("fromType", 0);
        resourceId = getIntent().getStringExtra("ID");

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Draws a one-dp divider in gray_EEE between product rows.
        recyclerView.addItemDecoration(new DeviderDecoration(this, R.color.gray_EEE, (int) (getResources().getDimension(R.dimen.dimen_1dp))));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        products = new ArrayList<>();
        adapter = new ProductAdapter(this, products);
        recyclerView.setAdapter(adapter);

        // The two requests run in parallel, and each shows and dismisses the progress indicator
        // itself; which one finishes first is not fixed.
        getEnterpriseInfo();
        getEnterpriseData();
    }

    public static void openEnterpriseHomeActivity(Context context, String id, int fromType) {
        Intent intent = new Intent(context, EnterpriseDetailActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("fromType", fromType);
        context.startActivity(intent);
    }

    private void getEnterpriseData() {
        showProgress();
        RetrofitUtils.getInstance().getService(CommunityAPI.class)
                .getEnterpriseProducts(resourceId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<EnterpriseData>() {
                    @Override
                    public void handleSuccess(EnterpriseData data) {
                        dismissProgress();
                        List<EnterpriseProduct> list = data.getList();
                        // A null list keeps the previous products but still updates the empty
                        // state.
                        if (list != null) {
                            products.clear();
                            products.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                        // Passes 1 on success and 2 on failure, together with the current list, so
                        // showDataError can decide what tvEmpty shows.
                        showDataError(tvEmpty, 1, products);
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);
                        dismissProgress();
                        showDataError(tvEmpty, 2, products);
                    }
                });
    }

    /**
     * A refresh reloads only the product list, not the header.
     */
    @Override
    public void RefreshListData() {
        getEnterpriseData();
    }

    private void getEnterpriseInfo() {
        showProgress();
        RetrofitUtils.getInstance().getService(CommunityAPI.class)
                .getEnterpriseData(resourceId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<EnterpriseBean>() {
                    @Override
                    public void handleSuccess(EnterpriseBean bean) {
                        dismissProgress();
                        if (bean != null) {
                            ImageLoadUitls.loadHeaderImage(imgAvatar, bean.getUrl());
                            tvEnterpriseName.setText(bean.getName());
                            // Concatenating with "" turns the numeric counts into text. Passing an
                            // int straight to setText would be read as a string resource id.
                            tvServeNum.setText("" + bean.getProductNum());
                            tvCollectNum.setText("" + bean.getCollectNum());
                            isCollect = bean.getIsCollect();
                            // A value of 0 shows the uncollected icon; any other value shows the
                            // collected icon.
                            checkCollect.setImageResource(isCollect == 0 ? R.drawable.icon_product_uncollected :
                                    R.drawable.icon_product_collected);
                            tvDesc.setText(bean.getServiceContent());
                        }
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);
                        dismissProgress();
                    }
                });
    }

    private void manageCollection() {
        // The first argument is fixed at "1". The second is "0" while uncollected and "1"
        // otherwise, e.g. isCollect 0 sends ("1", "0", resourceId).
        APPModel.getService().manageCollection("1", isCollect == 0 ? "0" : "1", resourceId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<String>() {
                    @Override
                    public void handleSuccess(String result) {
                        // Instead of flipping isCollect locally, the header is fetched again, so
                        // the icon and collect count come from the server.
                        getEnterpriseInfo();
                        // Event 41 (no payload) has the collected companies (CompanyFragment) reload.
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_COMPANY, null));
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        // On failure, isCollect and the icon stay as they were.
                        super.handleFailed(message, code);
                    }
                });
    }
}
