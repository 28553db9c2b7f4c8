/*
 * ButterKnife binding for StaticWebView. The constructor looks up six views plus imgShare by id
 * and stores them in the activity's fields. It attaches DebouncingOnClickListeners to five views,
 * which forward clicks to the activity's handlers and drop rapid repeat taps. unbind reverses
 * this: it nulls the stored fields and detaches each listener, and it may run only once per
 * binding.
 */
package com.cylelix.jiaenterfaces.commen.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.tencent.smtt.sdk.WebView;

public class StaticWebView_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private StaticWebView target;

  /**
   * The views that received listeners are kept only so unbind can detach their listeners later.
   */
  private View view7f0902c9;

  private View view7f09011a;

  private View view7f09021a;

  private View view7f090860;

  private View view7f0907a0;

  @UiThread
  public StaticWebView_ViewBinding(StaticWebView target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaticWebView_ViewBinding(final StaticWebView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent, and the quoted description names the
    // field or method in the error.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.relaTitle = Utils.findRequiredViewAsType(source, R.id.relaTitle, "field 'relaTitle'", RelativeLayout.class);
    target.relaSubTitle = Utils.findRequiredViewAsType(source, R.id.relaSubTitle, "field 'relaSubTitle'", RelativeLayout.class);
    target.root_ll = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'root_ll'", LinearLayout.class);
    target.linearShareClose = Utils.findRequiredViewAsType(source, R.id.linearShareClose, "field 'linearShareClose'", LinearLayout.class);
    // imgShare is both stored on the target and clicked, so it is found untyped first, kept for
    // its listener, then cast for the field.
    view = Utils.findRequiredView(source, R.id.imgShare, "field 'imgShare' and method 'onShareClick'");
    target.imgShare = Utils.castView(view, R.id.imgShare, "field 'imgShare'", ImageView.class);
    view7f0902c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick();
      }
    });
    // The remaining four views get listeners only and are not stored on the target.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    view7f09011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.goBack, "method 'onBack'");
    view7f09021a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMenu, "method 'onShareMenuClick'");
    view7f090860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareMenuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClose, "method 'onCloseClick'");
    view7f0907a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StaticWebView target = this.target;
    // Clearing target first makes any later call fail here instead of touching already nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.webView = null;
    target.relaTitle = null;
    target.relaSubTitle = null;
    target.root_ll = null;
    target.linearShareClose = null;
    target.imgShare = null;

    // Removing each listener lets the views stop referencing the activity through the anonymous
    // classes.
    view7f0902c9.setOnClickListener(null);
    view7f0902c9 = null;
    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
    view7f09021a.setOnClickListener(null);
    view7f09021a = null;
    view7f090860.setOnClickListener(null);
    view7f090860 = null;
    view7f0907a0.setOnClickListener(null);
    view7f0907a0 = null;
  }
}
