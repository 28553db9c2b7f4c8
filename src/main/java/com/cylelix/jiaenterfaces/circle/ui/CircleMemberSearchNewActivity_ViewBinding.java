/*
 * Binds the views and click handlers of CircleMemberSearchNewActivity. The constructor looks up
 * the key field and the list by id. It wires the clear and cancel buttons to the activity's
 * methods and keeps both button views so that unbind can detach their listeners. unbind may run
 * once; after it the activity's bound fields are null.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class CircleMemberSearchNewActivity_ViewBinding implements Unbinder {
  private CircleMemberSearchNewActivity target;

  private View view7f090275;

  private View view7f090782;

  public CircleMemberSearchNewActivity_ViewBinding(CircleMemberSearchNewActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CircleMemberSearchNewActivity_ViewBinding(final CircleMemberSearchNewActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when the id is missing or the view has the wrong type; the
    // quoted text names the member in that error.
    target.editKey = Utils.findRequiredViewAsType(source, R.id.editKey, "field 'editKey'", EditText.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgClear, "method 'onEditClear'");
    view7f090275 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap calls onEditClear
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEditClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancelClick'");
    view7f090782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    CircleMemberSearchNewActivity target = this.target;
    // A second call to unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editKey = null;
    target.rcv = null;

    view7f090275.setOnClickListener(null);
    view7f090275 = null;
    view7f090782.setOnClickListener(null);
    view7f090782 = null;
  }
}
