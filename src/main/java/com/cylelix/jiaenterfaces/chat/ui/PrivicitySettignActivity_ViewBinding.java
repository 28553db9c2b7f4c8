/*
 * Binds PrivicitySettignActivity's layout to it: the two SwitchView fields are looked up by id and
 * assigned, and clicks on the title view call onBackClick through a debouncing listener. unbind
 * reverses this and may run only once.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.SwitchView;

public class PrivicitySettignActivity_ViewBinding implements Unbinder {
  private PrivicitySettignActivity target;

  private View titleView;

  public PrivicitySettignActivity_ViewBinding(PrivicitySettignActivity target) {
    // Uses the window's decor view as the root, so it must run after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public PrivicitySettignActivity_ViewBinding(final PrivicitySettignActivity target, View source) {
    this.target = target;

    View view;
    target.switchHideActivity = Utils.findRequiredViewAsType(source, R.id.switchHideMyAct, "field 'switchHideActivity'", SwitchView.class);
    target.switchViewActivity = Utils.findRequiredViewAsType(source, R.id.switchViewActivity, "field 'switchViewActivity'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.titleView, "method 'onBackClick'");
    titleView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    PrivicitySettignActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchHideActivity = null;
    target.switchViewActivity = null;

    titleView.setOnClickListener(null);
    titleView = null;
  }
}
