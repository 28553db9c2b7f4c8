/*
 * Wires WriteThoughtsActivity to its layout: it looks up the five annotated views by id, casting
 * each to its field's type, and attaches a debounced click listener on close_iv that calls
 * close(). unbind undoes this by clearing those fields and the listener, and can run only once.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class WriteThoughtsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private WriteThoughtsActivity target;

  /**
   * Kept so unbind can detach the close_iv click listener.
   */
  private View view7f08017a;

  public WriteThoughtsActivity_ViewBinding(WriteThoughtsActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WriteThoughtsActivity_ViewBinding(final WriteThoughtsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails on an id that is missing or of another type, instead of leaving
    // the field null.
    target.pic_bg = Utils.findRequiredViewAsType(source, R.id.pic_bg, "field 'pic_bg'", LinearLayout.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.publish_tv = Utils.findRequiredViewAsType(source, R.id.publish_tv, "field 'publish_tv'", TextView.class);
    target.content_et = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'content_et'", EditText.class);
    target.pic_rcv = Utils.findRequiredViewAsType(source, R.id.pic_rcv, "field 'pic_rcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    view7f08017a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    WriteThoughtsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the null check above rejects any later call.
    this.target = null;

    target.pic_bg = null;
    target.title_tv = null;
    target.publish_tv = null;
    target.content_et = null;
    target.pic_rcv = null;

    view7f08017a.setOnClickListener(null);
    view7f08017a = null;
  }
}
