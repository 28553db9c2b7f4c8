/*
 * Binds a GoodsProbationActivity's ten view fields by looking up each required id under a source
 * view and casting it to its declared type. It also attaches a debounced click listener to
 * close_iv that calls the activity's close method. unbind nulls the fields and detaches that
 * listener, and it may run only once; a second call throws IllegalStateException.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.DragFloatActionButton;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsProbationActivity_ViewBinding implements Unbinder {
  private GoodsProbationActivity target;

  private View view7f09011a;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public GoodsProbationActivity_ViewBinding(GoodsProbationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsProbationActivity_ViewBinding(final GoodsProbationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the error message
    // uses the field description.
    target.goods_head_iv = Utils.findRequiredViewAsType(source, R.id.goods_head_iv, "field 'goods_head_iv'", ImageView.class);
    target.head_rl = Utils.findRequiredViewAsType(source, R.id.head_rl, "field 'head_rl'", RelativeLayout.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
    target.see_try_tv = Utils.findRequiredViewAsType(source, R.id.see_try_tv, "field 'see_try_tv'", DragFloatActionButton.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.ad_vf = Utils.findRequiredViewAsType(source, R.id.ad_vf, "field 'ad_vf'", ViewFlipper.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.title_rl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'title_rl'", RelativeLayout.class);
    target.ad_card = Utils.findRequiredViewAsType(source, R.id.ad_card, "field 'ad_card'", CardView.class);
    // close_iv has no field in the activity; this binding's field is the only reference kept to
    // it.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    view7f09011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    GoodsProbationActivity target = this.target;
    // A cleared target marks the binding as already unbound, so a second call fails here instead
    // of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goods_head_iv = null;
    target.head_rl = null;
    target.rcv = null;
    target.empty_tv = null;
    target.see_try_tv = null;
    target.smartRefresh = null;
    target.ad_vf = null;
    target.appbar = null;
    target.title_rl = null;
    target.ad_card = null;

    // Removing the listener drops the view's reference to the activity, which the anonymous
    // listener captured.
    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
  }
}
