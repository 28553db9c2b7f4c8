/*
 * Shows two lists for the current user, orders and family entries, which one request fills and two
 * vertical RecyclerViews display using one adapter class in two modes. initViews creates the
 * backing lists, hands those same list objects to the adapters and views, and then starts the
 * request. Because the adapters hold these list instances, the response handler fills them in
 * place and only has to notify. Success and failure both end by showing or hiding an empty-state
 * label for each list based on its current size.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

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
import com.cylelix.jiaenterfaces.face.entity.FaceOrderData;
import com.cylelix.jiaenterfaces.mine.adapter.FaceRecordAdapter;
import com.cylelix.jiaenterfaces.mine.entity.FaceRecordData;
import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FaceRecordActivity extends BaseActivity {

    /**
     * Filled by the matching binding class when the screen is created and set to null again by its
     * unbind.
     */
    @BindView(R.id.recyclerBought)
    RecyclerView recyclerViewBought;
    @BindView(R.id.recyclerArticleManage)
    RecyclerView recyclerArticleManage;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.tvArticlEmpty)
    TextView tvArticleEmpty;


    /**
     * Typed as Object so one adapter class can take either order beans or family beans; the
     * adapter keeps this exact instance, so the list must be changed in place rather than
     * reassigned.
     */
    private List<Object> boughtRecords;
    private List<Object> familyBeans;

    /**
     * The trailing int passed to each adapter selects its mode: 0 for the order list and 1 for the
     * family list.
     */
    private FaceRecordAdapter adapterBought;
    private FaceRecordAdapter articleAdapter;


    /**
     * The layout must contain all four ids bound for this screen, because each lookup is a
     * required one and throws when the id is absent.
     */
    @Override
    protected int getLayoutId() { return R.layout.activity_face_record; }

    @Override
    protected void setClickListener() { }

    /**
     * The lists exist before the adapters, and the request starts last, so the response callback
     * never meets a null list or adapter.
     */
    @Override
    protected void initViews() {
        boughtRecords = new ArrayList<>();
        familyBeans = new ArrayList<>();
        adapterBought = new FaceRecordAdapter(this,boughtRecords,0);
        articleAdapter = new FaceRecordAdapter(this,familyBeans,1);
        recyclerViewBought.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        recyclerViewBought.setItemAnimator(new DefaultItemAnimator());
        // The 1dp dimension is cut to whole pixels by the int cast; where 1dp is 2.75px, the
        // divider is 2px thick.
        recyclerViewBought.addItemDecoration(new DeviderDecoration(this, R.color.gray_EEE, (int) getResources().getDimension(R.dimen.dimen_1dp)));
        recyclerViewBought.setAdapter(adapterBought);


        recyclerArticleManage.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        recyclerArticleManage.setItemAnimator(new DefaultItemAnimator());
        recyclerArticleManage.addItemDecoration(new DeviderDecoration(this, R.color.gray_EEE, (int) getResources().getDimension(R.dimen.dimen_1dp)));
        recyclerArticleManage.setAdapter(articleAdapter);

        // This is the only call that loads data; nothing on this screen reloads the lists
        // afterwards.
        getFaceRecord();
    }


    /**
     *    FaceRecordActivity.startFaceRecord(context);
     */
    public static void startFaceRecord(Context context){
        // No extras are needed, because the screen reads the user id from SPUtils when it loads.
        context.startActivity(new Intent(context, FaceRecordActivity.class));
    }


    /**
     * Shows progress, then calls the record endpoint with the stored "userId". The request runs on
     * an IO thread, and the result is delivered on the main thread, where the views may be
     * touched.
     */
    private void getFaceRecord(){
        showProgress();
        RetrofitUtils.getInstance().getService(MineAPI.class)
                .getOpenRecord(SPUtils.share().getString("userId"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FaceRecordData>() {
                    @Override
                    public void handleSuccess(FaceRecordData o) {
                        dismissProgress();
                        List<FaceOrderData.OrderBean> orderList = o.getOrderList();
                        List<FamilyBean> familyList = o.getFamilyList();
                        // A null list in the response is skipped and leaves the current contents.
                        // The family list is cleared first, so a repeated response replaces it
                        // rather than adding to it.
                        if (orderList != null){boughtRecords.addAll(orderList);}
                        if (familyList != null){familyBeans.clear();familyBeans.addAll(familyList);}
                        // Both adapters are notified even if one list did not change;
                        // notifyDataSetChanged redraws every row.
                        adapterBought.notifyDataSetChanged();
                        articleAdapter.notifyDataSetChanged();
                        // Each label is shown only when its own list is empty. For example, zero
                        // orders and three family entries shows tvEmpty and hides tvArticleEmpty.
                        if (boughtRecords.size() == 0){
                            tvEmpty.setVisibility(View.VISIBLE);
                        }else{
                            tvEmpty.setVisibility(View.GONE);
                        }
                        if (familyBeans.size() == 0){
                            tvArticleEmpty.setVisibility(View.VISIBLE);
                        }else{
                            tvArticleEmpty.setVisibility(View.GONE);
                        }

                    }

                   @Override
                    public void handleFailed(String msg, int type) {
                        // The parent handling runs first, then the spinner is dismissed. The
                        // labels reflect whatever the lists hold, which on this single load is
                        // nothing, so both labels show.
                        super.handleFailed(msg, type);
                        dismissProgress();
                        if (boughtRecords.size() == 0){
                            tvEmpty.setVisibility(View.VISIBLE);
                        }else{
                            tvEmpty.setVisibility(View.GONE);
                        }
                        if (familyBeans.size() == 0){
                            tvArticleEmpty.setVisibility(View.VISIBLE);
                        }else{
                            tvArticleEmpty.setVisibility(View.GONE);
                        }

                    }
                });
    }

}
