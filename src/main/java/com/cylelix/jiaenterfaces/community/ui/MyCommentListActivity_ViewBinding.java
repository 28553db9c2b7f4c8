/*
 * Wires MyCommentListActivity to its layout. Five view fields are looked up by id under a root
 * view, and the back and close icons get debounced click listeners that call onBackClick and
 * onCloseClick. unbind reverses both steps: it nulls the fields and removes the two listeners.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCommentListActivity_ViewBinding implements Unbinder {
  private MyCommentListActivity target;

  /**
   * Keeps the imgBack view so that unbind can remove its click listener.
   */
  private View view7f09025f;

  /**
   * Keeps the imgClose view for the same reason.
   */
  private View view7f090277;

  @UiThread
  public MyCommentListActivity_ViewBinding(MyCommentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommentListActivity_ViewBinding(final MyCommentListActivity target, View source) {
    this.target = target;

    View view;
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", EaseImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.tvCommentNum, "field 'commentNum'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerComments = Utils.findRequiredViewAsType(source, R.id.recyclerComments, "field 'recyclerComments'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBackClick'");
    view7f09025f = view;
    // DebouncingOnClickListener ignores clicks that arrive too close together, so a quick double
    // tap calls onBackClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onCloseClick'");
    view7f090277 = view;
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
    MyCommentListActivity target = this.target;
    // Throws on a second unbind, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvUserName = null;
    target.commentNum = null;
    target.refreshLayout = null;
    target.recyclerComments = null;

    // Removing the listeners stops the anonymous classes, which hold the activity, from keeping it
    // reachable through these views.
    view7f09025f.setOnClickListener(null);
    view7f09025f = null;
    view7f090277.setOnClickListener(null);
    view7f090277 = null;
  }
}
