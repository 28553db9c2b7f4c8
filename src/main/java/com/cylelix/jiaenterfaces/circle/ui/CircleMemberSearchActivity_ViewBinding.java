/*
 * Binds CircleMemberSearchActivity's keyword box and list, plus its clear and cancel click
 * handlers, from a root view, and releases them in unbind. The one-argument form uses the
 * activity's decor view. A missing or mistyped view fails at construction.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class CircleMemberSearchActivity_ViewBinding implements Unbinder {
  private CircleMemberSearchActivity target;

  /**
   * Holds the clear button so unbind can remove its listener.
   */
  private View view7f0c01e9;

  /**
   * Holds the cancel view so unbind can remove its listener.
   */
  private View view7f0c02c0;

  public CircleMemberSearchActivity_ViewBinding(CircleMemberSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleMemberSearchActivity_ViewBinding(final CircleMemberSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.editKey = Utils.findRequiredViewAsType(source, R.id.editKey, "field 'editKey'", EditText.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgClear, "method 'onEditClear'");
    view7f0c01e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelClick'");
    view7f0c02c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  /**
   * Clears the fields and both listeners; a second call throws IllegalStateException because
   * target is already null.
   */
  @Override
  public void unbind() {
    CircleMemberSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editKey = null;
    target.rcv = null;

    view7f0c01e9.setOnClickListener(null);
    view7f0c01e9 = null;
    view7f0c02c0.setOnClickListener(null);
    view7f0c02c0 = null;
  }
}
