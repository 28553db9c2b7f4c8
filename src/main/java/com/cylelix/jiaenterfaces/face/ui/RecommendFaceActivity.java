/*
 * Shows recommended communities in a horizontal list and recommended families in a three-column
 * grid, and fills both from one getRecommendFace request. initViews wires each adapter to a list
 * field and then loads data. getData refills those same lists in place, so the adapters keep their
 * references and only need notifyDataSetChanged. Both adapters take this activity as their
 * FocusClickListener and call back into showDialog. Leaving the screen posts a family refresh
 * event if either adapter reports manage mode, and a TYPE_REFRESH_FOCUS_FAMILY event reloads both
 * lists.
 */
package com.cylelix.jiaenterfaces.face.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.face.adapter.RecommendFamilyAdapter;
import com.cylelix.jiaenterfaces.face.adapter.RecommendGroupAdapter;
import com.cylelix.jiaenterfaces.face.entity.RecommendFaceBean;
import com.cylelix.jiaenterfaces.face.entity.Recommendbean;
import com.cylelix.jiaenterfaces.face.view.FocusClickListener;
import com.cylelix.jiaenterfaces.mine.ui.activity.IntegrationBillActivity;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.FaceMoudle;
import com.cylelix.jiaenterfaces.utils.view.SpaceItemDecoration;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendFaceActivity extends BaseActivity implements FocusClickListener {

    @BindView(R.id.horizontal_rcv)
    RecyclerView horizontal_rcv;
    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.rcv)
    RecyclerView rcv;

    /**
     * Recomputed from the two adapters on each back press and read only there.
     */
    private boolean isManage;
    private RecommendGroupAdapter recommendGroupAdapter;
    private RecommendFamilyAdapter recommendFamilyAdapter;
    /**
     * Backing lists handed to the adapters in initViews. They are cleared and refilled rather than
     * replaced, because the adapters hold these exact list objects.
     */
    private List<RecommendFaceBean> recommendgroupBeans = new ArrayList<>();
    private List<RecommendFaceBean> recommendFamilyBeans = new ArrayList<>();

    public static void open(Context context) {
        context.startActivity(new Intent(context, RecommendFaceActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_face;
    }

    @Override
    protected void initViews() {
        // The activity passes itself as the third argument, which is how focus clicks in the
        // adapter reach showDialog.
        recommendGroupAdapter = new RecommendGroupAdapter(this.instance, recommendgroupBeans, this);
        horizontal_rcv.setLayoutManager(new LinearLayoutManager(this.instance, LinearLayoutManager.HORIZONTAL, false));
        horizontal_rcv.setItemAnimator(new DefaultItemAnimator());
        horizontal_rcv.setAdapter(recommendGroupAdapter);

        recommendFamilyAdapter = new RecommendFamilyAdapter(this.instance, recommendFamilyBeans, this);
        rcv.setLayoutManager(new GridLayoutManager(this.instance, 3));
        rcv.setItemAnimator(new DefaultItemAnimator());
        // The three spacing values are 12, 12 and 20 dp, converted to pixels for the screen
        // density.
        rcv.addItemDecoration(new SpaceItemDecoration(Uiutils.dip2px(this.instance, 12), Uiutils.dip2px(this.instance, 12), Uiutils.dip2px(this.instance, 20)));
        rcv.setAdapter(recommendFamilyAdapter);

        // Both the success path and the failure path of getData dismiss this indicator. A reload
        // started from onEvent does not show it again.
        showProgress();
        getData();
    }

    private void getData() {
        FaceMoudle.getService().getRecommendFace(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Recommendbean>() {
                    @Override
                    public void handleSuccess(Recommendbean Recommendbean) {
                        dismissProgress();
                        // Each section updates only when its list is non-null. A response that
                        // lacks one list keeps that section's previous items while the other
                        // section refreshes.
                        if (Recommendbean.getRecommendCommunity() != null) {
                            recommendgroupBeans.clear();
                            recommendgroupBeans.addAll(Recommendbean.getRecommendCommunity());
                            recommendGroupAdapter.notifyDataSetChanged();
                        }
                        if (Recommendbean.getRecommendFamilies() != null) {
                            recommendFamilyBeans.clear();
                            recommendFamilyBeans.addAll(Recommendbean.getRecommendFamilies());
                            recommendFamilyAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void handleFailed(String s, int i) {
                        // On failure the lists stay as they were; after the base handling, only
                        // the progress indicator is dismissed.
                        super.handleFailed(s, i);
                        dismissProgress();
                    }
                });

    }

    @Override
    protected void setClickListener() {
        titleView.setOnIconBackBtnClickListener(new ZQTitleView.OnIconBackBtnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing through onBackPressed means the title back icon also posts the refresh
                // event when it is needed.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Manage mode in either adapter counts. For example, group false and family true gives
        // isManage true, so one TYPE_REFRESH_FAMILY event is posted before the screen closes.
        if (recommendGroupAdapter.isManage()) {
            isManage = true;
        } else {
            isManage = recommendFamilyAdapter.isManage();
        }
        if (isManage) {
            EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_FAMILY, null));
        }
        // The event is posted before the default back handling runs.
        super.onBackPressed();
    }

    private void showGiftDialog() {
        // Built from the dialog_earn_integration layout. Tapping content_tv dismisses the dialog
        // and opens the integration bill screen.
        final AlertDialog giftDialog = new AlertDialog.Builder(instance).create();
        View view = getLayoutInflater().inflate(R.layout.dialog_earn_integration, null);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView content_tv = view.findViewById(R.id.content_tv);
        title_tv.setText("获得100积分");
        content_tv.setText("查看明细");
        content_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                giftDialog.dismiss();
                IntegrationBillActivity.openActivity(instance);
            }
        });
        // requestFeature must run before the dialog content is created, so it comes before setView
        // and show. The zero-colour background makes the window transparent, so only the inflated
        // layout is visible.
        giftDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        giftDialog.setView(view);
        giftDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        giftDialog.setCancelable(true);
        giftDialog.setCanceledOnTouchOutside(true);
        giftDialog.show();
    }

    @Override
    public void showDialog() {
        showGiftDialog();
        recommendGroupAdapter.setFirstFocus(false);
        recommendFamilyAdapter.setFirstFocus(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BusEvent event) {
        switch (event.getType()) {
            case BusEvent.EventType.TYPE_REFRESH_FOCUS_FAMILY:
                getData();
                break;
        }
    }

}
