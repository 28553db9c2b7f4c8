/*
 * Hosts two child list screens, activities and masters, in one container and switches between them
 * with a radio group. Switching uses show/hide instead of replace, so each child keeps its loaded
 * state. currentFragment is the shared state between setUpView and showFragment, and it always
 * names the child that is visible. Two buttons open the notifications screen and the sign-up
 * center.
 */
package com.cylelix.jiaenterfaces.community.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.community.ui.CommunityNotificationsActivity;
import com.cylelix.jiaenterfaces.community.ui.SignupCenterActivitiy;

public class CommunityFragment extends BaseFragment {
    @BindView(R.id.message_iv)
    ImageView message_iv;
    @BindView(R.id.activity_cb)
    AppCompatRadioButton activity_cb;
    @BindView(R.id.master_cb)
    AppCompatRadioButton master_cb;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.apply_iv)
    ImageView apply_iv;
    @BindView(R.id.container)
    FrameLayout container;

    /**
     * Either built new or recovered from the child fragment manager in setUpView.
     */
    private CommunityActivityFragment communityActivityFragment;
    private CommunityMasterFragment communityMasterFragment;
    private Fragment currentFragment;

    @OnClick(R.id.message_iv)
    public void openMessage() {
        CommunityNotificationsActivity.startCommunityMsg(mActivity);
    }

    @OnClick(R.id.apply_iv)
    public void apply() {
        SignupCenterActivitiy.startActivity(mActivity);
    }

    @Override
    protected void setUpView(View view) {
        // After the host is recreated, the child manager may already hold both children under
        // their class-name tags. Looking them up first avoids adding a second copy to the
        // container.
        communityActivityFragment = (CommunityActivityFragment) getChildFragmentManager().findFragmentByTag(CommunityActivityFragment.class.getSimpleName());
        communityMasterFragment = (CommunityMasterFragment) getChildFragmentManager().findFragmentByTag(CommunityMasterFragment.class.getSimpleName());
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (communityActivityFragment == null) {
            communityActivityFragment = CommunityActivityFragment.newInstance();
            // The tag is the class's simple name, the same key looked up above, so the next
            // recreation finds this instance.
            transaction.add(R.id.container, communityActivityFragment, communityActivityFragment.getClass().getSimpleName());
        }
        if (communityMasterFragment == null) {
            communityMasterFragment = CommunityMasterFragment.newInstance("");
            transaction.add(R.id.container, communityMasterFragment, communityMasterFragment.getClass().getSimpleName());
        }
        // The activities child always starts visible, whatever was shown before.
        transaction.show(communityActivityFragment)
                .hide(communityMasterFragment);
        currentFragment = communityActivityFragment;
        // Allows the commit even if the host's state has already been saved, at the cost of
        // possibly losing this transaction.
        transaction.commitAllowingStateLoss();
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                switch (checkId) {
                    case R.id.activity_cb:
                        showFragment(communityActivityFragment);
                        break;
                    case R.id.master_cb:
                        showFragment(communityMasterFragment);
                        break;
                }
            }
        });
    }

    /**
     * Hides the current child before showing the new one, so only one is visible in the shared
     * container. currentFragment is updated last so the next switch hides the right child.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (currentFragment != null)
            transaction.hide(currentFragment);
        transaction.show(fragment);
        transaction.commit();
        currentFragment = fragment;
    }

    public static CommunityFragment newInstance() {
        return new CommunityFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_community;
    }

    /**
     * The network state is forwarded only to the masters child; the activities child is not told.
     */
    @Override
    public void setNetworkChanged(boolean value) {
        super.setNetworkChanged(value);
        if (communityMasterFragment != null) {
            communityMasterFragment.setNetworkChanged(value);
        }
    }
}
