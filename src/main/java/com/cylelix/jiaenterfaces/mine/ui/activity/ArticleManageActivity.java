/*
 * Shows a family's articles in a vertical list that is loaded from the server in one request and
 * can play video inline. startArticleManage puts the family in as a Parcelable extra. initViews
 * reads it before getFamilyDynamics uses its id, and RefreshListData calls the same fetch again.
 * Each fetch clears and refills the one list that was handed to MyArticlesAdapter, and
 * notifyDataSetChanged then redraws the rows. GSYVideoManager follows the activity lifecycle:
 * videos pause in onPause and are released in onDestroy, and on back, leaving full screen comes
 * before closing the page.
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
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.face.entity.FaceListBean;
import com.cylelix.jiaenterfaces.mine.adapter.MyArticlesAdapter;
import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.library.VideoUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;
import com.cylelix.jiaenterfaces.utils.rongutils.RongUtils;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章管理
 */

public class ArticleManageActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.recyclerArticles)
    RecyclerView recyclerViewArticles;

    @BindView(R.id.tvNoData)
    TextView tvNoData;

    /**
     * Confirmation sheet that the first showBottomDialog call builds and later calls reuse; the
     * three text views below are filled at the same moment.
     */
    private BottomSheetDialog bottomSheetBehavior;
    private TextView tvCancel, tvConfirm, tvHint;

    /**
     * Family read from the "family" extra; getFamilyDynamics calls its getId, so the extra has to
     * be present.
     */
    private FamilyBean familyBean;
    /**
     * Cleared and refilled in place instead of reassigned, so the instance given to the adapter at
     * construction keeps matching what is shown.
     */
    private List<FaceListBean.ListBean> dynamics;
    private MyArticlesAdapter articleAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_manage;
    }

    @Override
    protected void initViews() {
        familyBean = getIntent().getParcelableExtra("family");
        dynamics = new ArrayList<>();
        articleAdapter = new MyArticlesAdapter(this, dynamics);
        articleAdapter.setFamilyBean(familyBean);
        articleAdapter.setFragment(this);
        recyclerViewArticles.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerViewArticles.setItemAnimator(new DefaultItemAnimator());
        // The divider height is dimen_1dp converted to pixels, and the int cast truncates it, e.g.
        // 2.625 px becomes 2.
        recyclerViewArticles.addItemDecoration(new DeviderDecoration(this, R.color.gray_EEE, ((int) getResources().getDimension(R.dimen.dimen_1dp))));

        recyclerViewArticles.setAdapter(articleAdapter);

        VideoUtils.initVideo(instance, recyclerViewArticles, articleAdapter);

        // Loads the whole list as soon as the views are ready.
        getFamilyDynamics();
    }

    @Override
    protected void setClickListener() {
        titleView.setOnIconRightBtnClickListener(new ZQTitleView.OnIconRightBtnClickListener() {
            @Override
            public void onClick(View v) {
                // The right title icon only shows a short toast with the search text.
                ToastUtils.showShort(R.string.search);
            }
        });
    }

    private void showBottomDialog(FaceListBean.ListBean listBean) {
        // Built only once; later calls skip straight to the visibility check.
        if (bottomSheetBehavior == null) {
            View view = getLayoutInflater().inflate(R.layout.layout_bottom_confirm_dialog, null);
            tvCancel = (TextView) view.findViewById(R.id.tvCancel);
            tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
            tvHint = (TextView) view.findViewById(R.id.tvHint);
            tvCancel.setOnClickListener(this);
            tvConfirm.setOnClickListener(this);
            tvHint.setText(R.string.text_confirm_delete_article);

            bottomSheetBehavior = new BottomSheetDialog(this);
            bottomSheetBehavior.setContentView(view);
            bottomSheetBehavior.setCancelable(true);
            //透明背景
            bottomSheetBehavior.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            bottomSheetBehavior.setCanceledOnTouchOutside(true);
        }
        // Skips show when the sheet is already visible, so repeated calls don't show it again.
        if (!bottomSheetBehavior.isShowing()) {
            bottomSheetBehavior.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                bottomSheetBehavior.dismiss();
                break;
            case R.id.tvConfirm://确定删除
                bottomSheetBehavior.dismiss();
                break;
        }
    }

    //启动此页
    public static void startArticleManage(Context context, FamilyBean familyBean) {
        Intent intent = new Intent(context, ArticleManageActivity.class);
        intent.putExtra("family", familyBean);
        context.startActivity(intent);
    }

    /***家庭空间动态列表*/
    private void getFamilyDynamics() {
        showProgress();
        // Asks for page 1 with Integer.MAX_VALUE as the page size, so every item comes back in a
        // single response and there is no paging.
        RetrofitUtils.getInstance().getService(MineAPI.class)
                .getManageArticles(familyBean.getId(), 1, Integer.MAX_VALUE)
                .subscribeOn(Schedulers.io())//在IO线程执行
                .observeOn(AndroidSchedulers.mainThread())//在UI线程执行
                .subscribe(new JiaSubscriber<FaceListBean>() {
                    @Override
                    public void handleSuccess(FaceListBean familys) {
                        dismissProgress();
                        List<FaceListBean.ListBean> beans = familys.getList();
                        // A null list keeps the previous items and count, but the adapter is still
                        // refreshed and the empty state is checked again below.
                        if (beans != null) {
                            // The family's dynamic count becomes the number of items received,
                            // e.g. 7 articles gives 7, and the updated bean is passed back to the
                            // adapter.
                            familyBean.setDynamicNum(beans.size());
                            articleAdapter.setFamilyBean(familyBean);
                            dynamics.clear();
                            dynamics.addAll(beans);
                        }
                        articleAdapter.notifyDataSetChanged();
                        // The base class gets 1 here after success and 2 after failure, together
                        // with the current list, to decide what tvNoData shows.
                        showDataError(tvNoData, 1, dynamics);
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                        // On failure the old items stay on screen; only the progress indicator and
                        // the error state change.
                        showDataError(tvNoData, 2, dynamics);
                    }
                });
    }

    @Override
    public void RefreshListData() {
        getFamilyDynamics();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 20 with RESULT_OK returns a chosen friend in the "data" extra; the
        // adapter's selected item is then sent to that friend's user id through RongUtils.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            FriendBean friendBean = data.getParcelableExtra("data");
            if (friendBean != null)
                RongUtils.sendDynamicMessage(articleAdapter.getSelectedBean(), friendBean.getUserId());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses any playing video when the page leaves the foreground.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player so none keeps running after the page is gone.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When a video is in full screen, back only leaves full screen and mutes the player; the
        // page stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            GSYVideoManager.instance().setNeedMute(true);
            return;
        }
        super.onBackPressed();
    }
}
