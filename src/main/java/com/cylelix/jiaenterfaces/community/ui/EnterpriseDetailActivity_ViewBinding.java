/*
 * Binds the enterprise detail screen's views to fields on the activity and routes three clicks to
 * its methods. The constructor finds each view under the given root and stores it on the activity.
 * It then wraps the collect, back and close clicks in debouncing listeners that call
 * onCollectCheckClick, onBackClick and onCloseClick. The clickable views are also kept here so
 * unbind can detach their listeners. Unbind may run only once, and after it the activity's bound
 * fields are null.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

public class EnterpriseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind, and a second unbind call sees the null and throws.
   */
  private EnterpriseDetailActivity target;

  private View view2131296632;

  private View view2131296391;

  private View view2131296389;

  @UiThread
  public EnterpriseDetailActivity_ViewBinding(EnterpriseDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseDetailActivity_ViewBinding(final EnterpriseDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under the root or if it is not of the requested type,
    // so a layout change that drops a view fails here.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", EaseImageView.class);
    target.tvEnterpriseName = Utils.findRequiredViewAsType(source, R.id.tvEnterpriseName, "field 'tvEnterpriseName'", TextView.class);
    target.tvServeNum = Utils.findRequiredViewAsType(source, R.id.tvServeNum, "field 'tvServeNum'", TextView.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tvCollectNum, "field 'tvCollectNum'", TextView.class);
    // The collect view is both a field and a click target, so it is found once and then cast, and
    // the same reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.checkCollect, "field 'checkCollect' and method 'onCollectCheckClick'");
    target.checkCollect = Utils.castView(view, R.id.checkCollect, "field 'checkCollect'", ImageView.class);
    view2131296632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectCheckClick();
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerProducts, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    // The back and close views are only click targets, so the activity gets no field for them and
    // only the listener is attached.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBackClick'");
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageClose, "method 'onCloseClick'");
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise find the activity reference already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvEnterpriseName = null;
    target.tvServeNum = null;
    target.tvCollectNum = null;
    target.checkCollect = null;
    target.tvDesc = null;
    target.recyclerView = null;
    target.tvEmpty = null;

    // Removing the listeners stops the views from calling into the released activity after
    // unbinding.
    view2131296632.setOnClickListener(null);
    view2131296632 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
  }
}
