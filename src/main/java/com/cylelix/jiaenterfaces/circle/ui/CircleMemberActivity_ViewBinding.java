/*
 * Binds the member grid's RecyclerView into a CircleMemberActivity and makes the close and search
 * icons call its close and search methods, each through a debouncing listener. unbind clears the
 * field and both listeners, and a second call throws IllegalStateException.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class CircleMemberActivity_ViewBinding implements Unbinder {
  private CircleMemberActivity target;

  /**
   * Kept so that unbind can detach the close icon's listener.
   */
  private View view7f09011a;

  /**
   * Kept so that unbind can detach the search icon's listener.
   */
  private View view7f090657;

  public CircleMemberActivity_ViewBinding(CircleMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The grid must be in source before this runs; a missing view or wrong type throws at once.
   */
  public CircleMemberActivity_ViewBinding(final CircleMemberActivity target, View source) {
    this.target = target;

    View view;
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    view7f09011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // The local view is reused for the second icon, and the field keeps that icon's own reference.
    view = Utils.findRequiredView(source, R.id.search_iv, "method 'search'");
    view7f090657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    CircleMemberActivity target = this.target;
    // Reading target into a local before nulling the field makes a repeated unbind throw instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;

    // Both listeners are detached so that neither icon holds the activity after unbinding.
    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
    view7f090657.setOnClickListener(null);
    view7f090657 = null;
  }
}
