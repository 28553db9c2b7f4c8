/*
 * Binds the QR-code screen's title, header, counts, code image and card views into a
 * CircleCodeActivity's fields. save_pic_tv serves both as a field and as the click target for
 * save, and close_iv triggers close. unbind nulls each field and detaches both click listeners,
 * and a second call to unbind throws.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

/**
 * <p>Circle:圈子二维码</p>
 */
public class CircleCodeActivity_ViewBinding implements Unbinder {
  private CircleCodeActivity target;

  /**
   * Kept only so that unbind can detach the save listener.
   */
  private View view7f090640;

  /**
   * Kept only so that unbind can detach the close listener.
   */
  private View view7f09011a;

  @UiThread
  public CircleCodeActivity_ViewBinding(CircleCodeActivity target) {
    // The decor view is the root, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleCodeActivity_ViewBinding(final CircleCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // A single lookup serves both the field and the click handler, and its description names both
    // for the error message.
    view = Utils.findRequiredView(source, R.id.save_pic_tv, "field 'save_pic_tv' and method 'save'");
    // castView checks that the view found is a TextView before it is assigned.
    target.save_pic_tv = Utils.castView(view, R.id.save_pic_tv, "field 'save_pic_tv'", TextView.class);
    view7f090640 = view;
    // The debouncing listener ignores repeat clicks until the main thread re-enables it, so one
    // burst of taps triggers a single save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.icon_iv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'icon_iv'", ImageView.class);
    target.circle_name_tv = Utils.findRequiredViewAsType(source, R.id.circle_name_tv, "field 'circle_name_tv'", TextView.class);
    target.topic_num_tv = Utils.findRequiredViewAsType(source, R.id.topic_num_tv, "field 'topic_num_tv'", TextView.class);
    target.member_num_tv = Utils.findRequiredViewAsType(source, R.id.member_num_tv, "field 'member_num_tv'", TextView.class);
    target.code_iv = Utils.findRequiredViewAsType(source, R.id.code_iv, "field 'code_iv'", ImageView.class);
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    view7f09011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    CircleCodeActivity target = this.target;
    // Unbinding twice is rejected, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.save_pic_tv = null;
    target.icon_iv = null;
    target.circle_name_tv = null;
    target.topic_num_tv = null;
    target.member_num_tv = null;
    target.code_iv = null;
    target.card_view = null;

    // Each listener is cleared before its reference is dropped, so the views stop holding the
    // activity through the anonymous listeners.
    view7f090640.setOnClickListener(null);
    view7f090640 = null;
    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
  }
}
