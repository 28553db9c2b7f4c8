/*
 * Shows the locally stored family-service search history as tappable tags and turns a submitted
 * query into a history entry before opening the results screen. The history lives in the LitePal
 * table of ServiceSearchBean rows. initViews loads it once into searchBeans, which the tag
 * adapter, the tag click listener, the clear button and the query listener all share. Each change
 * is therefore applied to both the table and the list before the adapter is notified. A submitted
 * keyword is stored only if it is new, the entry at index 0 is evicted once ten or more are held,
 * and then FamilyServiceSearchShowActivity opens with the trimmed keyword.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.community.bean.ServiceSearchBean;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.view.flowlayout.FlowLayout;
import com.cylelix.jiaenterfaces.utils.view.flowlayout.TagAdapter;
import com.cylelix.jiaenterfaces.utils.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.litepal.LitePal;

public class FamilyServiceSearchActivity extends BaseActivity {
    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.search_tag)
    TagFlowLayout search_tag;

    @BindView(R.id.search_rl)
    RelativeLayout search_rl;


    /**
     * Built in initViews, so clear() and a query submit depend on initViews having run before they
     * touch it.
     */
    private TagAdapter searchTagAdapter;
    /**
     * The adapter is built with this same list object, so adds and removes here appear after
     * notifyDataChanged; index 0 is the entry evicted first.
     */
    private List<ServiceSearchBean> searchBeans;
    private String keyWord;

    @OnClick(R.id.close_iv)
    public void close() {
        finish();
    }

    @OnClick(R.id.right_iv)
    public void goMain() {
        MainActivity.open(instance, true);
    }

    @OnClick(R.id.clear_iv)
    public void clear() {
        // Deletes every history row, then empties the in-memory list, so storage and tags stay in
        // step; the history header and tag layout keep their current visibility.
        LitePal.deleteAll(ServiceSearchBean.class);
        searchBeans.clear();
        searchTagAdapter.notifyDataChanged();
    }

    /**
     * No extras are passed; everything this screen shows comes from local storage.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, FamilyServiceSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_service_search;
    }

    @Override
    protected void initViews() {
        searchView.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.white, R.color.gray_EEE, 1));

        // Must be assigned before the adapter below is built, because the adapter and its getView
        // both read this list.
        searchBeans = LitePal.findAll(ServiceSearchBean.class);

        // The null check guards the size() call; with no stored history both the header and the
        // tag layout are hidden.
        if (searchBeans != null && searchBeans.size() > 0) {
            search_rl.setVisibility(View.VISIBLE);
            search_tag.setVisibility(View.VISIBLE);
        }else {
            search_rl.setVisibility(View.GONE);
            search_tag.setVisibility(View.GONE);
        }

        searchTagAdapter = new TagAdapter(searchBeans) {

            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) LayoutInflater.from(instance).inflate(R.layout.item_platform_tag, null);
                tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.gray_F0, R.color.gray_F0, 1));
                tv.setTextColor(ContextCompat.getColor(instance, R.color.black_666));
                // Reads the text from searchBeans by position rather than from the passed item, so
                // the list and adapter must hold the same entries.
                tv.setText(searchBeans.get(position).getSearchName());
                return tv;
            }
        };

        search_tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Opens results for the tapped history keyword with no category; the size guard
                // skips the lookup when the list is empty.
                if (searchBeans.size() > 0) {
                    FamilyServiceSearchShowActivity.open(instance, searchBeans.get(position).getSearchName(),null);
                }
                return false;
            }
        });

        search_tag.setAdapter(searchTagAdapter);

    }

    @Override
    protected void setClickListener() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Trimming makes "  tea " and "tea" count as the same history entry in the
                // duplicate check below.
                keyWord = query.trim();
                boolean isSame = false;

                // When history exists, a linear scan looks for the keyword so the same term is
                // never stored twice.
                if (searchBeans.size() > 0) { //如果搜索记录不为空
                    for (int i = 0; i < searchBeans.size(); i++) {
                        //如果该关键词已经存在于搜索关键词记录里面
                        if (TextUtils.equals(keyWord, searchBeans.get(i).getSearchName())) {
                            isSame = true;
                            break;
                        }
                    }
                    if (!isSame) {
                        //如果搜索记录达到10条 移除第一条记录
                        if (searchBeans.size() >= 10) {
                            // With ten entries held, deleting the row by id and removing index 0
                            // leaves nine, so the add below brings the count back to ten.
                            LitePal.delete(ServiceSearchBean.class, searchBeans.get(0).getId());
                            searchBeans.remove(0);
                        }

                        ServiceSearchBean serviceSearchBean = new ServiceSearchBean();
                        serviceSearchBean.setSearchName(keyWord);
                        // Saving first gives the bean its LitePal id, which a later eviction needs
                        // for LitePal.delete.
                        serviceSearchBean.save();
                        searchBeans.add(serviceSearchBean);
                    }
                } else {
                    // With no history there is nothing to compare or evict, so the keyword is
                    // stored directly.
                    ServiceSearchBean serviceSearchBean = new ServiceSearchBean();
                    serviceSearchBean.setSearchName(keyWord);
                    serviceSearchBean.save();
                    searchBeans.add(serviceSearchBean);
                }
                // History now holds at least one entry, so the header and tags are shown even if
                // they were hidden at start.
                search_rl.setVisibility(View.VISIBLE);
                search_tag.setVisibility(View.VISIBLE);
                searchTagAdapter.notifyDataChanged();
                // A null category means the results screen searches by keyword alone.
                FamilyServiceSearchShowActivity.open(instance, keyWord,null);
                // Returning false lets the SearchView carry out its default submit handling as
                // well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }


}
