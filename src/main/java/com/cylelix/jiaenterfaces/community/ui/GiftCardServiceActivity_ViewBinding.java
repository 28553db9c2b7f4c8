/*
 * Binds GiftCardServiceActivity's four annotated fields to its layout and wires the close icon to
 * close. The constructor looks up each required view by ID and type, while unbind clears the
 * fields and the stored close listener once.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class GiftCardServiceActivity_ViewBinding implements Unbinder {
  private GiftCardServiceActivity target;

  private View viewClose;

  public GiftCardServiceActivity_ViewBinding(GiftCardServiceActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GiftCardServiceActivity_ViewBinding(final GiftCardServiceActivity target, View source) {
    this.target = target;

    View view;
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.service_iv = Utils.findRequiredViewAsType(source, R.id.service_iv, "field 'service_iv'", ImageView.class);
    target.service_name_tv = Utils.findRequiredViewAsType(source, R.id.service_name_tv, "field 'service_name_tv'", TextView.class);
    target.linearCard = Utils.findRequiredViewAsType(source, R.id.card_ll, "field 'linearCard'", LinearLayout.class);
    // The close icon has no field in the activity; it is held here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    GiftCardServiceActivity target = this.target;
    // A second unbind throws, and clearing the target first releases the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.service_iv = null;
    target.service_name_tv = null;
    target.linearCard = null;

    // Dropping the listener stops the close icon from keeping a reference to the activity.
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
