/*
 * Binds the views of a TotalClassificationActivity layout to the activity's fields and wires two
 * click handlers. The constructor finds two recycler views, a linear layout and two text views by
 * id and assigns them to the target. It then attaches debounced listeners to the close and right
 * icons, which call close() and goMain(). Those two views are kept here so unbind can detach their
 * listeners; after unbind the target's view fields are null.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class TotalClassificationActivity_ViewBinding implements Unbinder {
  private TotalClassificationActivity target;

  private View closeIvView;

  private View rightIvView;

  /**
   * Uses the activity's window decor view as the root, so every id is searched across the whole
   * window.
   */
  public TotalClassificationActivity_ViewBinding(TotalClassificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TotalClassificationActivity_ViewBinding(final TotalClassificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.left_rcv = Utils.findRequiredViewAsType(source, R.id.left_rcv, "field 'left_rcv'", RecyclerView.class);
    target.right_rcv = Utils.findRequiredViewAsType(source, R.id.right_rcv, "field 'right_rcv'", RecyclerView.class);
    target.data_ll = Utils.findRequiredViewAsType(source, R.id.data_ll, "field 'data_ll'", LinearLayout.class);
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
    target.empty_right_tv = Utils.findRequiredViewAsType(source, R.id.empty_right_tv, "field 'empty_right_tv'", TextView.class);
    // findRequiredView throws an exception naming the quoted member if the id is absent, so the
    // layout must contain both icons.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_iv, "method 'goMain'");
    rightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMain();
      }
    });
  }

  @Override
  public void unbind() {
    TotalClassificationActivity target = this.target;
    // A second unbind call throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_rcv = null;
    target.right_rcv = null;
    target.data_ll = null;
    target.empty_tv = null;
    target.empty_right_tv = null;

    closeIvView.setOnClickListener(null);
    closeIvView = null;
    rightIvView.setOnClickListener(null);
    rightIvView = null;
  }
}
