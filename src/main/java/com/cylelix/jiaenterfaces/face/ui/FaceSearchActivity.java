/*
 * One search screen serves two modes chosen by the searchType extra: face search (the default) and
 * circle search. Each mode adds three tabs and three matching result fragments to a ViewPager that
 * is kept in step with an EnhanceTabLayout. When the keyboard's search action fires with non-empty
 * text, the keyword goes to all three fragments of the active mode. openFaceSearchActivity is the
 * entry point that sets the extra.
 */
package com.cylelix.jiaenterfaces.face.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.circle.ui.fragment.DynamicFragment;
import com.cylelix.jiaenterfaces.circle.ui.fragment.MyCircleFragment;
import com.cylelix.jiaenterfaces.circle.ui.fragment.TopicFragment;
import com.cylelix.jiaenterfaces.main.adapter.MainAdapter;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.view.EnhanceTabLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 面页搜索activity
 */

public class FaceSearchActivity extends BaseActivity {

    /**
     * These are the values carried in the SEARCH_TYPE extra; any other value makes initViews add
     * neither tabs nor fragments.
     */
    public static final int SEARCH_FACE=0;
    public static final int SEARCH_CIRCLE=1;
    public static final String SEARCH_TYPE="searchType";

    /**
     * Read once in initViews; it decides which group of fragment references is non-null and which
     * group the search action uses.
     */
    private int searchType;

    @BindView(R.id.editKey)
    EditText editKey;
    @BindView(R.id.tabLayout)
    EnhanceTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private MainAdapter adapter;
    /**
     * Pages are added in the same order as the tabs, so tab i shows fragments.get(i).
     */
    private List<Fragment> fragments;
    //搜索结果fragment
    private FaceSearchResultFragment fragMember, fragFamily, fragFace;

    //搜索圈子结果fragment
    private MyCircleFragment myCircleFragment;
    private TopicFragment topicFragment;
    private DynamicFragment dynamicFragment;


    @OnClick(R.id.imgClear)
    void onEditClear() {
        editKey.setText("");
    }

    @OnClick(R.id.tvCancel)
    void onCancelClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_search;
    }

    @Override
    protected void initViews() {
        // A missing extra falls back to face search.
        searchType= getIntent().getIntExtra(SEARCH_TYPE,SEARCH_FACE);

        fragments = new ArrayList<>();

        if (searchType==SEARCH_FACE){
            tabLayout.addTab(getString(R.string.text_member));
            tabLayout.addTab(getString(R.string.text_family));
            tabLayout.addTab(getString(R.string.tab_face));
            // Indices 0, 1 and 2 match the member, family and face tabs added just above.
            fragments.add(fragMember = FaceSearchResultFragment.newInstance(0));
            fragments.add(fragFamily = FaceSearchResultFragment.newInstance(1));
            fragments.add(fragFace = FaceSearchResultFragment.newInstance(2));
        }else if (searchType==SEARCH_CIRCLE){
            tabLayout.addTab(getString(R.string.tab_circle));
            tabLayout.addTab(getString(R.string.topic));
            tabLayout.addTab(getString(R.string.text_dynamic));

            fragments.add(myCircleFragment = MyCircleFragment.newInstance(false,null,true));
            fragments.add(topicFragment =new TopicFragment());
            fragments.add(dynamicFragment=DynamicFragment.newInstance());
        }

        // Requires that one of the branches above has added tabs; otherwise getTabAt(0) returns
        // null.
        tabLayout.getTabLayout().getTabAt(0).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Relies on each tab having a custom view that contains tab_item_text; the
                // selected size is 18 dip and the unselected size is 16 dip.
                TextView textView = tab.getCustomView().findViewById(R.id.tab_item_text);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                ToastUtils.showShort (tab.getText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.tab_item_text);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        adapter = new MainAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // This listener moves the tab selection when the user swipes between pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout.getTabLayout()));
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    protected void setClickListener() {
        editKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled, and every action returns true so the
                // editor treats it as consumed; an empty keyword does nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = editKey.getText().toString();
                    if(TextUtils.isEmpty(keyword))
                        return true;
                    // The keyword goes to all three pages of the mode at once, not just to the
                    // visible one.
                    if (searchType==SEARCH_FACE){
                        fragMember.setKey(keyword);
                        fragFamily.setKey(keyword);
                        fragFace.setKey(keyword);
                    }else if (searchType==SEARCH_CIRCLE){
                        myCircleFragment.setKey(keyword);
                        topicFragment.setKey(keyword);
                        dynamicFragment.setKeyWord(keyword);

                    }

                }
                return true;
            }
        });
    }


    /**
     * Starts the screen with type stored under SEARCH_TYPE; type should be SEARCH_FACE or
     * SEARCH_CIRCLE.
     */
    public static void openFaceSearchActivity(Context context,int type){
        Intent intent =new Intent(context,FaceSearchActivity.class);
        intent.putExtra(SEARCH_TYPE,type);

        context.startActivity(intent);
    }

}
