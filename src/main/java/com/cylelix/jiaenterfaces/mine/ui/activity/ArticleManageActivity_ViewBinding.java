/*
 * Sets ArticleManageActivity's three @BindView fields to the views with matching ids under a root
 * view, and clears them again in unbind. The one-argument constructor uses the window's decor view
 * as that root. findRequiredViewAsType throws if an id is missing or the view has another type.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

public class ArticleManageActivity_ViewBinding implements Unbinder {
  private ArticleManageActivity target;

  @UiThread
  public ArticleManageActivity_ViewBinding(ArticleManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleManageActivity_ViewBinding(ArticleManageActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
    target.recyclerViewArticles = Utils.findRequiredViewAsType(source, R.id.recyclerArticles, "field 'recyclerViewArticles'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleManageActivity target = this.target;
    // target is nulled after the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerViewArticles = null;
    target.tvNoData = null;
  }
}
