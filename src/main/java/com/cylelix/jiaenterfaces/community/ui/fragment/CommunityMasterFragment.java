/*
 * Shows a paged, searchable list of masters, with a right-side drawer of category marks that acts
 * as a filter. The current page, keyword and comma-joined mark ids are kept in fields. Every load
 * passes all three to MastersPresenter.getMasters, so a search, a filter change, a pull-to-refresh
 * and a load-more each reuse whatever the others last set. The presenter reports back through
 * onLoadMasters, onLoadMastersFailed and displayMarks. setUpView must run before any listener
 * fires, because it creates the presenter, adapters, lists and both builders that the callbacks
 * use.
 */
package com.cylelix.jiaenterfaces.community.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.community.adapter.MasterCategoryAdapter;
import com.cylelix.jiaenterfaces.community.adapter.MastersAdapter;
import com.cylelix.jiaenterfaces.community.bean.Master;
import com.cylelix.jiaenterfaces.community.bean.MasterMark;
import com.cylelix.jiaenterfaces.community.presenter.MastersPresenter;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.multilanguage.LocalLanguageUtils;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class CommunityMasterFragment extends BaseFragment implements OnRefreshLoadMoreListener {


    private static final String MASTER_TYPE = "master_type"; //达人类型type

    @BindView(R.id.drawerLayout)
    DrawerLayout mDrawer;

    @BindView(R.id.recyclerCategory)
    RecyclerView recyclerCategory;

    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    @BindView(R.id.refreshView)
    SmartRefreshLayout refreshView;

    @BindView(R.id.linearDrawer)
    LinearLayout linearDrawer;

    @BindView(R.id.searchView)
    SearchView searchView;

    @BindView(R.id.recyclerMasters)
    RecyclerView recyclerMasters;

    @BindView(R.id.emptyView)
    ImageView emptyView;


    @BindView(R.id.filter_iv)
    ImageView filter_iv;

    @BindView(R.id.empty_tv)
    TextView empty_tv;

    /**
     * Passed to MastersAdapter in setUpView and checked for emptiness in onLoadMasters.
     */
    private ArrayList<Master> masters;
    /**
     * Backing list of MasterCategoryAdapter; displayMarks clears and refills this same object
     * rather than assigning a new list, then notifies mcAdapter.
     */
    private ArrayList<MasterMark> marks;
    /**
     * Copy of the drawer selection, taken each time the drawer closes; its ids feed
     * industryBuilder.
     */
    private ArrayList<MasterMark> selectMarks;
    private MasterCategoryAdapter mcAdapter;

    private MastersAdapter mastersAdapter;
    private MastersPresenter mPresenter;

    /**
     * One-based page number of the last request. onLoadMore raises it before requesting,
     * onLoadMastersFailed lowers it back, and every other trigger resets it to 1.
     */
    private int pageIndex = 1;
    private String type;
    /**
     * Current search keyword; paging, refresh and filter reloads reuse it until a new query is
     * submitted or the box is cleared.
     */
    private StringBuilder keyBuilder;
    /**
     * Comma-joined ids of the selected marks, rebuilt only in onDrawerClosed; it is an empty
     * string while nothing is selected.
     */
    private StringBuilder industryBuilder;

    private int language; //語言

    /**
     * The type travels in the arguments bundle, so setUpView reads it back from getArguments and
     * it survives fragment re-creation.
     */
    public static CommunityMasterFragment newInstance(String masterType) {

        Bundle bundle = new Bundle();
        bundle.putString(MASTER_TYPE, masterType);
        CommunityMasterFragment fragment = new CommunityMasterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @OnClick(R.id.tvReset)
    void onReset() {
        // Clears only the drawer selection; the list is not reloaded until the drawer closes and
        // onDrawerClosed rebuilds the filter.
        mcAdapter.resetMarks();
    }


    @OnClick(R.id.filter_iv)
    void filter() {

        mDrawer.openDrawer(Gravity.RIGHT);

    }

    @OnClick(R.id.tvConfirm)
    void onConfirm() {
        // Closing the drawer is what applies the filter, because onDrawerClosed reads the
        // selection and reloads page 1; a drawer closed any other way reloads the same way.
        mDrawer.closeDrawer(Gravity.RIGHT, true);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_community_master;
    }

    @Override
    protected void setClickListener() {


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A new search restarts at page 1 and stores the query so later pages, refreshes
                // and filter changes keep using it.
                pageIndex = 1;
                keyBuilder.setLength(0);
                keyBuilder.append(query);

                if(TextUtils.isEmpty(type)){
                    type = null;
                }
                mPresenter.getMasters(pageIndex, query, industryBuilder.toString(), true,language);
                // Returning true tells SearchView the submit was handled here.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only a cleared box triggers a reload, which drops the keyword; typing without
                // submitting sends nothing. Returning false leaves default suggestion handling to
                // SearchView.
                if (TextUtils.isEmpty(newText)) {
                    pageIndex = 1;
                    keyBuilder.setLength(0);
                    mPresenter.getMasters(pageIndex, keyBuilder.toString(), industryBuilder.toString(), true,language);
                }
                return false;
            }
        });

        mDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

                // Runs on every close. For example, selected marks with ids 3 and 7 give
                // industryBuilder "3,7", and page 1 reloads with the current keyword.
                pageIndex = 1;

                selectMarks.clear();
                ArrayList<MasterMark> marks = mcAdapter.getSelects();
                selectMarks.addAll(marks);
                industryBuilder.setLength(0);
                for (MasterMark mark : selectMarks) {
                    // The comma goes before every id except the first, so there is never a leading
                    // or trailing separator.
                    if (industryBuilder.length() != 0) {
                        industryBuilder.append(",");
                    }
                    industryBuilder.append(mark.getId());
                }
                mPresenter.getMasters(pageIndex, keyBuilder.toString(), industryBuilder.toString(), true,language);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // The fragment itself handles pull-to-refresh and load-more in onRefresh and onLoadMore.
        refreshView.setOnRefreshLoadMoreListener(this);


    }

    @Override
    protected void setUpView(View view) {

        searchView.setBackground(Uiutils.getRoundRectDrawable(mActivity, 90, R.color.white, R.color.gray_EEE, 1));

        // "zh" maps to 1 and any other language type to 2. The value goes to the presenter and the
        // masters adapter, and displayMarks checks for 2.
        if (LocalLanguageUtils.getLanguageType(mActivity).equals("zh")) {
            language = 1;
        } else {
            language = 2;
        }

        type = getArguments().getString(MASTER_TYPE);
        masters = new ArrayList<>();
        pageIndex = 1;
        mPresenter = new MastersPresenter(this);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerMasters.setLayoutManager(layoutManager1);
        mastersAdapter = new MastersAdapter(mActivity, masters);

        mastersAdapter.setLanguage(language);

        recyclerMasters.setItemAnimator(new DefaultItemAnimator());
        recyclerMasters.addItemDecoration(new DeviderDecoration(mActivity, android.R.color.transparent, (int) getResources().getDimension(R.dimen.dimen_10dp)));
        recyclerMasters.setAdapter(mastersAdapter);


        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerCategory.setLayoutManager(layoutManager);
        recyclerCategory.setItemAnimator(new DefaultItemAnimator());
        marks = new ArrayList<>();
        selectMarks = new ArrayList<>();
        mcAdapter = new MasterCategoryAdapter(mActivity, marks);
        recyclerCategory.setAdapter(mcAdapter);
        keyBuilder = new StringBuilder();
        industryBuilder = new StringBuilder();

        mastersAdapter.setType(type);
        // The first load uses page 1 with an empty keyword and an empty filter, then fetches the
        // mark list for the drawer.
        mPresenter.getMasters(pageIndex, keyBuilder.toString(), industryBuilder.toString(), true, language);
        mPresenter.getMasterMarks();
    }


    @Override
    public void RefreshListData() {
        super.RefreshListData();

        // Restarts at page 1 without clearing keyword or filter, and passes false like the pull
        // gestures do; search and filter reloads pass true.
        pageIndex = 1;
        mPresenter.getMasters(pageIndex, keyBuilder.toString(), industryBuilder.toString(), false, language);

    }

    public void onLoadMasters(ArrayList<Master> masterList) {

        // Ending both gestures covers whichever one started the request; any exception here is
        // swallowed so the list still updates.
        try {
            refreshView.finishRefresh();
            refreshView.finishLoadMore();
        } catch (Exception e) {

        }

        // pageIndex still holds the page that was requested, so page 1 passes false and any later
        // page passes true.
        if (pageIndex == 1) {
            mastersAdapter.refreshData(false, masterList);
        } else {
            mastersAdapter.refreshData(true, masterList);
        }
        showDataError(empty_tv, 1, masterList, recyclerMasters);
        // The drawer background is gray while masters has items and white when it is empty.
        mDrawer.setBackgroundColor(getResources().getColor(R.color.gray_EEE));
        if (masters.size() == 0) {
            mDrawer.setBackgroundColor(getResources().getColor(R.color.white));
        }
        // Takes keyboard focus off the search box after each result.
        searchView.clearFocus();
    }

    public void displayMarks(ArrayList<MasterMark> list) {
        marks.clear();

        // Only for language 2 is the list passed to setMasterMarkList before it is copied into
        // marks.
        if (language == 2) {
            LocalLanguageUtils.setMasterMarkList(list);
        }

        marks.addAll(list);
        mcAdapter.notifyDataSetChanged();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // Advances before requesting. On failure onLoadMastersFailed steps back, so if page 3
        // fails, pageIndex returns to 2 and the next load-more asks for 3 again.
        pageIndex++;
        mPresenter.getMasters(pageIndex, keyBuilder.toString(), industryBuilder.toString(), false,language);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        mPresenter.getMasters(pageIndex, keyBuilder.toString(), industryBuilder.toString(), false,language);
    }

    public void onLoadMastersFailed() {
        refreshView.finishRefresh();
        refreshView.finishLoadMore();
        // Page 1 is never lowered, so pageIndex stays at 1 or above.
        if (pageIndex != 1) {
            pageIndex--;
        }
        mDrawer.setBackgroundColor(getResources().getColor(R.color.white));
        // Passes the current masters list, since the failed request produced no list.
        showDataError(empty_tv, 2, masters, recyclerMasters);
    }

    @Override
    public void setNetworkChanged(boolean isConnected) {
        // Runs whether isConnected is true or false.
        super.setNetworkChanged(isConnected);
        // This reloads from page 1, keeping the keyword and filter, and
        // also reloads the marks.
        pageIndex = 1;
        mPresenter.getMasters(pageIndex, keyBuilder.toString(), industryBuilder.toString(), true,language);
        mPresenter.getMasterMarks();
    }
}
