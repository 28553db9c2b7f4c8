/*
 * Connects ChatActivity's title, subtitle, circle and menu views to their layout ids and wires the
 * circle and back views to onCircleClick and onBackClick. The constructor performs the lookups and
 * attaches listeners. unbind clears the fields and detaches those listeners. It keeps the clicked
 * views in its own fields so unbind can reach them after the activity's fields are nulled.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * Kept so unbind can remove the circle listener; the activity's own imgCircle field is nulled
   * first.
   */
  private View imgCircleView;

  private View imgBackView;

  public ChatActivity_ViewBinding(ChatActivity target) {
    // Uses the decor view as the search root, which needs the activity's layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.imgSubTitle, "field 'imgSubtitle'", ImageView.class);
    // One lookup serves both the field and the click method, then the result is cast to ImageView.
    // A missing id or wrong type throws with a message naming both.
    view = Utils.findRequiredView(source, R.id.imgCircle, "field 'imgCircle' and method 'onCircleClick'");
    target.imgCircle = Utils.castView(view, R.id.imgCircle, "field 'imgCircle'", ImageView.class);
    imgCircleView = view;
    // The debouncing listener drops clicks that arrive too close to a previous one before calling
    // onCircleClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCircleClick();
      }
    });
    target.imgMenu = Utils.findRequiredViewAsType(source, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
    // The back view is only needed for its click, so it is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBackClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // Throws on a second unbind, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgSubtitle = null;
    target.imgCircle = null;
    target.imgMenu = null;

    // Detaching the listeners drops their references to the activity, so the views no longer hold
    // it once unbound.
    imgCircleView.setOnClickListener(null);
    imgCircleView = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
