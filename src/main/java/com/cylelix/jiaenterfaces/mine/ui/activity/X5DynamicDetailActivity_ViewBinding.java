/*
 * Connects X5DynamicDetailActivity's twelve view fields to the layout and routes three click
 * targets: imgClose to onCloseClick, menuMore to onMenuMore and menuClose to onMenuCloseClick. The
 * constructors, root choice and one-time unbind work as in the withdrawal screen's binder. The
 * three View fields hold the clicked views so unbind can remove their listeners. webView is
 * Tencent's com.tencent.smtt.sdk WebView type rather than the platform one, so the layout must
 * declare that class.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.github.mmin18.widget.RealtimeBlurView;
import com.tencent.smtt.sdk.WebView;

public class X5DynamicDetailActivity_ViewBinding implements Unbinder {
  private X5DynamicDetailActivity target;

  /**
   * Holds the imgClose view so unbind can detach its listener.
   */
  private View view2131296887;

  /**
   * Holds the menuMore view so unbind can detach its listener.
   */
  private View view2131297195;

  /**
   * Holds the menuClose view so unbind can detach its listener.
   */
  private View view2131297194;

  public X5DynamicDetailActivity_ViewBinding(X5DynamicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public X5DynamicDetailActivity_ViewBinding(final X5DynamicDetailActivity target, View source) {
    this.target = target;

    View view;
    target.blurView = Utils.findRequiredViewAsType(source, R.id.blurView, "field 'blurView'", RealtimeBlurView.class);
    target.linearMenuClose = Utils.findRequiredViewAsType(source, R.id.linearMenuClose, "field 'linearMenuClose'", LinearLayout.class);
    // imgClose is both a field and a click target, so the view is found once and then cast; the
    // same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'onCloseClick'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    view2131296887 = view;
    // Each click calls doClick, which forwards to the activity handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.linearComment = Utils.findRequiredViewAsType(source, R.id.linearComment, "field 'linearComment'", LinearLayout.class);
    target.top_ll = Utils.findRequiredViewAsType(source, R.id.top_ll, "field 'top_ll'", LinearLayout.class);
    target.icon_iv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'icon_iv'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.editComment, "field 'editComment'", EditText.class);
    // The field name differs from its layout id, frameVideoContainer.
    target.frameVideo = Utils.findRequiredViewAsType(source, R.id.frameVideoContainer, "field 'frameVideo'", FrameLayout.class);
    // menuMore and menuClose are bound for clicks only, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.menuMore, "method 'onMenuMore'");
    view2131297195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.menuClose, "method 'onMenuCloseClick'");
    view2131297194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    X5DynamicDetailActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blurView = null;
    target.linearMenuClose = null;
    target.imgClose = null;
    target.titleView = null;
    target.webView = null;
    target.linearComment = null;
    target.top_ll = null;
    target.icon_iv = null;
    target.name_tv = null;
    target.content_tv = null;
    target.editComment = null;
    // Every field set in the constructor is nulled so the binder no longer holds references to the
    // activity's views.
    target.frameVideo = null;

    // Listeners are removed and the stored views dropped, so the three click targets no longer
    // call back into the activity.
    view2131296887.setOnClickListener(null);
    view2131296887 = null;
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131297194.setOnClickListener(null);
    view2131297194 = null;
  }
}
