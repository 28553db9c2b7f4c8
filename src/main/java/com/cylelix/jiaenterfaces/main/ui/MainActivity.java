package com.cylelix.jiaenterfaces.main.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.chat.ui.ContactsFragment;
import com.cylelix.jiaenterfaces.chat.ui.JiaConversationListFragment;
import com.cylelix.jiaenterfaces.circle.ui.fragment.CircleFragmentTwo;
import com.cylelix.jiaenterfaces.community.ui.fragment.CommunityNewFragment;
import com.cylelix.jiaenterfaces.face.ui.FaceFragment;
import com.cylelix.jiaenterfaces.mine.ui.MineFragment;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.rongutils.RongUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页: the app's top-level tabs (face, circle, chat, contacts, community, mine). Each tab's fragment is
 * added once and then shown or hidden, so it keeps its state.
 */
public class MainActivity extends BaseActivity {
    private static final String EXTRA_COMMUNITY = "community";

    @BindView(R.id.main_tabs)
    RadioGroup main_tabs;
    @BindView(R.id.tvUnread)
    TextView tvUnread;

    private final Fragment[] fragments = new Fragment[6];
    private Fragment currentFragment;

    public static void open(Context context) {
        open(context, false);
    }

    /**
     * @param community true opens the community tab, false the tab that was showing (the face tab at first)
     */
    public static void open(Context context, boolean community) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_COMMUNITY, community);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        RongUtils.connectToRCloud();
        main_tabs.check(getIntent().getBooleanExtra(EXTRA_COMMUNITY, false) ? R.id.tab_community : R.id.tab_face);
        showTab(main_tabs.getCheckedRadioButtonId());
        refreshUnreadCount();
    }

    @Override
    protected void setClickListener() {
        main_tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra(EXTRA_COMMUNITY, false)) {
            main_tabs.check(R.id.tab_community);
        }
    }

    private void showTab(int tabId) {
        int index = tabIndex(tabId);
        if (index < 0) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            transaction.add(R.id.main_container, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        currentFragment = fragments[index];
    }

    private static int tabIndex(int tabId) {
        if (tabId == R.id.tab_face) return 0;
        if (tabId == R.id.tab_circle) return 1;
        if (tabId == R.id.tab_chat) return 2;
        if (tabId == R.id.tab_contacts) return 3;
        if (tabId == R.id.tab_community) return 4;
        if (tabId == R.id.tab_mine) return 5;
        return -1;
    }

    private static Fragment newTab(int index) {
        switch (index) {
            case 0:
                return FaceFragment.newInstance();
            case 1:
                return CircleFragmentTwo.newInstance();
            case 2:
                return new JiaConversationListFragment();
            case 3:
                return ContactsFragment.newInstance();
            case 4:
                return CommunityNewFragment.newInstance();
            default:
                return MineFragment.newInstance();
        }
    }

    /**
     * The chat tab's badge: the IM store's unread count, hidden at zero.
     */
    private void refreshUnreadCount() {
        RongIM.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                tvUnread.setVisibility(count != null && count > 0 ? View.VISIBLE : View.GONE);
                tvUnread.setText(count == null ? "" : count > 99 ? "99+" : String.valueOf(count));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                tvUnread.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUnreadCount();
    }

    @Override
    public void onNetworkChanged(boolean isNetworkConnected) {
        super.onNetworkChanged(isNetworkConnected);
        for (Fragment fragment : fragments) {
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).setNetworkChanged(isNetworkConnected);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(BusEvent event) {
        switch (event.getType()) {
            case BusEvent.EventType.TYPE_SWITCH_FAMILY:
                main_tabs.check(R.id.tab_face);
                break;
            case BusEvent.EventType.TYPE_REFRESH_CIRCLE:
            case BusEvent.EventType.TYPE_NEW_FRIEND_APPLY:
            case BusEvent.EventType.TYPE_NEW_CIRCLE_APPLY:
            case BusEvent.EventType.TYPE_SYSTEM_NOTICE:
                refreshUnreadCount();
                break;
        }
    }
}
