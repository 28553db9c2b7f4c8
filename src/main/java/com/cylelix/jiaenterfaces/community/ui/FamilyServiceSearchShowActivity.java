/*
 * Shows paged family-service search results for a keyword and an optional second-level category
 * passed in through open(), plus a drop-down filter for transaction type and refund mechanisms.
 * Every fetch goes through getData, which reads the shared fields keyWord, the two category ids,
 * transactionType, selectIds and pageNo, so callers set those first and then call it.
 * FamilyServiceDataPresenter answers through getServiceDataSuccess or getServiceDataFail. Filter
 * options are fetched on the first tap of the filter button through FamilyServicePresenter, whose
 * success fills the refund tags and opens the popup. Page 1 replaces the list, later pages append
 * to it, and a failed page load rolls pageNo back.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.community.adapter.FamilyServiceSearchAdapter;
import com.cylelix.jiaenterfaces.community.bean.FamilyServiceBean;
import com.cylelix.jiaenterfaces.community.bean.FamilyServiceDataBean;
import com.cylelix.jiaenterfaces.community.bean.ServiceSearchBean;
import com.cylelix.jiaenterfaces.community.presenter.FamilyServiceDataPresenter;
import com.cylelix.jiaenterfaces.community.presenter.FamilyServicePresenter;
import com.cylelix.jiaenterfaces.community.view.FamilyServiceDataView;
import com.cylelix.jiaenterfaces.community.view.FamilyServiceView;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.cylelix.jiaenterfaces.utils.view.flowlayout.FlowLayout;
import com.cylelix.jiaenterfaces.utils.view.flowlayout.TagAdapter;
import com.cylelix.jiaenterfaces.utils.view.flowlayout.TagFlowLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhpan.idea.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.litepal.LitePal;

public class FamilyServiceSearchShowActivity extends BaseActivity implements FamilyServiceDataView, OnRefreshLoadMoreListener, FamilyServiceView {
    @BindView(R.id.rcv)
    RecyclerView rcv;

    @BindView(R.id.searchView)
    SearchView searchView;

    private FamilyServiceSearchAdapter adapter;
    /**
     * Handed to the adapter in initViews and always changed in place, never replaced, so the
     * adapter keeps seeing it.
     */
    private List<FamilyServiceDataBean.ProductsListBean> beans = new ArrayList<>();
    private FamilyServiceDataPresenter presenter;

    @BindView(R.id.empty_tv)
    TextView empty_tv;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private List<ServiceSearchBean> searchBeans;
    private String keyWord;

    /**
     * Refund mechanism ids picked in the popup; getData turns them into the JSON string sent as
     * refundMechanismId.
     */
    private List<String> selectIds = new ArrayList<>();
    /**
     * transactionType stays null until a radio button is checked; refundMechanismId is rebuilt
     * from selectIds on every getData call.
     */
    private String productsCategoryOneId, productsCategoryTwoId,transactionType, refundMechanismId;
    /**
     * pageNo is 1-based; pageNo and pageSize are sent to the presenter as strings.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Updated by each successful load and compared with pageNo in onLoadMore to decide whether
     * another page exists.
     */
    private int totalPage;
    private FamilyServicePresenter filtratePresenter;
    /**
     * Becomes true only after filter options load successfully; a failure resets it, so the next
     * tap retries the fetch.
     */
    private boolean isGetFiltrateData;
    private PopupWindow popupWindow;
    private RadioGroup radio_group;

    private List<FamilyServiceBean.RefundMechanismListBean> refundMechanismListBeans = new ArrayList<>();
    private TagFlowLayout tag;
    private TagAdapter tagAdapter;

    @BindView(R.id.show_v)
    View show_v;

    @OnClick(R.id.close_iv)
    public void close() {
        finish();
    }

    @OnClick(R.id.filtrate_tv)
    public void filtrate() {
        // The first tap only fetches options, and getServiceSuccess then opens the popup; once
        // loaded, each tap toggles the popup below show_v.
        if (isGetFiltrateData) {
            if (popupWindow != null)
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAsDropDown(show_v);
                }
        } else {
            filtratePresenter.getFamilyService();
        }

    }

    @OnClick(R.id.right_iv)
    public void goMain() {
        MainActivity.open(instance, true);
    }

    /**
     * Either extra may be null; the history screen passes a null category and a category caller
     * could pass a null keyword.
     */
    public static void open(Context context, String keyWord, String productsCategoryTwoId) {
        Intent intent = new Intent(context, FamilyServiceSearchShowActivity.class);
        intent.putExtra("keyWord", keyWord);
        intent.putExtra("productsCategoryTwoId", productsCategoryTwoId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_service_search_show;
    }

    @Override
    protected void initViews() {

        // This screen keeps its own copy of the history list, which is used only for duplicate
        // checks when a new query is submitted.
        searchBeans = LitePal.findAll(ServiceSearchBean.class);

        searchView.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.white, R.color.gray_EEE, 1));

        keyWord = getIntent().getStringExtra("keyWord");
        productsCategoryTwoId = getIntent().getStringExtra("productsCategoryTwoId");

        // Passing false fills the box without submitting it, so the intent's keyword is fetched
        // only once, by getData below.
        searchView.setQuery(keyWord, false);

        adapter = new FamilyServiceSearchAdapter(instance, beans, "0");

        rcv.setLayoutManager(new LinearLayoutManager(instance, LinearLayoutManager.VERTICAL, false));
        rcv.setItemAnimator(new DefaultItemAnimator());
        rcv.addItemDecoration(new DeviderDecoration(instance, R.color.gray_F6, (int) getResources().getDimension(R.dimen.dimen_1dp)));
        rcv.setAdapter(adapter);

        presenter = new FamilyServiceDataPresenter(instance, this);
        filtratePresenter = new FamilyServicePresenter(instance, this);


        smartRefresh.setOnRefreshLoadMoreListener(this);

        // Builds the popup before any data arrives so filtrate() can toggle it; its refund tags
        // stay empty until getServiceSuccess.
        initPopupWindow();

        showProgress();
        // The first load uses the keyword and category from the intent, with no filters and page
        // 1.
        getData();
    }

    private void initPopupWindow() {

        View view = getLayoutInflater().inflate(R.layout.pop_family_service, null);

        radio_group = (RadioGroup) view.findViewById(R.id.radio_group);

        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // clearCheck on reset reports -1, which clears the transaction type; the two
                // buttons map to "1" and "2".
                switch (checkedId) {
                    case R.id.radio_first:
                        transactionType ="1";
                        break;
                    case R.id.radio_two:
                        transactionType ="2";
                        break;
                    case -1:
                        transactionType =null;
                        break;
                }
            }
        });

        RadioButton radio_first = (RadioButton) view.findViewById(R.id.radio_first);
        RadioButton radio_two = (RadioButton) view.findViewById(R.id.radio_two);
        TextView confirm_tv = (TextView) view.findViewById(R.id.confirm_tv);
        TextView reset_tv = (TextView) view.findViewById(R.id.reset_tv);
        View bot_view = view.findViewById(R.id.bot_view);

        confirm_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.red_FB5751, R.color.red_FB5751, 1));
        reset_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.white, R.color.black_999, 1));

        tag = view.findViewById(R.id.tag);

        tagAdapter = new TagAdapter(refundMechanismListBeans) {

            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) LayoutInflater.from(instance).
                        inflate(R.layout.item_platform_tag, null);
                tv.setBackground(getResources().getDrawable(R.drawable.selector_corner_f9_f6));
                tv.setTextColor(ContextCompat.getColor(instance, R.color.selector_text_color_red_black_666));
                tv.setText(refundMechanismListBeans.get(position).getName());
                return tv;
            }
        };

        // Rebuilds selectIds from scratch on each change, skipping options whose id is empty.
        tag.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                selectIds.clear();

                for (Integer selectPos : selectPosSet) {
                    if (!TextUtils.isEmpty(refundMechanismListBeans.get(selectPos).getId())) {
                        selectIds.add(refundMechanismListBeans.get(selectPos).getId());
                    }
                }
            }
        });

        tag.setAdapter(tagAdapter);

        // Reset only clears the filter state and does not reload; the cleared filters apply on the
        // next confirm.
        reset_tv.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                radio_group.clearCheck();
                refundMechanismId = null;
                // The cast picks the Set overload of setSelectedList, clearing every selected tag.
                tagAdapter.setSelectedList((Set<Integer>) null);
                selectIds.clear();
            }
        });

        confirm_tv.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Filtered results start again from page 1, so the success handler replaces the
                // list instead of appending.
                pageNo = 1;
                showProgress();
                getData();
                searchView.clearFocus();
                popupWindow.dismiss();
            }
        });

        // Tapping the area under the filter panel closes the popup without applying changes.
        bot_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


        // A focusable popup with outside touch enabled and a transparent background drawable
        // closes when the user taps outside it.
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public void getData() {
        // With selectIds holding "a" and "b", Gson yields the string ["a","b"]; with no selection
        // the filter is sent as null.
        if (selectIds.size() > 0) {
            String[] body = new String[selectIds.size()];
            for (int i = 0; i < selectIds.size(); i++) {
                body[i] = selectIds.get(i);
            }

            refundMechanismId = new Gson().toJson(body);
        } else {
            refundMechanismId = null;
        }
        // Every list request, first load, paging, refresh or filter, passes through here with the
        // current field values.
        presenter.getFamilyService(keyWord, productsCategoryOneId, productsCategoryTwoId,transactionType, refundMechanismId, pageNo + "", pageSize + "");
    }

    @Override
    protected void setClickListener() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The trimmed keyword and page 1 are set before the fetch so the response replaces
                // the current list.
                keyWord = query.trim();
                pageNo = 1;
                showProgress();
                getData();
                // History update mirrors the history screen: skip duplicates, evict index 0 once
                // ten are held, save, then append.
                boolean isSame = false;

                if (searchBeans.size() > 0) { //如果搜索记录不为空
                    for (int i = 0; i < searchBeans.size(); i++) {
                        //如果该关键词已经存在于搜索关键词记录里面
                        if (TextUtils.equals(keyWord, searchBeans.get(i).getSearchName())) {
                            isSame = true;
                            break;
                        }
                    }
                    if (!isSame) {
                        LogUtils.e("dasdsad", searchBeans.size() + "");
                        //如果搜索记录达到10条 移除第一条记录
                        if (searchBeans.size() >= 10) {
                            LitePal.delete(ServiceSearchBean.class, searchBeans.get(0).getId());
                            searchBeans.remove(0);
                        }

                        ServiceSearchBean serviceSearchBean = new ServiceSearchBean();
                        serviceSearchBean.setSearchName(keyWord);
                        serviceSearchBean.save();
                        searchBeans.add(serviceSearchBean);
                    }
                } else {
                    ServiceSearchBean serviceSearchBean = new ServiceSearchBean();
                    serviceSearchBean.setSearchName(keyWord);
                    serviceSearchBean.save();
                    searchBeans.add(serviceSearchBean);
                }

                // pageNo is still 1 here, so this second request with the same fields also
                // replaces the list when it returns.
                getData();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Clearing the box drops the keyword and reloads page 1 with the remaining
                // filters, without showing progress.
                if (TextUtils.isEmpty(newText)) {
                    keyWord = null;
                    pageNo = 1;
                    getData();
                }
                return false;
            }
        });
    }

    @Override
    public void getServiceDataSuccess(FamilyServiceDataBean bean) {
        dismissProgress();
        // Page 1 ends the refresh animation and empties the list; later pages end the load-more
        // animation and append.
        if (pageNo == 1) {
            smartRefresh.finishRefresh();
            beans.clear();
        } else {
            smartRefresh.finishLoadMore();
        }
        // onLoadMore compares this value with pageNo, so for example a value of 3 stops paging
        // once page 3 is loaded.
        totalPage = bean.getProductsCount();
        // An empty or null page leaves the list as it was; after a page-1 clear that means an
        // empty list.
        if (bean.getProductsList() != null && bean.getProductsList().size() > 0) {
            beans.addAll(bean.getProductsList());
            adapter.notifyDataSetChanged();
        }
        // Updates the empty view from the final list, passing 1 on success and 2 on failure.
        showErrorView(empty_tv, 1, beans, rcv);
    }

    @Override
    public void getServiceSuccess(FamilyServiceBean bean) {
        dismissProgress();
        List<FamilyServiceBean.RefundMechanismListBean> list = bean.getRefundMechanismList();
        // A null or empty option list keeps any previously loaded tags.
        if (list != null && list.size() > 0) {
            refundMechanismListBeans.clear();
            refundMechanismListBeans.addAll(list);
            tagAdapter.notifyDataChanged();
        }

        // On the first successful fetch, which came from a filter tap, the popup is opened here;
        // later refetches do not toggle it.
        if (!isGetFiltrateData) {
            if (popupWindow != null)
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    popupWindow.showAsDropDown(show_v);
                }
        }
        isGetFiltrateData = true;
    }

    @Override
    public void getServiceFail(String errorMsg) {
        dismissProgress();
        // Resetting the flag makes the next filter tap request the options again.
        isGetFiltrateData = false;
    }

    @Override
    public void getServiceDataFail(String errorMsg) {
        dismissProgress();
        showErrorView(empty_tv, 2, beans, rcv);
        // A failed page 3 sets pageNo back to 2, so the next load-more asks for page 3 again.
        if (pageNo > 1) {
            smartRefresh.finishLoadMore(false);
            pageNo--;
        } else {
            smartRefresh.finishRefresh(false);
        }
    }

    @Override
    public void RefreshListData() {
        // Reloads page 1 with the current keyword and filters after the base class handling.
        super.RefreshListData();
        pageNo = 1;
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With totalPage 3 and pageNo 3, paging stops; otherwise the next page is requested and
        // appended on success.
        if (pageNo >= totalPage) {
            smartRefresh.finishLoadMoreWithNoMoreData();
        } else {
            pageNo += 1;
            getData();
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh keeps the keyword and filters and only restarts from page 1.
        pageNo = 1;
        getData();
    }
}
