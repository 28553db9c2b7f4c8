/*
 * Drives an activity-search screen with two modes: a keyword box with stored history tags, and a
 * drawer of type and status filters that queries a paged activity list. History entries are read
 * from and written to LitePal as ActivitySearchBean rows. Choosing a history tag or pressing
 * search on the keyboard does not query here; it returns the keyword to the calling fragment as
 * the "keyWord" extra and finishes. The drawer's confirm button, pull-to-refresh and load-more
 * instead call getActivityData, which sends the page, the filters and the box text and fills the
 * result panel shown in place of the history panel.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.community.adapter.ActivtiySearchAdapter;
import com.cylelix.jiaenterfaces.community.bean.ActivityListBean;
import com.cylelix.jiaenterfaces.community.bean.ActivitySearchBean;
import com.cylelix.jiaenterfaces.community.bean.ActivityTypeBean;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityMoudel;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.cylelix.jiaenterfaces.utils.view.flowlayout.FlowLayout;
import com.cylelix.jiaenterfaces.utils.view.flowlayout.TagAdapter;
import com.cylelix.jiaenterfaces.utils.view.flowlayout.TagFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.litepal.LitePal;

/**
 * Acts as its own refresh and load-more listener, so the SmartRefreshLayout gestures land in
 * onRefresh and onLoadMore below.
 */
