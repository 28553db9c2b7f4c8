/*
 * Connects a CommunityActivityFragment to its inflated layout. The constructor looks up each view
 * by id in source and assigns it to the matching fragment field, then routes back_iv clicks to
 * close(). unbind reverses this by nulling every bound field and detaching the back listener, and
 * can run only once per binding.
 */
package com.cylelix.jiaenterfaces.community.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.flowlayout.TagFlowLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class CommunityActivityFragment_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind; null means the bindings were already released.
     */
    private CommunityActivityFragment target;

    /**
     * Kept only so unbind can remove its click listener, since the fragment has no field for this
     * view.
     */
    private View backIv;

    public CommunityActivityFragment_ViewBinding(CommunityActivityFragment target, View source) {
        this.target = target;

        // Each lookup is required: if the view is missing from the layout or has another type, the
        // constructor throws, naming the quoted field in the message.
        target.community_tab = Utils.findRequiredViewAsType(source, R.id.community_tab, "field 'community_tab'", TabLayout.class);
        target.community_vp = Utils.findRequiredViewAsType(source, R.id.community_vp, "field 'community_vp'", ViewPager.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        target.content_tag = Utils.findRequiredViewAsType(source, R.id.content_tag, "field 'content_tag'", TagFlowLayout.class);
        target.filtrate_iv = Utils.findRequiredViewAsType(source, R.id.filtrate_iv, "field 'filtrate_iv'", ImageView.class);
        target.apply_state_rg = Utils.findRequiredViewAsType(source, R.id.apply_state_rg, "field 'apply_state_rg'", RadioGroup.class);
        target.reset_tv = Utils.findRequiredViewAsType(source, R.id.reset_tv, "field 'reset_tv'", TextView.class);
        target.confirm_tv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirm_tv'", TextView.class);
        target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", TextView.class);
        target.notice_rb = Utils.findRequiredViewAsType(source, R.id.notice_rb, "field 'notice_rb'", RadioButton.class);
        target.applying_rb = Utils.findRequiredViewAsType(source, R.id.applying_rb, "field 'applying_rb'", RadioButton.class);
        target.finish_rb = Utils.findRequiredViewAsType(source, R.id.finish_rb, "field 'finish_rb'", RadioButton.class);
        target.left_rcv = Utils.findRequiredViewAsType(source, R.id.left_rcv, "field 'left_rcv'", RecyclerView.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.right_search_iv = Utils.findRequiredViewAsType(source, R.id.right_search_iv, "field 'right_search_iv'", ImageView.class);
        target.right_ll = Utils.findRequiredViewAsType(source, R.id.right_ll, "field 'right_ll'", LinearLayout.class);

        backIv = Utils.findRequiredView(source, R.id.back_iv, "method 'close'");
        // The debouncing listener filters repeated clicks arriving together, so a quick double tap
        // on back calls close() only once.
        backIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field nulled before any clearing, so a second
        // unbind call fails with IllegalStateException instead of touching views that were already
        // released.
        CommunityActivityFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.community_tab = null;
        target.community_vp = null;
        target.drawerLayout = null;
        target.content_tag = null;
        target.filtrate_iv = null;
        target.apply_state_rg = null;
        target.reset_tv = null;
        target.confirm_tv = null;
        target.search_tv = null;
        target.notice_rb = null;
        target.applying_rb = null;
        target.finish_rb = null;
        target.left_rcv = null;
        target.appbar = null;
        target.right_search_iv = null;
        target.right_ll = null;

        // Removing the listener drops the back view's reference to this binding and, through it,
        // to the fragment.
        backIv.setOnClickListener(null);
        backIv = null;
    }

}
