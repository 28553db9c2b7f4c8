/*
 * Runs a full-screen search over three tabs: groups, friends and chat records. Each tab is a
 * fragment page in a ViewPager. openContactsSearch starts the screen, passing a file Uri as the
 * intent data and text as EXTRA_TEXT. initViews builds the tabs and pages in the same order, so
 * tab i matches page i. When the user triggers the keyboard's search action, the typed key is
 * pushed into all three fragments at once.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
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
import com.cylelix.jiaenterfaces.main.adapter.MainAdapter;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.view.EnhanceTabLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ContactsSearchActivity extends BaseActivity {
    @BindView(R.id.editKey)
    EditText editKey;
    @BindView(R.id.contact_search_tl)
    EnhanceTabLayout contact_search_tl;
    @BindView(R.id.contact_search_vp)
    ViewPager contact_search_vp;
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private MainAdapter adapter;

    /**
     * These three page fragments are assigned in initViews; the search action in setClickListener
     * depends on them already being set.
     */
    private GroupSearchFragment fragGroup;
    private FriendSearchFragment friendFragment;
    private ChatSearchFragment chatFragment;
    private boolean hasInit;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_search;
    }

    /**
     * Clears the query text only; results already shown in the fragments are left as they are.
     */
    @OnClick(R.id.imgClear)
    void onImgClear() {
        editKey.setText("");
    }


    @OnClick(R.id.tvCancel)
    void onCancleClick() {
        finish();
    }


    @Override
    protected void setClickListener() {
        contact_search_tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Returns true for every editor action, so the IME never handles an action itself. Only
        // IME_ACTION_SEARCH runs a search, and an empty key shows a toast without updating any
        // fragment.
        editKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = editKey.getText().toString();
                        if (!TextUtils.isEmpty(key)) {
                            fragGroup.setKey(key);
                            friendFragment.setKey(key);
                            chatFragment.setKey(key);
                        } else {
                            ToastUtils.showShort(R.string.input_keyword);
                        }
                }
                return true;
            }
        });
    }


    /**
     * The three addTab calls and the three fragmentList.add calls must stay in the same order, or
     * tab titles will label the wrong pages.
     */
    @Override
    protected void initViews() {
        contact_search_tl.addTab(getString(R.string.group));
        contact_search_tl.addTab(getString(R.string.my_friends));
        contact_search_tl.addTab(getString(R.string.chat_record));
        fragmentList.add(fragGroup = GroupSearchFragment.newInstance(3));
        fragmentList.add(friendFragment = new FriendSearchFragment());
        fragmentList.add(chatFragment = new ChatSearchFragment());
        adapter = new MainAdapter(getSupportFragmentManager(), fragmentList);
        contact_search_vp.setAdapter(adapter);
        contact_search_vp.setOffscreenPageLimit(titleList.size());
        // The page listener keeps the selected tab in step with swipes, and setupWithViewPager
        // links tab taps back to page changes.
        contact_search_vp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(contact_search_tl.getTabLayout()));
        contact_search_tl.setupWithViewPager(contact_search_vp);
    }

    /**
     * fileUri may be null, in which case the intent simply carries no data Uri.
     */
    public static void openContactsSearch(Context context, Uri fileUri, String text) {
        Intent intent = new Intent(context, ContactsSearchActivity.class);
        intent.setData(fileUri);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(intent);
    }
}
