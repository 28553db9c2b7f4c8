/*
 * Binds the views of ActivitySearchActivity's layout to its fields and wires the cancel view's
 * click to close(), following ButterKnife's Unbinder contract. The constructor finds each view by
 * id under a source view and throws if a required view is missing or has the wrong class. unbind()
 * later nulls those fields and detaches the click listener, and it may run only once per binding.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.flowlayout.TagFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivitySearchActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); a null value here marks the binding as already cleared.
   */
  private ActivitySearchActivity target;

  /**
   * Kept only so unbind() can detach the click listener, because the activity has no field for the
   * cancel view.
   */
  private View cancelTvView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. The activity's content view must already be set when this runs.
   */
  public ActivitySearchActivity_ViewBinding(ActivitySearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySearchActivity_ViewBinding(final ActivitySearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if source lacks the id or the view is not of
    // the given class. A layout change that drops or retypes one of these views therefore fails at
    // bind time rather than at first use.
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.search_top_ll = Utils.findRequiredViewAsType(source, R.id.search_top_ll, "field 'search_top_ll'", LinearLayout.class);
    target.reset_tv = Utils.findRequiredViewAsType(source, R.id.reset_tv, "field 'reset_tv'", TextView.class);
    target.confirm_tv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirm_tv'", TextView.class);
    target.content_tag = Utils.findRequiredViewAsType(source, R.id.content_tag, "field 'content_tag'", TagFlowLayout.class);
    target.apply_state_rg = Utils.findRequiredViewAsType(source, R.id.apply_state_rg, "field 'apply_state_rg'", RadioGroup.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.close_iv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'close_iv'", ImageView.class);
    target.filtrate_ll = Utils.findRequiredViewAsType(source, R.id.filtrate_ll, "field 'filtrate_ll'", LinearLayout.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.search_ll = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'search_ll'", LinearLayout.class);
    target.result_ll = Utils.findRequiredViewAsType(source, R.id.result_ll, "field 'result_ll'", LinearLayout.class);
    target.clear_iv = Utils.findRequiredViewAsType(source, R.id.clear_iv, "field 'clear_iv'", ImageView.class);
    target.search_tag = Utils.findRequiredViewAsType(source, R.id.search_tag, "field 'search_tag'", TagFlowLayout.class);
    target.clear_tv = Utils.findRequiredViewAsType(source, R.id.clear_tv, "field 'clear_tv'", TextView.class);
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
    // A plain findRequiredView is enough here because the view only receives a click listener; the
    // description names the method it feeds.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'close'");
    cancelTvView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has handled the
    // first one, so a quick double tap calls close() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    ActivitySearchActivity target = this.target;
    // A second unbind() fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_et = null;
    target.smartRefresh = null;
    target.search_top_ll = null;
    target.reset_tv = null;
    target.confirm_tv = null;
    target.content_tag = null;
    target.apply_state_rg = null;
    target.drawerLayout = null;
    target.close_iv = null;
    target.filtrate_ll = null;
    target.rcv = null;
    target.search_ll = null;
    target.result_ll = null;
    target.clear_iv = null;
    target.search_tag = null;
    target.clear_tv = null;
    target.empty_tv = null;

    // Removing the listener drops the anonymous class's reference to target, so this view no
    // longer keeps the activity reachable through it.
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}
