/*
 * Builds a two-page pager with tabs, one page per collection kind, and keeps direct references to
 * both page fragments. A keyboard search action sends the trimmed text to the current page, and
 * that page runs its own search. The pager's off-screen limit covers both pages, so neither page
 * is destroyed while this fragment is shown.
 */
package com.cylelix.jiaenterfaces.community.ui.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.commen.adapter.CustomVPAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏: collected products (type 2) and enterprises (type 1), one page each, with a search
 * field that filters the page on show.
 */
public class CollectionFragment extends BaseFragment {

    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.collection_vp)
    ViewPager collection_vp;

    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Kept so the search listener can call doSearch on a page without looking it up in the
     * fragment manager.
     */
    private ServiceProductFragment productFragment;
    private CompanyFragment companyFragment;

    public static CollectionFragment newInstance() {
        Bundle args = new Bundle();
        CollectionFragment fragment = new CollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fg_collection;
    }

    //关闭
    @OnClick(R.id.close_iv)
    public void close() {
        mActivity.finish();
    }

    @Override
    protected void setUpView(View view) {
        // Page 0 products, page 1 enterprises; the type is the one the collection request takes.
        titleList.add(getString(R.string.text_collect_product));
        titleList.add(getString(R.string.text_collect_company));
        // Assigning inside add keeps list order and the search references in step: index 0 must be
        // productFragment for the search routing below.
        fragmentList.add(productFragment = ServiceProductFragment.newInstance(2));
        fragmentList.add(companyFragment = CompanyFragment.newInstance(1));
        CustomVPAdapter vpAdapter = new CustomVPAdapter(getChildFragmentManager(), fragmentList, titleList);
        vpAdapter.setFragments(fragmentList);
        collection_vp.setAdapter(vpAdapter);
        // The limit equals the page count, so both pages stay created while this fragment is
        // shown.
        collection_vp.setOffscreenPageLimit(titleList.size());
        tabLayout.setupWithViewPager(collection_vp);
    }

    @Override
    protected void setClickListener() {
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed but never checked for empty, so a blank search still reaches the
                    // page. Any page index other than 0 goes to companyFragment.
                    String keyWord = editSearch.getText().toString().trim();
                    if (collection_vp.getCurrentItem() == 0) {
                        productFragment.doSearch(keyWord);
                    } else {
                        companyFragment.doSearch(keyWord);
                    }
                }
                return true;
            }
        });
    }
}
