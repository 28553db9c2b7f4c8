/*
 * Binds CircleDynamicFragment's views for ButterKnife. The constructor looks up every bound view
 * in the inflated layout, casts it to the field's type and stores it on the fragment, and it
 * attaches debounced click listeners that call the fragment's handler methods. Six views take
 * clicks, and each of them is also kept in a private field so unbind can remove its listener.
 * unbind nulls every fragment field, then detaches and drops those six listeners, after which the
 * binding cannot be used again.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DashIndicatorView;

public class CircleDynamicFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which marks the binding as spent.
     */
    private CircleDynamicFragment target;

    /**
     * This field and the next five hold the clickable views only so unbind can detach their
     * listeners; circle_llView has no matching fragment field.
     */
    private View join_tvView;

    private View circle_chat_ivView;

    private View tvNewMsgView;

    private View share_ivView;

    private View create_topic_cvView;

    private View circle_llView;

    public CircleDynamicFragment_ViewBinding(final CircleDynamicFragment target, View source) {
        this.target = target;

        View view;
        // A view that is both a field and a click target is looked up once with findRequiredView,
        // whose description names both the field and the method, and castView then checks its
        // type; a missing id or a wrong view class stops binding with an error that quotes that
        // description.
        view = Utils.findRequiredView(source, R.id.join_tv, "field 'join_tv' and method 'JoinCircle'");
        target.join_tv = Utils.castView(view, R.id.join_tv, "field 'join_tv'", TextView.class);
        join_tvView = view;
        // DebouncingOnClickListener ignores taps that follow too closely, so a quick double tap
        // calls JoinCircle once; every click below uses the same wrapper.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.JoinCircle();
            }
        });
        // Fields with no click handler use findRequiredViewAsType, which does the lookup and the
        // cast in one step.
        target.dynamic_rcv = Utils.findRequiredViewAsType(source, R.id.dynamic_rcv, "field 'dynamic_rcv'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.circle_icon = Utils.findRequiredViewAsType(source, R.id.circle_icon, "field 'circle_icon'", ImageView.class);
        target.circle_name_tv = Utils.findRequiredViewAsType(source, R.id.circle_name_tv, "field 'circle_name_tv'", TextView.class);
        target.circle_num_tv = Utils.findRequiredViewAsType(source, R.id.circle_num_tv, "field 'circle_num_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.circle_chat_iv, "field 'circle_chat_iv' and method 'geChat'");
        target.circle_chat_iv = Utils.castView(view, R.id.circle_chat_iv, "field 'circle_chat_iv'", ImageView.class);
        circle_chat_ivView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.geChat();
            }
        });
        // tvNewMsg follows the same pattern, with taps calling onNewMsgClick; share_iv below
        // routes to showShareDialog, and circle_chat_iv above routes to geChat.
        view = Utils.findRequiredView(source, R.id.tvNewMsg, "field 'tvNewMsg' and method 'onNewMsgClick'");
        target.tvNewMsg = Utils.castView(view, R.id.tvNewMsg, "field 'tvNewMsg'", TextView.class);
        tvNewMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNewMsgClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_iv, "field 'share_iv' and method 'showShareDialog'");
        target.share_iv = Utils.castView(view, R.id.share_iv, "field 'share_iv'", ImageView.class);
        share_ivView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showShareDialog();
            }
        });
        // Topic-area views: topic_ns, the topic_cb, dynamic_cb, mine_cb and total_cb check boxes,
        // the two topic lists, and the create_topic_cv card, whose taps go to CreateTopic.
        target.topic_ns = Utils.findRequiredViewAsType(source, R.id.topic_ns, "field 'topic_ns'", NestedScrollView.class);
        target.high_label_tv = Utils.findRequiredViewAsType(source, R.id.high_label_tv, "field 'high_label_tv'", TextView.class);
        target.circle_money_tv = Utils.findRequiredViewAsType(source, R.id.circle_money_tv, "field 'circle_money_tv'", TextView.class);
        target.dynamic_rl = Utils.findRequiredViewAsType(source, R.id.dynamic_rl, "field 'dynamic_rl'", RelativeLayout.class);
        target.topic_cb = Utils.findRequiredViewAsType(source, R.id.topic_cb, "field 'topic_cb'", AppCompatCheckBox.class);
        target.dynamic_cb = Utils.findRequiredViewAsType(source, R.id.dynamic_cb, "field 'dynamic_cb'", AppCompatCheckBox.class);
        target.topic_ll = Utils.findRequiredViewAsType(source, R.id.topic_ll, "field 'topic_ll'", LinearLayout.class);
        target.mine_cb = Utils.findRequiredViewAsType(source, R.id.mine_cb, "field 'mine_cb'", AppCompatCheckBox.class);
        target.total_cb = Utils.findRequiredViewAsType(source, R.id.total_cb, "field 'total_cb'", AppCompatCheckBox.class);
        target.topic_mine_rcv = Utils.findRequiredViewAsType(source, R.id.topic_mine_rcv, "field 'topic_mine_rcv'", RecyclerView.class);
        target.topic_total_rcv = Utils.findRequiredViewAsType(source, R.id.topic_total_rcv, "field 'topic_total_rcv'", RecyclerView.class);
        // create_topic_cv is cast to CardView, so the layout must use that class or a subclass for
        // this id.
        view = Utils.findRequiredView(source, R.id.create_topic_cv, "field 'create_topic_cv' and method 'CreateTopic'");
        target.create_topic_cv = Utils.castView(view, R.id.create_topic_cv, "field 'create_topic_cv'", CardView.class);
        create_topic_cvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.CreateTopic();
            }
        });
        // The remaining views carry no click handler: the app bar, the general and per-list
        // empty-state scroll views and texts, the label tab row, and the banner pager with its
        // dash indicator.
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.empty_ns = Utils.findRequiredViewAsType(source, R.id.empty_ns, "field 'empty_ns'", NestedScrollView.class);
        target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
        target.topic_total_rl = Utils.findRequiredViewAsType(source, R.id.topic_total_rl, "field 'topic_total_rl'", RelativeLayout.class);
        target.topic_mine_rl = Utils.findRequiredViewAsType(source, R.id.topic_mine_rl, "field 'topic_mine_rl'", RelativeLayout.class);
        target.topic_mine_empty_ns = Utils.findRequiredViewAsType(source, R.id.topic_mine_empty_ns, "field 'topic_mine_empty_ns'", NestedScrollView.class);
        target.topic_mine_empty_tv = Utils.findRequiredViewAsType(source, R.id.topic_mine_empty_tv, "field 'topic_mine_empty_tv'", TextView.class);
        target.topic_total_empty_ns = Utils.findRequiredViewAsType(source, R.id.topic_total_empty_ns, "field 'topic_total_empty_ns'", NestedScrollView.class);
        target.topic_total_empty_tv = Utils.findRequiredViewAsType(source, R.id.topic_total_empty_tv, "field 'topic_total_empty_tv'", TextView.class);
        target.label_tab = Utils.findRequiredViewAsType(source, R.id.label_tab, "field 'label_tab'", TabLayout.class);
        // choiceness_vp and indicator_view are typed as the bannerview library's BannerViewPager
        // and DashIndicatorView; swapping them for other classes in the layout fails at the cast.
        target.choiceness_vp = Utils.findRequiredViewAsType(source, R.id.choiceness_vp, "field 'choiceness_vp'", BannerViewPager.class);
        target.indicator_view = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicator_view'", DashIndicatorView.class);
        target.banner_rl = Utils.findRequiredViewAsType(source, R.id.banner_rl, "field 'banner_rl'", RelativeLayout.class);
        // circle_ll is bound for clicks only; no fragment field receives it, so circle_llView is
        // the only reference unbind can use.
        view = Utils.findRequiredView(source, R.id.circle_ll, "method 'goCircleDetail'");
        circle_llView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goCircleDetail();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local before clearing the field lets the rest of the method keep
        // working on the fragment after the binding is marked spent; a second call fails at the
        // null check.
        CircleDynamicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the fragment's hold on the view tree; any fragment code that
        // reads these views after unbind sees null.
        target.join_tv = null;
        target.dynamic_rcv = null;
        target.smartRefresh = null;
        target.circle_icon = null;
        target.circle_name_tv = null;
        target.circle_num_tv = null;
        target.circle_chat_iv = null;
        target.tvNewMsg = null;
        target.share_iv = null;
        target.topic_ns = null;
        target.high_label_tv = null;
        target.circle_money_tv = null;
        target.dynamic_rl = null;
        target.topic_cb = null;
        target.dynamic_cb = null;
        target.topic_ll = null;
        target.mine_cb = null;
        target.total_cb = null;
        target.topic_mine_rcv = null;
        target.topic_total_rcv = null;
        target.create_topic_cv = null;
        target.appbar = null;
        target.empty_ns = null;
        target.empty_tv = null;
        target.topic_total_rl = null;
        target.topic_mine_rl = null;
        target.topic_mine_empty_ns = null;
        target.topic_mine_empty_tv = null;
        target.topic_total_empty_ns = null;
        target.topic_total_empty_tv = null;
        target.label_tab = null;
        target.choiceness_vp = null;
        target.indicator_view = null;
        target.banner_rl = null;

        // Removing each listener drops the view's reference to the fragment captured by the click
        // callbacks, and then the private copies are cleared.
        join_tvView.setOnClickListener(null);
        join_tvView = null;
        circle_chat_ivView.setOnClickListener(null);
        circle_chat_ivView = null;
        tvNewMsgView.setOnClickListener(null);
        tvNewMsgView = null;
        share_ivView.setOnClickListener(null);
        share_ivView = null;
        create_topic_cvView.setOnClickListener(null);
        create_topic_cvView = null;
        circle_llView.setOnClickListener(null);
        circle_llView = null;
    }
}
