/*
 * Shows the contacts tab: a recent-contacts list on top and a friend list in an IndexableLayout,
 * both filled from ChatAPI. onCreateView inflates or reuses the root view, and setUpView calls
 * initView, which registers for EventBus events, sets up both lists and hides the embedded search
 * fragment. getData runs three steps in order: the new-friend badge, the header menu and the
 * friend list. It runs from onResume until one friend-list load has succeeded, from
 * setUserVisibleHint when the tab is shown, and on a type-3 BusEvent while visible. fileUri and
 * shareText reach RecentContactdapter either at setup or later through the setters.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.chat.adapter.ContactAdapter;
import com.cylelix.jiaenterfaces.chat.adapter.MenuHeaderAdapter;
import com.cylelix.jiaenterfaces.chat.adapter.RecentContactdapter;
import com.cylelix.jiaenterfaces.chat.entity.ContactData;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.chat.entity.MenuEntity;
import com.cylelix.jiaenterfaces.chat.entity.NewFriendData;
import com.cylelix.jiaenterfaces.chat.entity.TopContact;
import com.cylelix.jiaenterfaces.chat.entity.User;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.commen.Utils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.ChatAPI;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Attaches an empty Bundle, so getArguments() returns non-null even though no keys are read
     * from it.
     */
    public static ContactsFragment newInstance() {
        ContactsFragment contactsFragment = new ContactsFragment();
        Bundle args = new Bundle();
        contactsFragment.setArguments(args);
        return contactsFragment;
    }
    @BindView(R.id.recent_contacts_rv)
    RecyclerView recent_contacts_rv;
    //分组拼音/中文列表
    private IndexableLayout mIndexableLayout;
    private View rootView;
    private Uri fileUri;
    private String shareText;
    private String resourceId;

    //搜索
    private SearchView mSearchView;
    private FriendSearchFragment mSearchFragment;

    /**
     * Replaced with a fresh empty list in initContactsData; the friend data itself goes straight
     * to mAdapter.
     */
    private List<User> mList = new ArrayList<>();
    private ContactAdapter mAdapter;
    private MenuHeaderAdapter mMenuHeaderAdapter;
    private RecentContactdapter recentContactsdapter;
    /**
     * Becomes true only after getFriendList succeeds, so a failed load is retried on the next
     * onResume.
     */
    private boolean isLoaded;
    /**
     * Count of pending friend applications from the last getNewFriendList reply; 0 when the reply
     * or its list is null.
     */
    private int friendNumber = 0;
    @BindView(R.id.my_phone_contacts)
    LinearLayout my_phone_contacts;
    @BindView(R.id.my_friends)
    LinearLayout my_friends;
    @BindView(R.id.my_group)
    LinearLayout my_group;

    @BindView(R.id.new_friend_rl)
    RelativeLayout new_friend_rl;
    @BindView(R.id.friend_inner_rl)
    RelativeLayout friend_inner_rl;
    @BindView(R.id.new_friend_number)
    TextView new_friend_number;

    @BindView(R.id.friend_other_rl)
    RelativeLayout friend_other_rl;

    public ContactsFragment() {
    }

    private List<Conversation> contactsList = new ArrayList<>();
    private List<TopContact> topContacts = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    /**
     * If the cached rootView still has a parent, it is detached and returned so the same view tree
     * is reused. If it exists without a parent, a new view is inflated and replaces the cache.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
                return rootView;
            }
        }
        rootView = inflater.inflate(R.layout.fragment_contacts, container, false);
        return rootView;
    }

    @Override
    protected int getLayout() {
        return 0;
    }

    /**
     * Must run after the view exists, because it calls getView() and uses the bound fields.
     * resourceId is passed to the search fragment only here, so setResourceId must be called
     * before this runs to take effect.
     */
    protected void initView() {
        // Guarded because registering the same subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        mSearchFragment = (FriendSearchFragment) getChildFragmentManager().findFragmentById(R.id.search_fragment);
        mSearchFragment.setResourceId(resourceId);
        mSearchView = getView().findViewById(R.id.searchView);
        // The search box does not filter in place; tapping it opens ContactsSearchActivity with
        // the current fileUri and shareText.
        Utils.setSearchViewOnClickListener(mSearchView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactsSearchActivity.openContactsSearch(getActivity(), fileUri, shareText);
            }
        });
        mIndexableLayout = getView().findViewById(R.id.ilRecyclerview);
        mIndexableLayout.setCompareMode(0);
        mIndexableLayout.setOverlayStyle_MaterialDesign(Color.parseColor("#282828"));
        mAdapter = new ContactAdapter(getContext());
        mIndexableLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        mIndexableLayout.setAdapter(mAdapter);
        initContactsData();
        // The embedded search fragment starts hidden, so the contact lists are visible first.
        getChildFragmentManager().beginTransaction().hide(mSearchFragment).commit();
        my_phone_contacts.setOnClickListener(this);
        my_friends.setOnClickListener(this);
        my_group.setOnClickListener(this);
        new_friend_rl.setOnClickListener(this);
        friend_inner_rl.setOnClickListener(this);
        friend_other_rl.setOnClickListener(this);
    }

    /**
     * Sets up the recent-contacts list. If both are set, fileUri wins over shareText and the text
     * is not passed here, but the setters below can still push either one later.
     */
    private void initContactsData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recent_contacts_rv.setLayoutManager(layoutManager);
        recent_contacts_rv.setItemAnimator(new DefaultItemAnimator());
        recent_contacts_rv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // setHasFixedSize tells RecyclerView that item changes do not alter the list's own size,
        // which lets it skip some relayouts.
        recent_contacts_rv.setHasFixedSize(true);
        recentContactsdapter = new RecentContactdapter(getActivity());
        mList = new ArrayList<>();

        if (fileUri != null) {
            recentContactsdapter.setFileUri(fileUri);
        } else if(!TextUtils.isEmpty(shareText)) {
            recentContactsdapter.setText(shareText);
        }
        recent_contacts_rv.setAdapter(recentContactsdapter);
    }

    /**
     * Removes the previous header adapter first, so repeated refreshes replace the header instead
     * of stacking another one each time.
     */
    private void initHeaderMenu() {
        if (mMenuHeaderAdapter != null) {
            mIndexableLayout.removeHeaderAdapter(mMenuHeaderAdapter);
        }
        mMenuHeaderAdapter = new MenuHeaderAdapter(getContext(), "↑", null, initMenuDatas());
        mIndexableLayout.addHeaderAdapter(mMenuHeaderAdapter);
    }

    @Override
    protected void setUpView(View view) {
        initView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Reacts only to type 3, and only while the tab is visible; hidden tabs refresh later through
     * setUserVisibleHint or onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshList(BusEvent event) {
        //刷新通讯录列表
        if (3 == event.getType()) {
            if (getUserVisibleHint()) {
                getNewFriendList();//获取新好友数量
                initHeaderMenu();
                getFriendList();
            }
        }
    }

    /**
     * isAdded() keeps network calls and view updates from running before the fragment is attached.
     * The null check on mSearchFragment covers calls made before initView. Any open search is
     * cleared and hidden whenever visibility changes.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isAdded()) {
            getNewFriendList();//获取新好友数量
            initHeaderMenu();
            getFriendList();
        }
        if (mSearchFragment != null && !mSearchFragment.isHidden()) {
            mSearchView.setQuery(null, false);
            getChildFragmentManager().beginTransaction().hide(mSearchFragment).commit();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Reloads the friend list on every show and hide, and closes an open search.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        getFriendList();
        if (!mSearchFragment.isHidden()) {
            mSearchView.setQuery(null, false);
            getChildFragmentManager().beginTransaction().hide(mSearchFragment).commit();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Returns an empty list, so the header adapter is built with no menu items.
     */
    private List<MenuEntity> initMenuDatas() {
        List<MenuEntity> list = new ArrayList<>();
        return list;
    }

    /**
     * Shows the search fragment only while the trimmed query is non-empty, so "  " keeps it
     * hidden. Every change, blank or not, is still forwarded to bindQueryText. Returning false
     * leaves SearchView's default handling in place.
     */
    private void initSearch() {
        getChildFragmentManager().beginTransaction().hide(mSearchFragment).commit();

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (newText.trim().length() > 0) {
                    if (mSearchFragment.isHidden()) {
                        getChildFragmentManager().beginTransaction().show(mSearchFragment).commit();
                    }
                } else {
                    if (!mSearchFragment.isHidden()) {
                        getChildFragmentManager().beginTransaction().hide(mSearchFragment).commit();
                    }
                }
                mSearchFragment.bindQueryText(newText);
                return false;
            }
        });
    }

    /**
     * Unregisters so EventBus stops delivering RefreshList to a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {  // 已注册才需要反订阅
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void getData() {
        getNewFriendList();//获取新好友数量
        initHeaderMenu();
        getFriendList();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isLoaded) {
            getData();
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Updates the badge. For example, 3 pending applications show "3" and make it visible, and 0
     * clears the text and hides it with GONE.
     */
    private void getNewFriendList() {
        RetrofitUtils.getInstance().getService(ChatAPI.class).getNewFriendApply()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<NewFriendData>() {
                    @Override
                    public void handleSuccess(NewFriendData data) {
                        List<FriendBean> list = data == null ? null : data.getFrindApplyList();
                        friendNumber = list == null ? 0 : list.size();
                        new_friend_number.setText(friendNumber > 0 ? String.valueOf(friendNumber) : "");
                        new_friend_number.setVisibility(friendNumber > 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    //好友列表数据: star friends first, then the others, indexed by name
    private void getFriendList() {
        // Starts with the focus list and then the normal list. For example, 2 focus friends and 5
        // normal friends give 7 entries, with the focus friends at positions 0 and 1. A null reply
        // or null lists simply add nothing.
        RetrofitUtils.getInstance().getService(ChatAPI.class).getContact()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ContactData>() {
                    @Override
                    public void handleSuccess(ContactData data) {
                        List<FriendBean> friends = new ArrayList<>();
                        if (data != null && data.getForcusFriendLists() != null) {
                            friends.addAll(data.getForcusFriendLists());
                        }
                        if (data != null && data.getNormalFriendLists() != null) {
                            friends.addAll(data.getNormalFriendLists());
                        }
                        mAdapter.setDatas(friends);
                        isLoaded = true;
                    }
                });
    }

    /**
     * If the adapter does not exist yet, the value is only stored and is applied in
     * initContactsData.
     */
    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri;
        if (recentContactsdapter != null) {
            recentContactsdapter.setFileUri(fileUri);
        }
    }

    /**
     * Same deferral as setFileUri: stored now, or forwarded at once if the recent list already
     * exists.
     */
    public void setShareText(String text) {
        shareText = text;
        if (recentContactsdapter != null) {
            recentContactsdapter.setText(text);
        }
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
}
