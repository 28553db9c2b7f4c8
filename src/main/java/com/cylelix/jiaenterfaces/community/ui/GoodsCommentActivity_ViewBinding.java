/*
 * Binds the comment list screen's four views into its fields and routes taps on close_iv and
 * exit_iv to close and exit through debounced listeners. unbind clears the fields and detaches
 * those listeners once, and throws if it is called again.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsCommentActivity_ViewBinding implements Unbinder {
  private GoodsCommentActivity target;

  /**
   * Held only so unbind can remove their listeners; these views have no activity field.
   */
  private View closeIvView;

  private View exitIvView;

  public GoodsCommentActivity_ViewBinding(GoodsCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsCommentActivity_ViewBinding(final GoodsCommentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when its id is missing or the view has another type; note that
    // tvComments is bound to my_comment_tv.
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.my_comment_tv, "field 'tvComments'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_iv, "method 'exit'");
    exitIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exit();
      }
    });
  }

  @Override
  public void unbind() {
    GoodsCommentActivity target = this.target;
    // this.target doubles as the bound flag, and it is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.empty_tv = null;
    target.smartRefresh = null;
    target.tvComments = null;

    // Detaching the listeners drops the views' references to the activity, which the anonymous
    // listener classes hold.
    closeIvView.setOnClickListener(null);
    closeIvView = null;
    exitIvView.setOnClickListener(null);
    exitIvView = null;
  }
}
