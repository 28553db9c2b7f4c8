/*
 * Connects ChooseFriendActivity's list field and cancel click, and releases them on unbind. The
 * constructor finds rcv and cancel_tv in the given root, failing at once if either is missing. It
 * routes debounced cancel taps to close(). unbind nulls the field, detaches the cancel listener,
 * and throws if called a second time.
 */
package com.cylelix.jiaenterfaces.face.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class ChooseFriendActivity_ViewBinding implements Unbinder {
  private ChooseFriendActivity target;

  private View view7f0900c1;

  public ChooseFriendActivity_ViewBinding(ChooseFriendActivity target) {
    // The decor view is the lookup root, so this must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseFriendActivity_ViewBinding(final ChooseFriendActivity target, View source) {
    this.target = target;

    View view;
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
    ChooseFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;

    // The listener is detached before the reference is dropped, so no tap reaches the released
    // activity.
    view7f0900c1.setOnClickListener(null);
    view7f0900c1 = null;
  }
}
