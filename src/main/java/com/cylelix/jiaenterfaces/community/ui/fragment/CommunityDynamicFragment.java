/*
 * Shows a two-column, paged list of community activities, with pull-to-refresh and load-more, and
 * an empty or failed state in a text view. setUpView reads the arguments, wires the list, and
 * loads page 1 through getData. getData is the single network path, and its callbacks decide from
 * pageNo whether to replace or append to beans. onRefresh, onLoadMore, RefreshListData and bus
 * events each only adjust the shared paging and filter fields (pageNo, keyWord,
 * courseCategoryTwoId, activityStatus) before calling getData.
 */
package com.cylelix.jiaenterfaces.community.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.community.adapter.ActivityAdapter;
import com.cylelix.jiaenterfaces.community.bean.ActivityListBean;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityMoudel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityDynamicFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.empty_tv)
    TextView empty_tv;

    /**
     * pageNo is 1-based; page 1 replaces the list and any later page appends to it.
     */
    private int pageNo = 1, pageSize = 20;

    private String activityTypeId = null;

    private int activityStatus = 0;

    private int type;   //0表示 活动   1表示师傅
    private String courseCategoryOneId, courseCategoryTwoId;//学科分类
    private String keyWord;

    /**
     * This same list instance is handed to the adapter, so it is only cleared and appended to,
     * never reassigned.
     */
    private List<ActivityListBean.ListBean> beans = new ArrayList<>();

    /**
     * Stays 0 until the first successful response, so load-more before then reports no more data.
     */
    private int totalPage;

    @Override
    protected int getLayout() {
        return R.layout.fg_community_dynamic;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set ahead of super.onCreate so the flag is already true when the base class's onCreate
        // runs; onReceiveEvent only gets events if the fragment is registered on the bus.
        isBindEvent = true;
        super.onCreate(savedInstanceState);
    }

    private ActivityAdapter adapter;

    /**
     * Only the first category id goes into the arguments; the second one arrives later through bus
     * events.
     */
    public static CommunityDynamicFragment newInstance(int type, String courseCategoryOneId) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("courseCategoryOneId", courseCategoryOneId);
        CommunityDynamicFragment fragment = new CommunityDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setUpView(View view) {
        // Relies on the fragment being built by newInstance, since getArguments() is null when no
        // arguments were set.
        type = getArguments().getInt("type");

        courseCategoryOneId = getArguments().getString("courseCategoryOneId");

        smartRefresh.setOnRefreshLoadMoreListener(this);
        // GAP_HANDLING_NONE stops the grid from shuffling items between columns on its own, which
        // is why the scroll listener below re-lays out spans by hand.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rcv.setLayoutManager(layoutManager);
        rcv.setItemAnimator(null);

        adapter = new ActivityAdapter(mActivity, beans);

        rcv.setAdapter(adapter);
        rcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState) {
                // Two slots, one per column, to match the span count of 2.
                int[] first = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(first);
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && (first[0] == 1 || first[1] == 1)) {
                    // re-lay out the spans once scrolling stops near the top
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });
        getData();
    }

    @Override
    public void RefreshListData() {
        super.RefreshListData();
        getData();
    }

    private void getData() {
        // A non-empty second category is sent wrapped in brackets, so "abc" goes out as "[abc]"; a
        // null or empty value is passed on unchanged.
        CommunityMoudel.getService()
                .getActivityList(APIConstance.API_COMMUNITY + "/course/activity/list",
                        pageNo, pageSize,
                        null, keyWord, activityStatus,
                        SPUtils.share().getString("userId"), courseCategoryOneId,
                        TextUtils.isEmpty(courseCategoryTwoId) ? courseCategoryTwoId :
                                "[" + courseCategoryTwoId + "]")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ActivityListBean>() {
                    @Override
                    public void handleSuccess(ActivityListBean activityListBean) {
                        // ButterKnife unbinding sets the bound views to null, so a response that
                        // arrives after the view is gone stops here before touching any view.
                        if (smartRefresh == null) return;
                        closeProgressDialog();
                        if (activityListBean != null) {
                            totalPage = activityListBean.getPages();
                            if (activityListBean.getList() != null) {
                                // On page 1 the old items are dropped first, so a refresh or a new
                                // filter shows only fresh results.
                                if (pageNo == 1) {
                                    beans.clear();
                                    if (smartRefresh != null)
                                        smartRefresh.finishRefresh();
                                } else {
                                    if (smartRefresh != null)
                                        smartRefresh.finishLoadMore();
                                }
                                int lastSize = beans.size();
                                beans.addAll(activityListBean.getList());
                                // A replaced list needs a full refresh, but an appended page only
                                // announces its new range. For example, with 20 items held and 15
                                // more arriving, 15 items are inserted starting at position 20.
                                if (pageNo == 1)
                                    adapter.notifyDataSetChanged();
                                else
                                    adapter.notifyItemRangeInserted(lastSize, beans.size() - lastSize);
                                if (beans.size() > 0) {
                                    rcv.setVisibility(View.VISIBLE);
                                    empty_tv.setVisibility(View.GONE);
                                } else {
                                    rcv.setVisibility(View.GONE);
                                    empty_tv.setVisibility(View.VISIBLE);
                                    empty_tv.setText("当前还没有活动哦");
                                    empty_tv.setCompoundDrawablesWithIntrinsicBounds(null,
                                            getResources().getDrawable(R.drawable.activity_no_data),
                                            null, null);
                                }
                            } else {
                                // A response without a list leaves the items and views as they are
                                // and only stops both spinners.
                                smartRefresh.finishRefresh();
                                smartRefresh.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        closeProgressDialog();
                        super.handleFailed(msg, code);
                        if (smartRefresh == null) return;
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        // Step back so the next load-more asks for the same page again, and the
                        // activities already loaded stay shown. Page 1 never drops below 1.
                        if (pageNo > 1) {
                            pageNo--;
                            return;
                        }
                        closeProgressDialog();
                        empty_tv.setVisibility(View.VISIBLE);
                        empty_tv.setMovementMethod(LinkMovementMethod.getInstance());
                        empty_tv.setText(failedString);
                        empty_tv.setCompoundDrawablesWithIntrinsicBounds(null,
                                getResources().getDrawable(R.drawable.data_load_failed),
                                null, null);
                        rcv.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With 3 pages in total, load-more on page 3 reports no more data, while on page 2 it
        // moves to page 3.
        if (pageNo >= totalPage) {
            smartRefresh.finishLoadMoreWithNoMoreData();
        } else {
            pageNo++;
            getData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh resets paging and clears the keyword, but keeps the second category and activity
        // status from the last event.
        pageNo = 1;
        keyWord = null;
        getData();
    }

    /**
     * Delivered on the main thread because getData's results update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BusEvent event) {
        if (event.getType() == BusEvent.EventType.TYPE_REFRESH_ACTIVITY) {
            // Only the activity tab (type 0) reacts. The event carries the second category as
            // message, the keyword as sub-message and the status as obj, and the reload starts
            // again from page 1.
            if (type == 0) {
                showProgressDialog();
                courseCategoryTwoId = event.getMessage();
                keyWord = event.getSubMessage();
                activityStatus = (int) event.getObj();
                pageNo = 1;
                getData();
            }
        }
    }
}
