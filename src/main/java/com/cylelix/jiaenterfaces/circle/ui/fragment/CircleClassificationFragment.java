/*
 * Lists the circles of one type and loads them page by page. setNavId picks the type, setUpView
 * builds the list and loads page 1, and each load-more gesture fetches the next page until pageNo
 * reaches totalPage. beans is handed to the adapter; it is cleared when page 1 arrives and
 * appended to for later pages. A failed request steps pageNo back, so the same page is asked for
 * again.
 */
package com.cylelix.jiaenterfaces.circle.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.circle.adapter.CircleClassificationAdapter;
import com.cylelix.jiaenterfaces.circle.entry.TypeCircleBean;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子分类下的圈子列表
 */
public class CircleClassificationFragment extends BaseFragment  implements OnLoadMoreListener {

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.circle_rcv)
    RecyclerView circle_rcv;

    private List<TypeCircleBean.ListBean> beans = new ArrayList<>();
    private CircleClassificationAdapter adapter;
    /**
     * Read on every getData call, so setNavId has to run before setUpView starts the first load.
     */
    private String navId;
    private int pageNo = 1;
    /**
     * Filled from the response's total and compared with pageNo as a page count.
     */
    private int totalPage;
    private int pageSize = 10;

    @Override
    protected int getLayout() {
        return R.layout.fg_cycle_type;
    }





    public void setNavId(String id) {
        navId = id;
    }


    @Override
    protected void setUpView(View view) {
        circle_rcv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        circle_rcv.setItemAnimator(new DefaultItemAnimator());
        adapter = new CircleClassificationAdapter(mActivity, "0", beans);
        circle_rcv.setAdapter(adapter);

        // Pull-to-refresh is off; only the load-more gesture triggers further requests.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(this);
        pageNo = 1;
        getData();
    }

    private void getData() {
        CircleModel.getService()
                .getCirclebyId(navId, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<TypeCircleBean>() {
                    @Override
                    public void handleSuccess(TypeCircleBean data) {
                        if (pageNo == 1) {
                            beans.clear();
                        }
                        // A null list adds nothing, but the total and the footer are still
                        // updated.
                        if (data.getList() != null) {
                            beans.addAll(data.getList());
                        }
                        totalPage = data.getTotal();
                        smartRefresh.finishLoadMore();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        // Undoes the increment made in onLoadMore, so the next gesture retries the
                        // failed page; page 1 stays at 1.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        smartRefresh.finishLoadMore(false);
                    }
                });


    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with totalPage 3 and pageNo 3, the footer shows no more data and nothing is
        // requested; with pageNo 2, it moves to 3 and fetches.
        if (pageNo >= totalPage) {
            smartRefresh.finishLoadMoreWithNoMoreData();
        } else {
            pageNo++;
            getData();
        }
    }
}
