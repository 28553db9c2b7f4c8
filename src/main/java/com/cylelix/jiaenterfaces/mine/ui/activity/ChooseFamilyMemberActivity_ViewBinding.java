/*
 * Sets ChooseFamilyMemberActivity's list field and sends debounced clicks on back_iv to close. The
 * root defaults to the window's decor view, and the required lookups throw when an id is missing.
 * unbind clears the field and the listener, and throws if it is called again.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class ChooseFamilyMemberActivity_ViewBinding implements Unbinder {
  private ChooseFamilyMemberActivity target;

  /**
   * Kept so that unbind can detach the listener from the back control.
   */
  private View backIconView;

  @UiThread
  public ChooseFamilyMemberActivity_ViewBinding(ChooseFamilyMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseFamilyMemberActivity_ViewBinding(final ChooseFamilyMemberActivity target,
      View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'close'");
    backIconView = view;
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
    ChooseFamilyMemberActivity target = this.target;
    // target is nulled below, so a repeat unbind fails here instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;

    backIconView.setOnClickListener(null);
    backIconView = null;
  }
}
