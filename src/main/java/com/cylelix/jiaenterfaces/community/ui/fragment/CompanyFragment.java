/*
 * Paged, searchable list of collected service products of one type, with pull to refresh, load
 * more, and reload on an EventBus event. getData requests page pageNo for the current type and
 * keyword on an io thread and handles the result on the main thread. A successful page 1 replaces
 * the list, later pages append, the page count is stored, and the empty view is updated. Refresh,
 * search, bus events and RefreshListData all reset pageNo to 1; load more advances it only while
 * below totalPage, and a failed load more steps it back.
 */
package com.cylelix.jiaenterfaces.community.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.community.adapter.CompanyAdapter;
import com.cylelix.jiaenterfaces.community.bean.ColletionServiceBean;
import com.cylelix.jiaenterfaces.community.bean.FamilyServiceDataBean;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.APPModel;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanyFragment extends BaseFragment implements OnRefreshLoadMoreListener, CompanyAdapter.LongClickListener {
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.empty_tv)
    TextView empty_tv;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private CompanyAdapter adapter;
    /**
     * Shared with CompanyAdapter and changed in place, so the adapter only needs a notify call to
     * see new items.
     */
    private List<FamilyServiceDataBean.ProductsListBean> beans = new ArrayList<>();

    private int type;
    private int pageNo = 1;
    private int pageSize = 20;
    private int totalPage;
    /**
     * Stays null until doSearch; it is kept across refresh and paging, so a search filter holds
     * until another search replaces it.
     */
    private String keyWord;

    public CompanyFragment() {
    }

    @Override
    protected int getLayout() {
        return R.layout.fg_company;
    }

    public static CompanyFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        CompanyFragment fragment = new CompanyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already true while the base class's onCreate
        // runs; onEvent below is this fragment's bus subscriber.
        isBindEvent = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setUpView(View view) {
        // newInstance always sets the arguments, so getArguments is not null here.
        type = getArguments().getInt("type");
        smartRefresh.setOnRefreshLoadMoreListener(this);
        rcv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rcv.setItemAnimator(new DefaultItemAnimator());
        rcv.addItemDecoration(new DeviderDecoration(mActivity, R.color.gray_F6, (int) getResources().getDimension(R.dimen.dimen_1dp)));
        adapter = new CompanyAdapter(mActivity, beans, this);
        rcv.setAdapter(adapter);
        getData();
    }

    private void getData() {
        // Numbers are sent as strings via "" + concatenation; the request runs on Schedulers.io
        // and the callbacks run on the main thread, where views are touched.
        APPModel.getService()
                .getCollectionData("" + type, keyWord, "" + pageSize, "" + pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ColletionServiceBean>() {
                    @Override
                    public void handleSuccess(ColletionServiceBean bean) {
                        // smartRefresh becomes null once the views are unbound, so a late response
                        // is dropped instead of touching a destroyed view.
                        if (smartRefresh == null)
                            return;
                        closeProgressDialog();
                        if (pageNo == 1) {
                            smartRefresh.finishRefresh();
                            beans.clear();
                        } else
                            smartRefresh.finishLoadMore();
                        // onLoadMore compares pageNo with this value: if it is 3, loads go to
                        // pages 2 and 3, then the next attempt shows no more data.
                        totalPage = bean.getPages();
                        List<FamilyServiceDataBean.ProductsListBean> tempList = bean.getList();
                        // A null or empty page adds nothing; after a page 1 response the list was
                        // already cleared, so the empty view can show.
                        if (tempList != null && tempList.size() > 0) {
                            beans.addAll(tempList);
                            adapter.notifyDataSetChanged();
                        }
                        showDataError(empty_tv, 1, beans, rcv);
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        if (smartRefresh == null)
                            return;
                        // Stepping back after a failed page 2 or later makes the next load more
                        // ask for the same page again.
                        if (pageNo > 1) {
                            smartRefresh.finishLoadMore();
                            pageNo--;
                        } else
                            smartRefresh.finishRefresh();
                        closeProgressDialog();
                        showDataError(empty_tv, 2, beans, rcv);
                    }
                });
    }

    /*
     * 搜索
     * */
    public void doSearch(String keyWord) {
        // Starts the search from page 1; the progress dialog shown here is closed in either
        // callback.
        this.keyWord = keyWord;
        pageNo = 1;
        showProgressDialog();
        getData();
    }

    @Override
    public void RefreshListData() {
        super.RefreshListData();
        pageNo = 1;
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // No request is made once pageNo reaches totalPage; otherwise the next page is fetched.
        if (pageNo >= totalPage)
            smartRefresh.finishLoadMoreWithNoMoreData();
        else {
            pageNo++;
            getData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        getData();
    }

    @Override
    public void onLongClick() {
        // Called by CompanyAdapter through its LongClickListener; empties the shared list and
        // updates the empty-state view.
        beans.clear();
        showDataError(empty_tv, 1, beans, rcv);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BusEvent busEvent) {
        // Only TYPE_REFRESH_COMPANY reloads from page 1; other event types are ignored. Runs on
        // the main thread.
        if (busEvent.getType() == BusEvent.EventType.TYPE_REFRESH_COMPANY) {
            pageNo = 1;
            getData();
        }
    }
}
