/*
 * Binds the fragment's layout views to its fields and wires four of them to its click handlers,
 * using ButterKnife's helper calls. The constructor takes a fragment and the root view of its
 * layout, looks up each view by resource id, checks its type and stores it in the matching
 * fragment field. Four of those views also get click listeners that call fragment methods, and
 * these views are kept in this object's own fields. unbind() must come after the constructor and
 * may run only once: it clears every fragment field and detaches the four listeners.
 */
package com.cylelix.jiaenterfaces.circle.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DashIndicatorView;

public class CircleDynamicNewFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it is set to null in unbind(), which is how a second unbind() call
     * is detected.
     */
    private CircleDynamicNewFragment target;

    /**
     * The four clickable views are held here as well as in the fragment, because unbind() nulls
     * the fragment fields before it detaches these listeners.
     */
    private View joinTvView;
    private View shareIvView;
    private View tvNewMsgView;
    private View createTopicCvView;

    public CircleDynamicNewFragment_ViewBinding(final CircleDynamicNewFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: it is looked up untyped, so the same instance can be
        // cast into the fragment field, stored here, and given a listener.
        View view;
        // findRequiredView throws if the id is missing from source; the description string names
        // both the field and the method, so that error says what could not be bound.
        view = Utils.findRequiredView(source, R.id.join_tv, "field 'join_tv' and method 'JoinCircle'");
        // castView throws if the found view is not a TextView, so a layout type change fails here
        // rather than later in the fragment.
        target.join_tv = Utils.castView(view, R.id.join_tv, "field 'join_tv'", TextView.class);
        joinTvView = view;
        // A debouncing listener ignores repeat clicks that arrive before it re-enables, so a quick
        // double tap calls JoinCircle once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.JoinCircle();
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one call; it is used for
        // views that need no click listener.
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.circle_icon = Utils.findRequiredViewAsType(source, R.id.circle_icon, "field 'circle_icon'", ImageView.class);
        target.circle_name_tv = Utils.findRequiredViewAsType(source, R.id.circle_name_tv, "field 'circle_name_tv'", TextView.class);
        target.circle_num_tv = Utils.findRequiredViewAsType(source, R.id.circle_num_tv, "field 'circle_num_tv'", TextView.class);
        target.circle_chat_iv = Utils.findRequiredViewAsType(source, R.id.circle_chat_iv, "field 'circle_chat_iv'", ImageView.class);
        // Same pattern as join_tv: the share icon opens the fragment's share dialog through a
        // debounced click.
        view = Utils.findRequiredView(source, R.id.share_iv, "field 'share_iv' and method 'showShareDialog'");
        target.share_iv = Utils.castView(view, R.id.share_iv, "field 'share_iv'", ImageView.class);
        shareIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showShareDialog();
            }
        });
        target.topic_ns = Utils.findRequiredViewAsType(source, R.id.topic_ns, "field 'topic_ns'", NestedScrollView.class);
        target.high_label_tv = Utils.findRequiredViewAsType(source, R.id.high_label_tv, "field 'high_label_tv'", TextView.class);
        target.circle_money_tv = Utils.findRequiredViewAsType(source, R.id.circle_money_tv, "field 'circle_money_tv'", TextView.class);
        // The new-message label runs onNewMsgClick on a debounced click.
        view = Utils.findRequiredView(source, R.id.tvNewMsg, "field 'tvNewMsg' and method 'onNewMsgClick'");
        target.tvNewMsg = Utils.castView(view, R.id.tvNewMsg, "field 'tvNewMsg'", TextView.class);
        tvNewMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onNewMsgClick();
            }
        });
        target.topic_cb = Utils.findRequiredViewAsType(source, R.id.topic_cb, "field 'topic_cb'", AppCompatCheckBox.class);
        target.dynamic_cb = Utils.findRequiredViewAsType(source, R.id.dynamic_cb, "field 'dynamic_cb'", AppCompatCheckBox.class);
        target.topic_ll = Utils.findRequiredViewAsType(source, R.id.topic_ll, "field 'topic_ll'", LinearLayout.class);
        target.mine_cb = Utils.findRequiredViewAsType(source, R.id.mine_cb, "field 'mine_cb'", AppCompatCheckBox.class);
        target.total_cb = Utils.findRequiredViewAsType(source, R.id.total_cb, "field 'total_cb'", AppCompatCheckBox.class);
        target.topic_mine_rcv = Utils.findRequiredViewAsType(source, R.id.topic_mine_rcv, "field 'topic_mine_rcv'", RecyclerView.class);
        target.topic_total_rcv = Utils.findRequiredViewAsType(source, R.id.topic_total_rcv, "field 'topic_total_rcv'", RecyclerView.class);
        // The whole CardView is the click target for CreateTopic, not a child view inside it.
        view = Utils.findRequiredView(source, R.id.create_topic_cv, "field 'create_topic_cv' and method 'CreateTopic'");
        target.create_topic_cv = Utils.castView(view, R.id.create_topic_cv, "field 'create_topic_cv'", CardView.class);
        createTopicCvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.CreateTopic();
            }
        });
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.dynamic_vp = Utils.findRequiredViewAsType(source, R.id.dynamic_vp, "field 'dynamic_vp'", ViewPager.class);
        target.label_tab = Utils.findRequiredViewAsType(source, R.id.label_tab, "field 'label_tab'", TabLayout.class);
        target.choiceness_vp = Utils.findRequiredViewAsType(source, R.id.choiceness_vp, "field 'choiceness_vp'", BannerViewPager.class);
        target.indicator_view = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicator_view'", DashIndicatorView.class);
        target.banner_rl = Utils.findRequiredViewAsType(source, R.id.banner_rl, "field 'banner_rl'", RelativeLayout.class);
        target.topic_total_rl = Utils.findRequiredViewAsType(source, R.id.topic_total_rl, "field 'topic_total_rl'", RelativeLayout.class);
        target.topic_mine_rl = Utils.findRequiredViewAsType(source, R.id.topic_mine_rl, "field 'topic_mine_rl'", RelativeLayout.class);
        target.topic_mine_empty_ns = Utils.findRequiredViewAsType(source, R.id.topic_mine_empty_ns, "field 'topic_mine_empty_ns'", NestedScrollView.class);
        target.topic_mine_empty_tv = Utils.findRequiredViewAsType(source, R.id.topic_mine_empty_tv, "field 'topic_mine_empty_tv'", TextView.class);
        target.topic_total_empty_ns = Utils.findRequiredViewAsType(source, R.id.topic_total_empty_ns, "field 'topic_total_empty_ns'", NestedScrollView.class);
        target.topic_total_empty_tv = Utils.findRequiredViewAsType(source, R.id.topic_total_empty_tv, "field 'topic_total_empty_tv'", TextView.class);
        // The field name differs from the id circle_ll; the description string uses the field
        // name, so a lookup failure names linearTopInfo.
        target.linearTopInfo = Utils.findRequiredViewAsType(source, R.id.circle_ll, "field 'linearTopInfo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // A local copy keeps the fragment reachable for the clearing below after this.target has
        // been set to null.
        CircleDynamicNewFragment target = this.target;
        // A second unbind() call fails here, because the first call left this.target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling before the clearing means that if any later step throws, a retry is still
        // refused rather than repeated.
        this.target = null;

        // Clearing each bound field drops the fragment's references to these views, so it no
        // longer holds them once unbind() returns.
        target.join_tv = null;
        target.smartRefresh = null;
        target.circle_icon = null;
        target.circle_name_tv = null;
        target.circle_num_tv = null;
        target.circle_chat_iv = null;
        target.share_iv = null;
        target.topic_ns = null;
        target.high_label_tv = null;
        target.circle_money_tv = null;
        target.tvNewMsg = null;
        target.topic_cb = null;
        target.dynamic_cb = null;
        target.topic_ll = null;
        target.mine_cb = null;
        target.total_cb = null;
        target.topic_mine_rcv = null;
        target.topic_total_rcv = null;
        target.create_topic_cv = null;
        target.appbar = null;
        target.dynamic_vp = null;
        target.label_tab = null;
        target.choiceness_vp = null;
        target.indicator_view = null;
        target.banner_rl = null;
        target.topic_total_rl = null;
        target.topic_mine_rl = null;
        target.topic_mine_empty_ns = null;
        target.topic_mine_empty_tv = null;
        target.topic_total_empty_ns = null;
        target.topic_total_empty_tv = null;
        target.linearTopInfo = null;

        // Each anonymous listener holds the fragment; removing it from the view breaks that link,
        // and nulling the stored view drops this object's own reference.
        joinTvView.setOnClickListener(null);
        joinTvView = null;
        shareIvView.setOnClickListener(null);
        shareIvView = null;
        tvNewMsgView.setOnClickListener(null);
        tvNewMsgView = null;
        createTopicCvView.setOnClickListener(null);
        createTopicCvView = null;
    }
}
