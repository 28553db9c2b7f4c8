/*
 * Connects FieldCategoryActivity's four view fields to its layout and routes taps on
 * tvConfirmSelected to onConfirmClick through a debounced click listener. The listener's view is
 * kept in view7f0904c6, so unbind can detach it after clearing the fields.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class FieldCategoryActivity_ViewBinding implements Unbinder {
  private FieldCategoryActivity target;

  /**
   * Holds the confirm button so unbind can remove its listener.
   */
  private View view7f0904c6;

  public FieldCategoryActivity_ViewBinding(FieldCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FieldCategoryActivity_ViewBinding(final FieldCategoryActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerCategory, "field 'recyclerView'", RecyclerView.class);
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linearSelectBottom, "field 'linearBottom'", LinearLayout.class);
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tvSelected, "field 'tvSelected'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    // The confirm button is looked up by its id; a missing id throws here, before any handler is
    // attached.
    view = Utils.findRequiredView(source, R.id.tvConfirmSelected, "method 'onConfirmClick'");
    view7f0904c6 = view;
    // Debouncing drops a quick second tap, so onConfirmClick does not set the result and finish
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    FieldCategoryActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.linearBottom = null;
    target.tvSelected = null;
    target.tvNoData = null;

    // Detaching the listener drops its captured reference to the activity.
    view7f0904c6.setOnClickListener(null);
    view7f0904c6 = null;
  }
}
