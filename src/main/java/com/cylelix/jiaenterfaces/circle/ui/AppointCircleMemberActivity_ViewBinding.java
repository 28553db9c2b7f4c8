/*
 * Attaches AppointCircleMemberActivity's views by id to its fields and routes close_iv clicks to
 * close(). unbind() undoes both, and it may run only once.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class AppointCircleMemberActivity_ViewBinding implements Unbinder {
  private AppointCircleMemberActivity target;

  /**
   * The close_iv view is kept so unbind() can remove its click listener.
   */
  private View view2131296538;

  @UiThread
  public AppointCircleMemberActivity_ViewBinding(AppointCircleMemberActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointCircleMemberActivity_ViewBinding(final AppointCircleMemberActivity target,
      View source) {
    this.target = target;

    View view;
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    // A required lookup throws if the id is absent from the layout, so a layout change surfaces at
    // binding time.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    view2131296538 = view;
    // The debouncing listener ignores further clicks that arrive right after one, so close() is
    // not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointCircleMemberActivity target = this.target;
    // A second unbind() throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.title_tv = null;

    view2131296538.setOnClickListener(null);
    view2131296538 = null;
  }
}
