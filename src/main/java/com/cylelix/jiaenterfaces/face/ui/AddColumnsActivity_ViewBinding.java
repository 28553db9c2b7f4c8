/*
 * Connects AddColumnsActivity's views to its fields and click methods, and undoes that on unbind.
 * The constructor looks up confirm_tv, rcv and cancel_tv in the given root view and fails at once
 * if any is missing. It sends confirm and cancel taps to confirm() and close() through debouncing
 * listeners that drop rapid repeat taps. The two View fields keep the clickable views so unbind
 * can detach their listeners.
 */
package com.cylelix.jiaenterfaces.face.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class AddColumnsActivity_ViewBinding implements Unbinder {
  private AddColumnsActivity target;

  private View view7f09013e;

  private View view7f0900c1;

  public AddColumnsActivity_ViewBinding(AddColumnsActivity target) {
    // Uses the window's decor view as the root, so it works only after the activity's layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public AddColumnsActivity_ViewBinding(final AddColumnsActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the confirm_tv field and the confirm click, so the same view is cast
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirm_tv' and method 'confirm'");
    target.confirm_tv = Utils.castView(view, R.id.confirm_tv, "field 'confirm_tv'", TextView.class);
    view7f09013e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'close'");
    view7f0900c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    AddColumnsActivity target = this.target;
    // A second unbind throws here instead of silently dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm_tv = null;
    target.rcv = null;

    // Listeners are removed before the references are dropped, so a late tap cannot call into the
    // released activity.
    view7f09013e.setOnClickListener(null);
    view7f09013e = null;
    view7f0900c1.setOnClickListener(null);
    view7f0900c1 = null;
  }
}
