/*
 * Fills the five view fields of RecommendCircleActivity by id, taken from the activity's decor
 * view or a given root view, and nulls them on unbind, after which unbinding again throws.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.zhpan.bannerview.BannerViewPager;

public class RecommendCircleActivity_ViewBinding implements Unbinder {
  private RecommendCircleActivity target;

  @UiThread
  public RecommendCircleActivity_ViewBinding(RecommendCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendCircleActivity_ViewBinding(RecommendCircleActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is of another type, so the layout
    // must supply all five views.
    target.recommend_vp = Utils.findRequiredViewAsType(source, R.id.recommend_vp, "field 'recommend_vp'", BannerViewPager.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
    target.sub_title_tv = Utils.findRequiredViewAsType(source, R.id.sub_title_tv, "field 'sub_title_tv'", TextView.class);
    target.update_tv = Utils.findRequiredViewAsType(source, R.id.update_tv, "field 'update_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a second call reaches the throw
    // above instead of clearing again.
    this.target = null;

    target.recommend_vp = null;
    target.rcv = null;
    target.titleView = null;
    target.sub_title_tv = null;
    target.update_tv = null;
  }
}
