/*
 * Shows a paged, pull-to-refresh list of posts with inline video, either for a family or for one
 * user, selected by the type extra. initViews reads the extras, sets up the RecyclerView and
 * FaceDynamicAdapter over the shared dynamics list, and requests page 1. The refresh and load-more
 * callbacks adjust pageNo and call the same fetch method again. Both fetch methods replace the
 * list on page 1, append on later pages, record totalPage, and on a failed later page step pageNo
 * back. GSYVideoManager pauses and releases video with the activity lifecycle.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.face.adapter.FaceDynamicAdapter;
import com.cylelix.jiaenterfaces.face.entity.FaceListBean;
import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;
import com.cylelix.jiaenterfaces.utils.library.VideoUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.ChatAPI;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;
import com.cylelix.jiaenterfaces.utils.rongutils.RongUtils;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人或家人发布列表
 */

public class PublishListActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerPublishList)
    RecyclerView recyclerViewPublish;
    @BindView(R.id.tvTitle)
    ZQTitleView titleView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    private FamilyBean familyBean;
    /**
     * One-based index of the last requested page. onRefresh resets it to 1, onLoadMore increments
     * it before fetching, and a failed later page decrements it again.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Page count from the last successful response; it stays 0 until one arrives, and onLoadMore
     * stops fetching once pageNo reaches it.
     */
    private int totalPage;

    /**
     * Backing list shared with the adapter. The callbacks mutate it in place and then call
     * notifyDataSetChanged, so it must not be reassigned after the adapter is built.
     */
    private List<FaceListBean.ListBean> dynamics;
    private FaceDynamicAdapter adapter;
    private String userId;
    /**
     * Holds TYPE_USER_FAMILY or TYPE_USER. Every dispatch checks only these two, so any other
     * value fetches nothing.
     */
    private int type;
    public static final int TYPE_USER_FAMILY = 0;
    public static final int TYPE_USER = 1;


    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // Defaults to TYPE_USER_FAMILY when the extra is absent. In that case familyBean must be
        // present, because getPublishList dereferences it.
        type = intent.getIntExtra("type", TYPE_USER_FAMILY);
        if (type == TYPE_USER_FAMILY) {
            familyBean = intent.getParcelableExtra("family");
        } else if (type == TYPE_USER) {
            userId = intent.getStringExtra("userId");
            // Only single-user mode changes the title; family mode keeps the layout's title.
            titleView.setTitleText(getString(R.string.text_his_dynamic));
        }
        dynamics = new ArrayList<>();
        adapter = new FaceDynamicAdapter(this, dynamics);
        adapter.setFragment(this);
        recyclerViewPublish.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerViewPublish.setItemAnimator(new DefaultItemAnimator());
        recyclerViewPublish.addItemDecoration(new DeviderDecoration(this, R.color.gray_F6, (int) getResources().getDimension(R.dimen.dimen_10dp)));
        recyclerViewPublish.setAdapter(adapter);
        VideoUtils.initVideo(instance, recyclerViewPublish, adapter);
        // The progress shown here is dismissed by whichever callback of the first fetch runs.
        showProgress();
        if (type == TYPE_USER_FAMILY) {
            getPublishList();
        } else if (type == TYPE_USER) {
            getDynamicByUser();
        }
    }

    @Override
    protected void setClickListener() {
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_list;
    }

    /**
     * All three extras are put regardless of type, and initViews reads only the one that matches.
     * For example, TYPE_USER with a userId loads that user's posts and never reads familyBean.
     */
    public static void startPublishListActivity(Context activity, FamilyBean familyBean, String userId, int type) {
        Intent intent = new Intent(activity, PublishListActivity.class);
        intent.putExtra("family", familyBean);
        intent.putExtra("userId", userId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }


    private void getPublishList() {
        // Requests pageNo for the family's id and business type on an IO thread and handles the
        // result on the main thread.
        RetrofitUtils.getInstance()
                .getService(MineAPI.class)
                .getCertainDynamics(familyBean.getFamilyId(), 1, familyBean.getBusinessType()
                        , pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FaceListBean>() {
                    @Override
                    public void handleSuccess(FaceListBean object) {
                        // A null refreshLayout means unbind has already cleared the views, so a
                        // response arriving after that is ignored.
                        if (refreshLayout == null) return;
                        dismissProgress();
                        // A null body or a null list skips the list update, but showDataError
                        // below still runs.
                        if (object != null && object.getList() != null) {
                            totalPage = object.getPages();
                            List<FaceListBean.ListBean> list = object.getList();
                            if (list != null) {
                                // Page 1, from the first load or a refresh, replaces the list,
                                // while later pages append. With pageSize 20, page 2 adds items 21
                                // to 40 after the first 20.
                                if (pageNo == 1) {
                                    dynamics.clear();
                                    refreshLayout.finishRefresh();
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                                dynamics.addAll(list);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        // Runs after every success, even one with a null body, so tvEmpty is
                        // updated from the list as it now stands.
                        showDataError(tvEmpty, 1, dynamics);
                    }

                    @Override
                    public void handleFailed(String message, int errorCode) {
                        super.handleFailed(message, errorCode);
                        if (refreshLayout == null) return;
                        // A failed later page rolls pageNo back so that the next load-more retries
                        // it. A failure on page 3 leaves pageNo at 2, and the next onLoadMore
                        // requests 3 again.
                        if (pageNo > 1) {
                            pageNo--;
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishRefresh();
                        }
                        dismissProgress();
                        showDataError(tvEmpty, 2, dynamics);
                    }
                });
    }


    /**
     * Same flow as getPublishList, but asks ChatAPI for every post of userId; success and failure
     * are handled identically.
     */
    private void getDynamicByUser() {
        RetrofitUtils.getInstance()
                .getService(ChatAPI.class)
                .getAllDynamicByUser(userId, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FaceListBean>() {
                    @Override
                    public void handleSuccess(FaceListBean object) {
                        if (refreshLayout == null) return;
                        dismissProgress();
                        if (object != null && object.getList() != null) {
                            totalPage = object.getPages();
                            List<FaceListBean.ListBean> list = object.getList();
                            if (list != null) {
                                if (pageNo == 1) {
                                    dynamics.clear();
                                    refreshLayout.finishRefresh();
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                                dynamics.addAll(list);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        showDataError(tvEmpty, 1, dynamics);

                    }

                    @Override
                    public void handleFailed(String message, int errorCode) {
                        super.handleFailed(message, errorCode);
                        if (refreshLayout == null) return;
                        dismissProgress();
                        if (pageNo > 1) {
                            pageNo--;
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishRefresh();
                        }
                        showDataError(tvEmpty, 2, dynamics);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 20: friend picked for sharing a dynamic
        if (requestCode == 20 && resultCode == RESULT_OK) {
            // The chosen friend arrives in the data extra. The post currently selected in the
            // adapter is sent to that friend's userId as a dynamic message.
            FriendBean friend = data.getParcelableExtra("data");
            if (friend != null) {
                RongUtils.sendDynamicMessage(adapter.getSelectedBean(), friend.getUserId());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses any playing video when the screen leaves the foreground.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video player with the activity, so playback does not outlive the screen.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the success callback clear the list and finish the refresh
        // rather than the load-more.
        pageNo = 1;
        if (type == TYPE_USER_FAMILY) {
            getPublishList();
        } else if (type == TYPE_USER) {
            getDynamicByUser();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Stops once the last known page is loaded. With totalPage 3 and pageNo 3 the no-more-data
        // state is shown; with pageNo 2 it advances to 3 and fetches.
        if (pageNo >= totalPage) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            pageNo++;
            if (type == TYPE_USER_FAMILY) {
                getPublishList();
            } else if (type == TYPE_USER) {
                getDynamicByUser();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While a video is full-window, back only leaves that mode and sets the manager to mute,
        // keeping the activity open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            GSYVideoManager.instance().setNeedMute(true);
            return;
        }
        super.onBackPressed();
    }
}