public class ActivitySearchActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.clear_iv)
    ImageView clear_iv;
    @BindView(R.id.result_ll)
    LinearLayout result_ll;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.empty_tv)
    TextView empty_tv;
    @BindView(R.id.search_ll)
    LinearLayout search_ll;
    @BindView(R.id.search_tag)
    TagFlowLayout search_tag;
    @BindView(R.id.content_tag)
    TagFlowLayout content_tag;
    @BindView(R.id.reset_tv)
    TextView reset_tv;
    @BindView(R.id.confirm_tv)
    TextView confirm_tv;
    @BindView(R.id.clear_tv)
    TextView clear_tv;
    @BindView(R.id.filtrate_ll)
    LinearLayout filtrate_ll;
    @BindView(R.id.apply_state_rg)
    RadioGroup apply_state_rg;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.close_iv)
    ImageView close_iv;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.search_top_ll)
    LinearLayout search_top_ll;
    /**
     * pageNo is the last page requested, starting at 1; totalPage comes from the server and stays
     * 0 until a response arrives. activityStatus starts at 0, reset restores 0, and the radio
     * group sets 1, 2 or 3.
     */
    private int pageNo = 1, pageSize = 20, totalPage, activityStatus = 0;
    /**
     * A null activityTypeId means no type filter; keyWord is overwritten from the box on each
     * query or search.
     */
    private String activityTypeId = null, keyWord = null;
    private ActivtiySearchAdapter adapter;
    /**
     * beans and typeBeans are never reassigned, so the adapters built on them stay bound to the
     * same lists.
     */
    private List<ActivityListBean.ListBean> beans = new ArrayList<>();
    private List<ActivityTypeBean> typeBeans = new ArrayList<>();
    /**
     * Search history from LitePal, reloaded in initViews and when the box is cleared; the history
     * tags draw from it.
     */
    private List<ActivitySearchBean> searchBeans = new ArrayList<>();
    private TagAdapter tagAdapter, searchTagAdapter;
    @OnClick(R.id.close_iv)
    public void close(){
        finish();
    }
    /**
     * Starts this screen from a fragment for a result under the given request code; the fragment
     * receives RESULT_OK with the chosen keyword.
     */
    public static void open(Fragment fragment,int requst){
        Intent intent = new Intent(fragment.getContext(),ActivitySearchActivity.class);
        fragment.startActivityForResult(intent,requst);
    }
    @Override
    protected int getLayoutId() {

        return R.layout.activity_search_activity;
    }

    @Override
    protected void initViews() {
        search_top_ll.setBackground(Uiutils.getRoundRectDrawable(instance, 90,
                R.color.white, R.color.gray_EF, 1));
        // The history panel shows only when at least one saved search exists; a null or empty
        // result hides it.
        searchBeans = LitePal.findAll(ActivitySearchBean.class);
        if (searchBeans != null && searchBeans.size() > 0) {
            search_ll.setVisibility(View.VISIBLE);
        } else {
            search_ll.setVisibility(View.GONE);
        }
        searchTagAdapter = new TagAdapter(searchBeans) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                // History tags reuse the type tag layout but get a grey rounded background and
                // grey text.
                TextView tv = (TextView) LayoutInflater.from(instance).inflate(R.layout.item_platform_tag, null);
                tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90,
                        R.color.gray_F0, R.color.gray_F0, 1));
                tv.setTextColor(ContextCompat.getColor(instance, R.color.black_666));
                tv.setText(searchBeans.get(position).getSearchName());
                return tv;
            }
        };
        search_tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A history tag fills the box and returns that name to the caller at once, without
                // running a search on this screen.
                search_et.setText(searchBeans.get(position).getSearchName());
                Intent intent = new Intent();
                intent.putExtra("keyWord",searchBeans.get(position).getSearchName());
                setResult(RESULT_OK,intent);
                finish();
                return false;
            }
        });
        search_tag.setAdapter(searchTagAdapter);
        // The adapter shares the beans list, so getActivityData updates the rows by changing beans
        // and calling notifyDataSetChanged.
        adapter = new ActivtiySearchAdapter(instance, beans);
        rcv.setLayoutManager(new LinearLayoutManager(instance, RecyclerView.VERTICAL, false));
        rcv.setItemAnimator(new DefaultItemAnimator());
        rcv.addItemDecoration(new DeviderDecoration(instance, R.color.gray_EEE, (int) getResources().getDimension(R.dimen.dimen_1dp)));
        rcv.setAdapter(adapter);
        smartRefresh.setOnRefreshLoadMoreListener(this);
        // initDrawer also starts the type request, so type tags begin loading as soon as the
        // screen opens.
        initDrawer();
    }

    private void initDrawer() {
        reset_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90,
                R.color.white, R.color.red_FB5751, 1));
        confirm_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90,
                R.color.red_FB5751, R.color.red_FB5751, 1));
        // Type tags read typeBeans by position, so they show whatever getTypeData last loaded.
        tagAdapter = new TagAdapter(typeBeans) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) LayoutInflater.from(instance).inflate(R.layout.item_platform_tag, null);
                tv.setText(typeBeans.get(position).getCategoryName());
                return tv;
            }
        };
        content_tag.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Selected type ids are joined with commas, skipping empty ids, so ids "3" and "7"
                // give "3,7". The order follows the set's iteration order. With nothing selected,
                // activityTypeId is cleared.
                StringBuilder sb = new StringBuilder();
                for (Integer integer : selectPosSet) {
                    if (!TextUtils.isEmpty(typeBeans.get(integer).getId())) {
                        sb.append(typeBeans.get(integer).getId() + ",");
                    }
                }
                String str = sb.toString();
                if (str.length() > 0) {
                    activityTypeId = str.substring(0, str.length() - 1);
                } else {
                    activityTypeId = null;
                }
            }
        });
        content_tag.setAdapter(tagAdapter);
        apply_state_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Each radio maps to a status code: notice 2, applying 1, finish 3. clearCheck
                // reports the button it unchecks, then -1, so reset sets 0 itself afterwards.
                switch (id) {
                    case R.id.notice_rb:
                        activityStatus = 2;
                        break;
                    case R.id.applying_rb:
                        activityStatus = 1;
                        break;
                    case R.id.finish_rb:
                        activityStatus = 3;
                        break;
                }
            }
        });
        getTypeData();
    }

    private void getTypeData() {
        // Types come from a full URL built on API_COMMUNITY, with a null second argument. A null
        // list or a failure leaves the current tags as they were, which on first open means none.
        CommunityMoudel.getService().getActivityType(APIConstance.API_COMMUNITY + "/course/activity/type/list", null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ArrayList<ActivityTypeBean>>() {
                    @Override
                    public void handleSuccess(ArrayList<ActivityTypeBean> data) {
                        if (data != null) {
                            // Clearing and refilling in place keeps the list the tag adapter was
                            // built with; notifyDataChanged then redraws the tags.
                            typeBeans.clear();
                            typeBeans.addAll(data);
                            tagAdapter.notifyDataChanged();
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                    }
                });
    }

    private void getActivityData() {
        // The box text is read again, trimmed, on every query, so confirm uses whatever is typed
        // at that moment and an empty box sends an empty keyword. The user id comes from shared
        // preferences and the last two arguments are null.
        keyWord = search_et.getText().toString().trim();
        CommunityMoudel.getService().getActivityList(APIConstance.API_COMMUNITY + "/course/activity/list",
                pageNo, pageSize, activityTypeId, keyWord, activityStatus, SPUtils.share().getString("userId"), null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ActivityListBean>() {
                    @Override
                    public void handleSuccess(ActivityListBean data) {
                        dismissProgress();
                        // With no data or no list both indicators are stopped here, because the
                        // paging branch below does not run in that case.
                        if (data == null || data.getList() == null) {
                            smartRefresh.finishRefresh();
                            smartRefresh.finishLoadMore();
                        }
                        // Any successful response switches from the history panel to the results
                        // panel.
                        search_ll.setVisibility(View.GONE);
                        result_ll.setVisibility(View.VISIBLE);
                        if (data != null) {
                            // totalPage is refreshed on every response and bounds onLoadMore.
                            totalPage = data.getPages();
                            if (data.getList() != null) {
                                // Page 1 replaces the list and ends the refresh; later pages
                                // append and end the load-more. A null list ends both indicators
                                // earlier.
                                if (pageNo == 1) {
                                    beans.clear();
                                    smartRefresh.finishRefresh();
                                } else {
                                    smartRefresh.finishLoadMore();
                                }
                                beans.addAll(data.getList());
                                adapter.notifyDataSetChanged();
                            }
                            // Code 1 is passed on success, checked against the whole accumulated
                            // list.
                            showErrorView(empty_tv, 1, beans, rcv);

                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        // pageNo steps back from the page that onLoadMore requested.
                        dismissProgress();
                        if (pageNo > 1) {
                            pageNo = pageNo - 1;
                        }
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        super.handleFailed(msg, code);
                        search_ll.setVisibility(View.GONE);
                        result_ll.setVisibility(View.VISIBLE);
                        // The failure path passes code 2 with whatever results are already held.
                        showErrorView(empty_tv, 2, beans, rcv);
                    }
                });
    }

    @Override
    public void RefreshListData() {
        super.RefreshListData();
        getActivityData();
    }

    @Override
    protected void setClickListener() {
        PerfectClickListener listener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.filtrate_ll:
                        // The filter drawer slides in from the right edge.
                        drawerLayout.openDrawer(Gravity.RIGHT);
                        break;
                    case R.id.confirm_tv:
                        // Confirm restarts at page 1.
                        pageNo = 1;
                        getActivityData();
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.reset_tv:
                        // Reset only clears the filters and the box; it does not query, so the
                        // list keeps its old results until confirm is pressed.
                        tagAdapter.setSelectedList((Set<Integer>) null);
                        activityTypeId = null;
                        search_et.setText("");
                        keyWord = null;
                        apply_state_rg.clearCheck();
                        activityStatus = 0;
                        break;
                    case R.id.close_iv:
                        drawerLayout.closeDrawers();
                        break;
                    case R.id.clear_iv:
                        // Clearing the box hides the results and re-reads history from LitePal to
                        // decide whether the history panel shows.
                        search_et.setText("");
                        result_ll.setVisibility(View.GONE);
                        searchBeans = LitePal.findAll(ActivitySearchBean.class);
                        if (searchBeans != null && searchBeans.size() > 0) {
                            search_ll.setVisibility(View.VISIBLE);
                        } else {
                            search_ll.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.clear_tv:
                        // Deletes every stored history row and empties the in-memory list, then
                        // hides the tag view itself rather than the whole panel.
                        LitePal.deleteAll(ActivitySearchBean.class);
                        searchBeans.clear();
                        search_tag.setVisibility(View.GONE);
                        break;
                }
            }
        };
        filtrate_ll.setOnClickListener(listener);
        reset_tv.setOnClickListener(listener);
        confirm_tv.setOnClickListener(listener);
        close_iv.setOnClickListener(listener);
        clear_iv.setOnClickListener(listener);
        clear_tv.setOnClickListener(listener);
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Only the search action is handled, yet true is returned for every action, so the
                // editor's default handling never runs.
                if (id == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = search_et.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyWord)) {
                        // 保存搜索历史，最多保留 10 条
                        if (searchBeans.size() > 0) {
                            // A keyword already in the history is not saved again. Otherwise, with
                            // 10 entries, index 0 is deleted from LitePal and from the list before
                            // the new one is appended, so the count stays at 10.
                            boolean isRepeat = false;
                            for (int i = 0; i < searchBeans.size(); i++) {
                                if (TextUtils.equals(keyWord, searchBeans.get(i).getSearchName())) {
                                    isRepeat = true;
                                }
                            }
                            if (!isRepeat) {
                                if (searchBeans.size() >= 10) {
                                    LitePal.delete(ActivitySearchBean.class, searchBeans.get(0).getId());
                                    searchBeans.remove(0);
                                }
                                ActivitySearchBean activitySearchBean = new ActivitySearchBean();
                                activitySearchBean.setSearchName(keyWord);
                                activitySearchBean.save();
                                searchBeans.add(activitySearchBean);
                            }
                        } else {
                            // With no history yet, the keyword is saved as the first entry.
                            ActivitySearchBean activitySearchBean = new ActivitySearchBean();
                            activitySearchBean.setSearchName(keyWord);
                            activitySearchBean.save();
                            searchBeans.add(activitySearchBean);
                        }
                        searchTagAdapter.notifyDataChanged();
                    }
                    // The keyword is returned even when empty, in which case nothing was saved.
                    Intent intent = new Intent();
                    intent.putExtra("keyWord",keyWord);
                    setResult(RESULT_OK,intent);
                    finish();
                }
                return true;
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more stops once pageNo reaches totalPage; before any response totalPage is 0, so
        // the first pull reports no more data. With totalPage 3 and pageNo 2, pageNo becomes 3 and
        // page 3 is fetched.
        if (pageNo >= totalPage) {
            smartRefresh.finishLoadMoreWithNoMoreData();
        } else {
            pageNo = pageNo + 1;
            getActivityData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts at page 1, and the success handler then replaces the list instead of
        // appending.
        pageNo = 1;
        getActivityData();
    }

}
