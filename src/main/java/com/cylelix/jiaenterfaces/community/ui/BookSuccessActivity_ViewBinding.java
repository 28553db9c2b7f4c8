/*
 * Connects BookSuccessActivity to its layout. The constructor looks up four text views by id and
 * stores them in the activity's fields. It also attaches click listeners to the view-order text,
 * the back image and the finish image, and each listener calls the matching activity method. The
 * three clicked views are kept here so that unbind can detach their listeners after it nulls the
 * activity's fields; unbind may run only once.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class BookSuccessActivity_ViewBinding implements Unbinder {
  private BookSuccessActivity target;

  private View tvViewOrderView;

  private View imgBackView;

  private View imgFinishView;

  @UiThread
  public BookSuccessActivity_ViewBinding(BookSuccessActivity target) {
    // Lookups search the window's decor view, so the activity's content view must already be set,
    // or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookSuccessActivity_ViewBinding(final BookSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvSuccessHint = Utils.findRequiredViewAsType(source, R.id.tvSuccessHint, "field 'tvSuccessHint'", TextView.class);
    // The description string only feeds the error Butter Knife raises when the id is missing from
    // the layout or castView finds a view that is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvViewOrder, "field 'tvViewOrder' and method 'onClickViewOrder'");
    target.tvViewOrder = Utils.castView(view, R.id.tvViewOrder, "field 'tvViewOrder'", TextView.class);
    tvViewOrderView = view;
    // DebouncingOnClickListener drops a click that follows another in quick succession, so a
    // double tap calls onClickViewOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewOrder();
      }
    });
    target.tvBookType = Utils.findRequiredViewAsType(source, R.id.tvBookType, "field 'tvBookType'", TextView.class);
    target.tvBookTime = Utils.findRequiredViewAsType(source, R.id.tvBookTime, "field 'tvBookTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBackClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFinish, "method 'onFinishClick'");
    imgFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookSuccessActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSuccessHint = null;
    target.tvViewOrder = null;
    target.tvBookType = null;
    target.tvBookTime = null;

    tvViewOrderView.setOnClickListener(null);
    tvViewOrderView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
  }
}
