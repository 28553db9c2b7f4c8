/*
 * Binds ExchangeSuccessActivity's title view field and makes taps on the view-order button call
 * onViewOrderClick. Unbind clears the field, removes the listener and can run only once.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

public class ExchangeSuccessActivity_ViewBinding implements Unbinder {
  private ExchangeSuccessActivity target;

  /**
   * View-order button, held only so unbind can detach its listener.
   */
  private View view2131298620;

  public ExchangeSuccessActivity_ViewBinding(ExchangeSuccessActivity target) {
    // Searches the decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeSuccessActivity_ViewBinding(final ExchangeSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tvTitleView, "field 'tvTitleView'", ZQTitleView.class);
    view = Utils.findRequiredView(source, R.id.tvViewOrder, "method 'onViewOrderClick'");
    view2131298620 = view;
    // Debounced so a double tap does not open the order detail twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewOrderClick();
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeSuccessActivity target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleView = null;

    view2131298620.setOnClickListener(null);
    view2131298620 = null;
  }
}
