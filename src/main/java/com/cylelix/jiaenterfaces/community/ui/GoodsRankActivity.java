/*
 * Shows one product trial's summary and its ranked list. open() puts two ids into the Intent.
 * initViews reads them back, attaches RankAdapter to the shared beans list, shows progress and
 * calls getData. getData asks for a single page of up to 1000 entries on the io scheduler and
 * handles the result on the main thread, filling the header views and replacing the list contents.
 * The click handlers close the screen, return to MainActivity, open an invite web page keyed by
 * productsApplyId, or show a rank-info dialog.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.commen.ui.StaticWebView;
import com.cylelix.jiaenterfaces.community.adapter.RankAdapter;
import com.cylelix.jiaenterfaces.community.bean.RankBean;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityMoudel;
import com.cylelix.jiaenterfaces.utils.view.DragFloatActionButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品排行榜
 */
public class GoodsRankActivity extends BaseActivity {

    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.empty_tv)
    TextView empty_tv;
    @BindView(R.id.goods_name_tv)
    TextView goods_name_tv;
    @BindView(R.id.num_tv)
    TextView num_tv;
    @BindView(R.id.family_num_tv)
    TextView family_num_tv;
    @BindView(R.id.current_price_tv)
    TextView current_price_tv;
    @BindView(R.id.goods_iv)
    ImageView goods_iv;
    @BindView(R.id.end_card)
    CardView end_card;
    @BindView(R.id.float_iv)
    DragFloatActionButton float_iv;
    /**
     * The adapter holds this same list, so it is only changed in place (clear/addAll), each time
     * followed by notifyDataSetChanged.
     */
    private List<RankBean.RankedListBean> beans = new ArrayList<>();
    private RankAdapter adapter;
    /**
     * Both ids come from Intent extras in initViews and stay null if the activity was started
     * without them.
     */
    private String productsTryId;
    private String productsApplyId;
    private AlertDialog alertDialog;

    @OnClick(R.id.close_iv)
    public void close() {
        finish();
    }

    @OnClick(R.id.float_iv)
    public void help() {
        // The page path ends with productsApplyId; an id of "42" gives
        // ".../ranked/invite/power/page/42".
        StaticWebView.open(this, APIConstance.API_HOME + "/family/products/ranked/invite/power/page/" + productsApplyId, "邀请好友助力", false);
    }

    @OnClick(R.id.rank_info_tv)
    public void rankInfo() {
        // Kept in a field so the close icon's listener can dismiss it; each tap builds a new
        // dialog and replaces the reference.
        alertDialog = new AlertDialog.Builder(instance).create();

        View info_view = getLayoutInflater().inflate(R.layout.dialog_rank_info, null);
        ImageView close_iv = info_view.findViewById(R.id.close_dialog_iv);
        LinearLayout top_ll = info_view.findViewById(R.id.top_ll);
        top_ll.setBackground(Uiutils.getRoundRectDrawable(instance, 6, R.color.white, R.color.white, 0));
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // Window features have to be requested before the dialog's content exists, so this comes
        // before setView and show.
        alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setView(info_view);
        // ColorDrawable(0) is fully transparent, so only the inflated view's own rounded white
        // background shows.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        // The width is set after show() so it overrides the size the dialog chose while showing; a
        // screen width of 1080 gives (int) 972.0f = 972.
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (0.9f * ((float) Uiutils.getScreenWidth(this)));
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    @OnClick(R.id.exit_tv)
    public void exit() {
        MainActivity.open(instance,true);
    }

    /**
     * The extra keys written here must match the ones initViews reads.
     */
    public static void open(Context context, String productsTryId, String productsApplyId) {
        Intent intent = new Intent(context, GoodsRankActivity.class);
        intent.putExtra("productsTryId", productsTryId);
        intent.putExtra("productsApplyId", productsApplyId);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        productsTryId = intent.getStringExtra("productsTryId");
        productsApplyId = intent.getStringExtra("productsApplyId");
        // The adapter gets the beans reference itself, not a copy, so later changes to beans reach
        // it.
        adapter = new RankAdapter(instance, beans);
        rcv.setLayoutManager(new LinearLayoutManager(instance, LinearLayoutManager.VERTICAL, false));
        rcv.setItemAnimator(new DefaultItemAnimator());
        rcv.setAdapter(adapter);
        // Progress is shown once before the first request and dismissed in both the success and
        // failure callbacks.
        showProgress();
        getData();
    }

    private void getData() {

        // Page 1 with a size of 1000 loads the whole ranking in one request, so this screen has no
        // paging.
        CommunityMoudel.getService().getGoodsRank(productsTryId, 1, 1000, productsApplyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<RankBean>() {
                    @Override
                    public void handleSuccess(RankBean bean) {
                        dismissProgress();
                        // The header is only touched when tryInfo is present; otherwise it keeps
                        // the values from the layout or from an earlier load.
                        if (bean.getTryInfo() != null) {
                            ImageLoadUitls.loadCornerImage(instance, goods_iv, bean.getTryInfo().getPicUrl(), 6, R.drawable.family_service_no_data);
                            goods_name_tv.setText(bean.getTryInfo().getProductsName());
                            // Numbers are joined to a string before setText, so the CharSequence
                            // overload is used and not the int resource-id overload.
                            current_price_tv.setText("¥" + bean.getTryInfo().getMoney());
                            num_tv.setText(bean.getTryInfo().getTryNum() + "");
                            family_num_tv.setText(bean.getTryInfo().getFamilyNum() + "");
                            // Status 0 shows the floating invite button and status 1 shows the end
                            // card. Any other value leaves both views as they were.
                            if (bean.getTryInfo().getTryStatus() == 0) {
                                float_iv.setVisibility(View.VISIBLE);
                                end_card.setVisibility(View.GONE);
                            }else if (bean.getTryInfo().getTryStatus() == 1) {
                                float_iv.setVisibility(View.GONE);
                                end_card.setVisibility(View.VISIBLE);
                            }
                        }
                        // A null rankedList keeps the rows already shown; a non-null one, even an
                        // empty one, replaces them.
                        if (bean.getRankedList() != null) {
                            beans.clear();
                            beans.addAll(bean.getRankedList());
                            adapter.notifyDataSetChanged();
                        }
                        // Called with state 1 on success and state 2 on failure, with the same
                        // views and list in both cases.
                        showErrorView(empty_tv, 1, beans, rcv);
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        // The list is not cleared on failure, so rows from an earlier successful
                        // load stay visible.
                        super.handleFailed(message, code);
                        dismissProgress();
                        showErrorView(empty_tv, 2, beans, rcv);
                    }
                });

    }

    @Override
    public void RefreshListData() {
        // Runs the base implementation first, then refetches the same ranking with the same ids.
        super.RefreshListData();
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_rank;
    }

    @Override
    protected void setClickListener() {

    }
}
