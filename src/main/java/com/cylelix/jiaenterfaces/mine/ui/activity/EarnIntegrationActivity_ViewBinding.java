/*
 * Looks up the views of an EarnIntegrationActivity in a view tree, stores them in the activity's
 * fields, and routes clicks on three views to its handler methods; unbind later reverses all of
 * it. The one-argument constructor searches the window's decor view, so it must run after the
 * activity's layout is set. Each click-bound view is also kept in a private field, so unbind can
 * remove its listener after the activity's fields are cleared. Unbind may be called only once.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.FixHeightNestScrollView;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.google.android.material.tabs.TabLayout;

public class EarnIntegrationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private EarnIntegrationActivity target;

  /**
   * Sign-in view, kept only so unbind can detach its listener.
   */
  private View view2131297611;

  private View view2131297616;

  private View view2131297209;

  /**
   * Convenience form that searches the whole activity window.
   */
  public EarnIntegrationActivity_ViewBinding(EarnIntegrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EarnIntegrationActivity_ViewBinding(final EarnIntegrationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the source tree or the view has the
    // wrong type, so a layout mismatch fails here rather than later.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", FixHeightNestScrollView.class);
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.bgHeader, "field 'imgHeader'", ImageView.class);
    target.tvIntegrationTotal = Utils.findRequiredViewAsType(source, R.id.tvIntegrationTotal, "field 'tvIntegrationTotal'", TextView.class);
    // This view serves both as a field and as a click target, so it is found once and then cast,
    // and the message names both uses for the error.
    view = Utils.findRequiredView(source, R.id.tvSignIn, "field 'tvSignIn' and method 'onSigninClick'");
    target.tvSignIn = Utils.castView(view, R.id.tvSignIn, "field 'tvSignIn'", TextView.class);
    view2131297611 = view;
    // The debouncing listener passes on one click and drops further clicks that arrive before it
    // resets, so a quick double tap calls onSigninClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSigninClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSigninDays, "field 'tvSigninDays' and method 'onSigndaysClick'");
    target.tvSigninDays = Utils.castView(view, R.id.tvSigninDays, "field 'tvSigninDays'", TextView.class);
    view2131297616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSigndaysClick();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The question icon has no field in the activity; it is only a click target, so only the
    // private reference keeps it.
    view = Utils.findRequiredView(source, R.id.imgQuestion, "method 'onQuestionClick'");
    view2131297209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuestionClick();
      }
    });
  }

  @Override
  public void unbind() {
    EarnIntegrationActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.scrollView = null;
    target.imgHeader = null;
    target.tvIntegrationTotal = null;
    target.tvSignIn = null;
    target.tvSigninDays = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which reference
    // the activity.
    view2131297611.setOnClickListener(null);
    view2131297611 = null;
    view2131297616.setOnClickListener(null);
    view2131297616 = null;
    view2131297209.setOnClickListener(null);
    view2131297209 = null;
  }
}
