/*
 * Shows a paged feed of circle posts for one circle and one label, fetched through CircleModel and
 * drawn by FaceDynamicAdapter in a vertical RecyclerView, with an empty or failure view swapped in
 * when there is nothing to show. setUpView reads the circle and label ids from the arguments
 * written by newInstance, wires up the list and starts the first fetch. RefreshListData restarts
 * from page 1, and a TYPE_REFRESH_LABEL_FRAGMENT event that names this label loads the page it
 * carries. Each response posts TYPE_STOP_CIRCLE_LOAD with the page and outcome, and posts
 * TYPE_REFRESH_TOTAL with the page count when this label is the current one.
 */
package com.cylelix.jiaenterfaces.circle.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.face.adapter.FaceDynamicAdapter;
import com.cylelix.jiaenterfaces.face.entity.FaceListBean;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.library.VideoUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description : 包含圈子标签
 */

public class CycleLabelFragment extends BaseFragment {

    /**
     * Bound by ButterKnife. dynamic_rcv and empty_ns are shown in turn, never both at once.
     */
    @BindView(R.id.dynamic_rcv)
    RecyclerView dynamic_rcv;
    @BindView(R.id.empty_ns)
    NestedScrollView empty_ns;
    @BindView(R.id.empty_tv)
    TextView empty_tv;

    /**
     * The adapter holds this same list. A page-1 response clears it and later pages are appended,
     * so it collects every page loaded so far.
     */
    private List<FaceListBean.ListBean> listBeans = new ArrayList<>();
    private FaceDynamicAdapter dynamicAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Page to request, starting at 1. RefreshListData resets it to 1, onEvent sets it from the
     * event, and a failed later page steps it back by one.
     */
    private int pageNo = 1;
    private String cycleId;
    private String circleLabelId;
    private int pageSize = 20;
    /**
     * The label the host treats as current. Page totals are posted only while it equals
     * circleLabelId.
     */
    private String currentLabelId;
    /**
     * Page count from the last successful response. It stays 0 until a response arrives.
     */
    private int totalPage;

    /**
     * Becomes true after the first successful response, so setCurrentLabelId never posts a
     * totalPage that was not loaded yet.
     */
    private boolean isAskData;

    /**
     * The bundle keys written here are read back in setUpView.
     */
    public static CycleLabelFragment newInstance(String id, String labelId) {
        Bundle args = new Bundle();
        args.putString("cycleId", id);
        args.putString("circleLabelId", labelId);
        CycleLabelFragment fragment = new CycleLabelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already true while the base class's onCreate
        // runs.
        isBindEvent = true;
        super.onCreate(savedInstanceState);
    }

    public String getCurrentLabelId() {
        return currentLabelId;
    }

