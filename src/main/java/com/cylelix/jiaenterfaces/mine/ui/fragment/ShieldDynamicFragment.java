/*
 * Loads a paged list from the face service's getShieldDynamic call and shows it in a RecyclerView
 * with pull-to-refresh and load-more. setUpView wires the adapter and listener, then fetches page
 * 1. onRefresh resets pageNo to 1 and refetches, and onLoadMore advances pageNo until it reaches
 * totalPage. The result callbacks check pageNo to decide whether to replace or append to
 * listBeans, which the adapter also reads. The same check decides which SmartRefresh indicator to
 * finish.
 */
package com.cylelix.jiaenterfaces.mine.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.face.entity.FaceListBean;
import com.cylelix.jiaenterfaces.mine.adapter.ShieldDynamicAdapter;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.FaceMoudle;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShieldDynamicFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rcv)
    RecyclerView rcv;

    private ShieldDynamicAdapter adapter;
    /**
     * One-based page cursor; getData's callbacks use "pageNo == 1" to mean a refresh rather than a
     * load-more.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Stays 0 until a first successful response, so a load-more before then sees 1 >= 0 and
     * reports no more data.
     */
    private int totalPage;
    /**
     * The adapter is given this same list instance, so results are added to it in place and then
     * announced with notifyDataSetChanged.
     */
    private List<FaceListBean.ListBean> listBeans = new ArrayList<>();

    public static ShieldDynamicFragment newInstance() {
        Bundle args = new Bundle();
        ShieldDynamicFragment fragment = new ShieldDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fg_shield_dyanmic;
    }

    @Override
    protected void setUpView(View rootView) {
        adapter = new ShieldDynamicAdapter(mActivity, listBeans);
        rcv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rcv.setItemAnimator(new DefaultItemAnimator());
        rcv.addItemDecoration(new DeviderDecoration(mActivity, R.color.gray_EEE, (int) getResources().getDimension(R.dimen.dimen_1dp)));
        rcv.setAdapter(adapter);
        smartRefresh.setOnRefreshLoadMoreListener(this);
        // The listener is registered before the first fetch, so later pulls go through onRefresh
        // and onLoadMore.
        getData();
    }

    private void getData() {
        FaceMoudle.getService().getShieldDynamic(pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FaceListBean>() {
                    @Override
                    public void handleSuccess(FaceListBean faceListBeans) {
                        // When the response list is null, this callback leaves both the list and
                        // the indicator untouched.
                        if (faceListBeans.getList() != null) {
                            // On page 1, the old rows are dropped before appending: after three
                            // pages of 20, a refresh leaves just the new first 20.
                            if (pageNo == 1) {
                                listBeans.clear();
                                smartRefresh.finishRefresh();
                            } else {
                                smartRefresh.finishLoadMore();
                            }
                            listBeans.addAll(faceListBeans.getList());
                            // The server's page count becomes the upper bound that onLoadMore
                            // compares pageNo against.
                            totalPage = faceListBeans.getPages();
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int errorCode) {
                        super.handleFailed(msg, errorCode);
                        if (pageNo == 1) {
                            smartRefresh.finishRefresh();
                        } else {
                            smartRefresh.finishLoadMore();
                            // Undoes the increment from onLoadMore so the next load-more asks for
                            // the same page again: if fetching page 3 fails, pageNo returns to 2
                            // and the retry requests 3.
                            pageNo -= 1;
                        }
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With totalPage 3, pageNo 3 stops here, while pageNo 2 moves to 3 and fetches.
        if (pageNo >= totalPage) {
            smartRefresh.finishLoadMoreWithNoMoreData();
        } else {
            pageNo += 1;
            getData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the response replace the list instead of appending to it.
        pageNo = 1;
        getData();
    }

}
