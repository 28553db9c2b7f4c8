package com.cylelix.jiaenterfaces.mine.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.NestedWebView;

/**
 * Binds webView to R.id.webView; construction throws if the view is missing or of another type.
 */
public class ChangeRightFragment_ViewBinding implements Unbinder {
  private ChangeRightFragment target;

  public ChangeRightFragment_ViewBinding(ChangeRightFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", NestedWebView.class);
  }

  @Override
  public void unbind() {
    ChangeRightFragment target = this.target;
    // Unbinding is allowed only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