    /**
     * Before any data has loaded, nothing is posted here. handleSuccess then posts the total
     * itself if this label is still current.
     */
    public void setCurrentLabelId(String currentLabelId) {
        this.currentLabelId = currentLabelId;
        if (isAskData) {
            EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_TOTAL, totalPage, currentLabelId));
        }
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * setUpView overwrites this setter's value and setCycleId's value whenever arguments are
     * present.
     */
    public void setCircleLabelId(String circleLabelId) {
        this.circleLabelId = circleLabelId;
    }

    public void setCycleId(String cycleId) {
        this.cycleId = cycleId;
    }

    @Override
    protected void setUpView(View view) {
        // Arguments take precedence over values given to the setters.
        if (getArguments() != null) {
            cycleId = getArguments().getString("cycleId");
            circleLabelId = getArguments().getString("circleLabelId");
        }

        dynamicAdapter = new FaceDynamicAdapter(mActivity, listBeans);
        dynamicAdapter.setFragment(this);
        linearLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);

        // The guard stops repeated setUpView calls on the same RecyclerView from stacking more
        // than one 10dp divider.
        if (dynamic_rcv.getItemDecorationCount() <= 0) {
            dynamic_rcv.addItemDecoration(new DeviderDecoration(mActivity, R.color.gray_F6, Uiutils.dip2px(mActivity, 10)));
        }
        dynamic_rcv.setLayoutManager(linearLayoutManager);
        dynamic_rcv.setItemAnimator(new DefaultItemAnimator());
        dynamicAdapter.setSource("1");
        dynamicAdapter.setCircleId(cycleId);
        dynamic_rcv.setAdapter(dynamicAdapter);
        VideoUtils.initVideo(mActivity, dynamic_rcv, dynamicAdapter);
        // The first fetch uses the initial pageNo of 1.
        getCircleDynamic();
    }

    @Override
    protected int getLayout() {
        return R.layout.fg_ciecle_label;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Pausing when the menu becomes invisible stops playback on a page that is no longer
        // shown.
        if (!menuVisible) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player when the fragment goes away, not only the ones paused in onPause.
        GSYVideoManager.releaseAllVideos();
    }

    private void getCircleDynamic() {
        // The page number and page size are sent as strings. A label of "-371" is sent as null;
        // any other value, including null or empty, is sent unchanged. Example: "-371" → null,
        // "12" → "12".
        CircleModel.getService()
                .getCircleDynamic(cycleId, pageNo + "", pageSize + "", !TextUtils.isEmpty(circleLabelId) && circleLabelId.equals("-371") ? null : circleLabelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FaceListBean>() {
                    @Override
                    public void handleSuccess(FaceListBean faceListBean) {
                        // A null view means the views were unbound, so a response that arrives
                        // late is dropped.
                        if (dynamic_rcv == null) return;
                        totalPage = faceListBean.getPages();
                        isAskData = true;
                        closeProgressDialog();
                        // Only the fragment for the current label reports its total, so the host
                        // receives the count for the label it shows.
                        if (!TextUtils.isEmpty(currentLabelId) && currentLabelId.equals(circleLabelId)) {
                            EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_TOTAL, totalPage, currentLabelId));
                        }
                        // Page 1 replaces the list and later pages add to it. Example: a first
                        // page of 20 items followed by a second page of 20 leaves 40 items.
                        if (pageNo == 1) {
                            listBeans.clear();
                        }
                        // Posted before the list changes, with the page just loaded and "success".
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_STOP_CIRCLE_LOAD, pageNo, "success"));
                        if (faceListBean.getList() != null) {
                            listBeans.addAll(faceListBean.getList());
                        }
                        // The empty state depends on the merged list, so an empty later page
                        // leaves the earlier items visible.
                        if (listBeans.size() > 0) {
                            empty_ns.setVisibility(View.GONE);
                            dynamic_rcv.setVisibility(View.VISIBLE);
                            dynamicAdapter.notifyDataSetChanged();
                        } else {
                            empty_ns.setVisibility(View.VISIBLE);
                            empty_tv.setText("圈子成员好懒哦，还没有人发动态呢");
                            empty_tv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.face_no_data), null, null);
                            dynamic_rcv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);
                        if (dynamic_rcv == null) return;
                        // A failed later page rolls pageNo back to the last page that loaded.
                        // Example: page 3 fails, so pageNo becomes 2 and the stop event reports 2.
                        boolean loadingMore = pageNo > 1;
                        if (loadingMore) {
                            --pageNo;
                        }
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_STOP_CIRCLE_LOAD, pageNo, "fail"));
                        closeProgressDialog();
                        // Only a first-page failure swaps the list for the failure view; items
                        // already shown stay visible.
                        if (loadingMore) return;
                        empty_ns.setVisibility(View.VISIBLE);
                        // The movement method lets any link spans in failedString respond to taps.
                        empty_tv.setMovementMethod(LinkMovementMethod.getInstance());
                        empty_tv.setText(failedString);
                        empty_tv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.data_load_failed),
                                null, null);
                        dynamic_rcv.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void RefreshListData() {
        super.RefreshListData();
        // The dialog is closed in both handleSuccess and handleFailed.
        showProgressDialog();
        pageNo = 1;
        getCircleDynamic();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BusEvent event) {
        if (event.getType() == BusEvent.EventType.TYPE_REFRESH_LABEL_FRAGMENT) {
            // Matches when both ids are null or the message equals circleLabelId. A null message
            // does not match an empty label id.
            if ((event.getMessage() == null && circleLabelId == null)
                    || (event.getMessage() != null && event.getMessage().equals(circleLabelId))) {
                pageNo = event.getNumData();
                getCircleDynamic();
            }
        }
    }
}
