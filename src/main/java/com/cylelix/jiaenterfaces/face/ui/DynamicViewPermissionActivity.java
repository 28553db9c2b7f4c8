/*
 * Lets the user choose who may view a post and returns the choice to the caller as a result
 * intent. openDynamicPermissionActivity starts it for a result with a family name and id, which
 * initViews passes to three ViewPermissionFragment pages (platform, families, tag groups) shown in
 * a ViewPager linked to the tabs. The tab listener records the selected position, and
 * onConfirmClick reads that fragment's selection and packs it as a "type" code with DATA and
 * DATANAMES extras. A contact pick that returns to onActivityResult is passed back the same way
 * with type 3.
 */
package com.cylelix.jiaenterfaces.face.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.main.adapter.MainAdapter;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.view.EnhanceTabLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class DynamicViewPermissionActivity extends BaseActivity {
    /**
     * Request code that onActivityResult checks for the contact pick.
     */
    public static final int REQEUST_CONTACT = 0;
    /**
     * Extra key for the chosen ids, or for the raw platform value when type is 0.
     */
    public static final String DATA = "data";
    public static final String DATANAMES = "dataNames";
    private MainAdapter adapter;
    private List<Fragment> fragments;
    /**
     * Page index of the selected tab; it starts at 0, the platform page.
     */
    private int currentPosition;
    @BindView(R.id.tabLayout)
    EnhanceTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private ViewPermissionFragment platformFragment;
    private ViewPermissionFragment tagGroupFragment; //标签分组
    private ViewPermissionFragment familiesFragment;
    private String familyId;
    private String familyName;

    @OnClick(R.id.back_iv)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.tvConfirm)
    void onConfirmClick() {
        Intent intent = new Intent();
        // Positions follow the fragments list order: 0 platform, 1 families, 2 tag groups; the
        // case order differs, but each case reads its own fragment.
        switch (currentPosition) {
            case 0:
                int platform = platformFragment.getPlatform();
                // A platform value of 2 is returned as type 1, with the single family stored in
                // SPUtils as the id and name lists; any other value goes back as type 0 with the
                // integer itself in DATA.
                if (platform == 2) {
                    List<String> strings = new ArrayList<>();
                    List<String> names = new ArrayList<>();
                    strings.add(SPUtils.share().getString("familyId"));
                    names.add(SPUtils.share().getString("familyName"));
                    intent.putExtra("type", 1);
                    // putStringArrayListExtra takes an ArrayList, so the lists are cast to it.
                    intent.putStringArrayListExtra(DATA, (ArrayList<String>) strings);
                    intent.putStringArrayListExtra(DATANAMES, (ArrayList<String>) names);
                } else {
                    intent.putExtra("type", 0);
                    intent.putExtra(DATA, platform);
                }
                break;
            case 2:
                List<String> selectedGroups = tagGroupFragment.getAdapter().getSelectedGroups();
                List<String> selectedGroupsName = tagGroupFragment.getAdapter().getSelectedGroupsName();
                intent.putExtra("type", 2);
                intent.putStringArrayListExtra(DATA, (ArrayList<String>) selectedGroups);
                intent.putStringArrayListExtra(DATANAMES, (ArrayList<String>) selectedGroupsName);
                break;
            case 1:
                List<String> selectedFamilies = familiesFragment.getAdapter().getSelectedFamilies();
                List<String> selectedFamiliesName = familiesFragment.getAdapter().getSelectedFamiliesName();
                intent.putExtra("type", 1);
                intent.putStringArrayListExtra(DATA, (ArrayList<String>) selectedFamilies);
                intent.putStringArrayListExtra(DATANAMES, (ArrayList<String>) selectedFamiliesName);
                break;
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_view_permission;
    }

    @Override
    protected void initViews() {
        // Tab order here must match the fragment order below so that tab i shows page i.
        tabLayout.addTab(getString(R.string.text_platform));
        tabLayout.addTab(getString(R.string.text_assigned_family));
        tabLayout.addTab(getString(R.string.text_assigned_contacts));
        Intent intent = getIntent();
        familyName = intent.getStringExtra("familyName");
        familyId = intent.getStringExtra("familyId");
        fragments = new ArrayList<>();
        platformFragment = ViewPermissionFragment.newInstance(0, familyName, familyId);
        familiesFragment = ViewPermissionFragment.newInstance(1, familyName, familyId);
        tagGroupFragment = ViewPermissionFragment.newInstance(2, familyName, familyId);
        fragments.add(platformFragment);
        fragments.add(familiesFragment);
        fragments.add(tagGroupFragment);
        adapter = new MainAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The page listener moves the tab indicator as the user swipes, and setupWithViewPager
        // links tab clicks back to pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout.getTabLayout()));
        tabLayout.setupWithViewPager(viewPager);
        // Selecting tab 0 makes the platform page the starting one.
        tabLayout.getTabLayout().getTabAt(0).select();
    }

    @Override
    protected void setClickListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps currentPosition in step with the tab so onConfirmClick reads the right
                // fragment.
                currentPosition = tab.getPosition();
                // Relies on each tab having a custom view containing tab_item_text; the selected
                // label grows to 18dp and goes back to 16dp when unselected.
                TextView textView = tab.getCustomView().findViewById(R.id.tab_item_text);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.tab_item_text);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Started for a result, so the caller receives the intent that onConfirmClick or
     * onActivityResult sets.
     */
    public static void openDynamicPermissionActivity(Activity activity, int requestCode, String familyName, String familyId) {
        Intent intent = new Intent(activity, DynamicViewPermissionActivity.class);
        intent.putExtra("familyName", familyName);
        intent.putExtra("familyId", familyId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply to REQEUST_CONTACT is handled; with no friend list the activity
        // stays open.
        if (requestCode == REQEUST_CONTACT && resultCode == RESULT_OK) {
            List<FriendBean> friendBeans = data.getParcelableArrayListExtra(DATA);
            if (friendBeans != null) {
                // Builds parallel id and nickname lists, so index i of DATA and of DATANAMES
                // describe the same friend.
                List<String> stringList = new ArrayList<>();
                int size = friendBeans.size();
                for (int i = 0; i < size; i++) {
                    FriendBean friendBean = friendBeans.get(i);
                    stringList.add(friendBean.getUserId());
                }
                List<String> names = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    FriendBean friendBean = friendBeans.get(i);
                    names.add(friendBean.getNickName());
                }
                Intent intent = new Intent();
                intent.putExtra("type", 3);
                intent.putStringArrayListExtra(DATA, (ArrayList<String>) stringList);
                intent.putStringArrayListExtra(DATANAMES, (ArrayList<String>) names);
                // The result is set and the activity closes at once, so a contact pick never goes
                // through onConfirmClick.
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
