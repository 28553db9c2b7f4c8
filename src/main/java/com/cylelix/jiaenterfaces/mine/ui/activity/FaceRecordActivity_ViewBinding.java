/*
 * Connects the activity's four view fields to views found by id under a root view, and sets those
 * fields to null again on unbind. The one-argument constructor uses the window's decor view as
 * that root.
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

public class FaceRecordActivity_ViewBinding implements Unbinder {
  private FaceRecordActivity target;

  @UiThread
  public FaceRecordActivity_ViewBinding(FaceRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceRecordActivity_ViewBinding(FaceRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.recyclerViewBought = Utils.findRequiredViewAsType(source, R.id.recyclerBought, "field 'recyclerViewBought'", RecyclerView.class);
    target.recyclerArticleManage = Utils.findRequiredViewAsType(source, R.id.recyclerArticleManage, "field 'recyclerArticleManage'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.tvArticleEmpty = Utils.findRequiredViewAsType(source, R.id.tvArticlEmpty, "field 'tvArticleEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceRecordActivity target = this.target;
    // Target is cleared on the first unbind, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewBought = null;
    target.recyclerArticleManage = null;
    target.tvEmpty = null;
    target.tvArticleEmpty = null;
  }
}
