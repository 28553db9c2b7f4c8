/*
 * Binds the title bar and the X5 WebView of X5CourseDetailActivity by id, using the window decor
 * view when only the activity is given; unbind nulls both fields on the target.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.tencent.smtt.sdk.WebView;

public class X5CourseDetailActivity_ViewBinding implements Unbinder {
  private X5CourseDetailActivity target;

  public X5CourseDetailActivity_ViewBinding(X5CourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public X5CourseDetailActivity_ViewBinding(X5CourseDetailActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
    // The WebView is the Tencent X5 type, so the layout element must be that class or
    // findRequiredViewAsType throws.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    X5CourseDetailActivity target = this.target;
    // A second unbind call throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.webView = null;
  }
}
