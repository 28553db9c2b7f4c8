/*
 * Lists the services a gift-card batch can be used for and shows the resource that provides them.
 * The batch ID comes from a deep-link URI, which must carry a userId matching the stored one, or
 * from the "cardBatchId" extra that open writes. After the list is set up, getData fetches through
 * CommunityMoudel and fills the resource header, the VIP flag and the product list. Tapping the
 * card row opens the resource's enterprise page, and the close icon finishes the screen.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.community.adapter.FamilyServiceSearchAdapter;
import com.cylelix.jiaenterfaces.community.bean.FamilyServiceDataBean;
import com.cylelix.jiaenterfaces.community.bean.GiftServiceBean;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.LoginUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityMoudel;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class GiftCardServiceActivity extends BaseActivity {
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.service_iv)
    ImageView service_iv;
    @BindView(R.id.service_name_tv)
    TextView service_name_tv;
    @BindView(R.id.card_ll)
    LinearLayout linearCard;

    /**
     * Created in initViews over beans, which is refilled in place so the adapter keeps seeing the
     * same list.
     */
    private FamilyServiceSearchAdapter adapter;
    private List<FamilyServiceDataBean.ProductsListBean> beans=new ArrayList<>();
    private String cardBatchId;
    /**
     * Set only by a successful load; until then it is null, and a tap on the card row passes that
     * value on.
     */
    private String resourceId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_card_service;
    }

    /**
     * Writes the "cardBatchId" extra that initViews reads when the activity is not started from a
     * URI.
     */
    public static void open(Context context, String cardBatchId) {
        Intent intent = new Intent(context, GiftCardServiceActivity.class);
        intent.putExtra("cardBatchId", cardBatchId);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        // A URI with a non-empty cardId takes priority over the intent extra as the source of the
        // batch ID.
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null && !TextUtils.isEmpty(data.getQueryParameter("cardId"))) {
            String userId = data.getQueryParameter("userId");
            // The link's userId must equal the one in SPUtils; otherwise the user is logged out
            // and the method returns before the list is set up or loaded.
            if (TextUtils.isEmpty(userId) || !userId.equals(SPUtils.share().getString("userId"))) {
                ToastUtils.showShort("请重新登录");
                LoginUtils.quit(this, true);
                return;
            }
            // Example: a URI whose cardId is A and whose userId matches the stored one loads batch
            // A.
            cardBatchId = data.getQueryParameter("cardId");
        } else {
            cardBatchId = intent.getStringExtra("cardBatchId");
        }
        rcv.setLayoutManager(new LinearLayoutManager(instance, RecyclerView.VERTICAL, false));
        rcv.setItemAnimator(new DefaultItemAnimator());
        // Here the divider height is passed as 1, while the detail screen converts a 1dp resource
        // to pixels.
        rcv.addItemDecoration(new DeviderDecoration(instance, R.color.gray_F6, 1));
        adapter = new FamilyServiceSearchAdapter(instance,beans,"0");
        // Switches the shared adapter into gift-card mode so it shows these products as services
        // available to the card.
        adapter.setGiftAvalableService(true);
        rcv.setAdapter(adapter);

        // getData dismisses this indicator in both its success and failure callbacks.
        showProgress();
        getData();
    }

    /**
     * Fetches on the io scheduler and applies the result on the main thread.
     */
    private void getData(){
        CommunityMoudel.getService().getGiftService(cardBatchId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<GiftServiceBean>(){
                    @Override
                    public void handleSuccess(GiftServiceBean data) {
                        dismissProgress();
                        GiftServiceBean.ResourceMsgBean resourceMsgBean = data.getResourceMsg();
                        // The VIP flag is set before the null check, so a missing resource message
                        // turns it off instead of leaving an old value.
                        adapter.setVipLevel(resourceMsgBean != null && resourceMsgBean.getVipLevel() == 1);
                        if(resourceMsgBean!=null){
                            ImageLoadUitls.loadCycleImage(service_iv,resourceMsgBean.getResourceImgUrl());
                            service_name_tv.setText(resourceMsgBean.getResourceName());
                            // Saved for the card-row click, which opens this resource's enterprise
                            // page.
                            resourceId=resourceMsgBean.getResourceId();
                        }
                        List<FamilyServiceDataBean.ProductsListBean> serviceList = data.getServiceProducts();
                        // A null product list leaves the current items and adapter untouched; a
                        // non-null one replaces them.
                        if(serviceList!=null){
                            beans.clear();
                            beans.addAll(serviceList);

                            adapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void handleFailed(String message, int responseCode) {
                        // Unlike the detail screen, the base handler runs before the progress
                        // indicator is dismissed.
                        super.handleFailed(message, responseCode);
                        dismissProgress();
                    }
                });
    }

    @Override
    protected void setClickListener() {
        // throttleFirst passes the first tap and ignores further taps for one second, so one burst
        // opens one page.
        RxView.clicks(linearCard).throttleFirst(1,TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                // Passes the resourceId saved by the last successful load together with a fixed -1
                // argument.
                EnterpriseDetailActivity.openEnterpriseHomeActivity(instance,resourceId,-1);
            }
        });
    }

    @OnClick(R.id.close_iv)
    public void close() {
        finish();
    }

}
