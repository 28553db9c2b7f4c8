/*
 * Connects the view fields of SignInCalendarActivity, including the card, the sign-in image, the
 * reminder switch, two labels and the calendar list, to views under a source view, and routes
 * clicks on close_iv to target.close(). The one-argument constructor searches the activity's decor
 * view, so it needs the content view already set. unbind() clears every field and the close
 * listener, and it may run only once.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.SwitchView;

public class SignInCalendarActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); when it is null, bindings are already gone.
   */
  private SignInCalendarActivity target;

  /**
   * Keeps the close view so its listener can be removed in unbind().
   */
  private View view2131296538;

  @UiThread
  public SignInCalendarActivity_ViewBinding(SignInCalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInCalendarActivity_ViewBinding(final SignInCalendarActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type stops binding at once, with the field named in the error.
    target.card_root = Utils.findRequiredViewAsType(source, R.id.card_root, "field 'card_root'", CardView.class);
    target.sign_in_iv = Utils.findRequiredViewAsType(source, R.id.sign_in_iv, "field 'sign_in_iv'", ImageView.class);
    // Cast to SwitchView, so the layout must use that class for sign_in_sv.
    target.sign_in_sv = Utils.findRequiredViewAsType(source, R.id.sign_in_sv, "field 'sign_in_sv'", SwitchView.class);
    target.sign_in_num_tv = Utils.findRequiredViewAsType(source, R.id.sign_in_num_tv, "field 'sign_in_num_tv'", TextView.class);
    target.sign_in_num_bot_tv = Utils.findRequiredViewAsType(source, R.id.sign_in_num_bot_tv, "field 'sign_in_num_bot_tv'", TextView.class);
    target.calendar_rcv = Utils.findRequiredViewAsType(source, R.id.calendar_rcv, "field 'calendar_rcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    view2131296538 = view;
    // Debouncing drops a click that follows immediately after another, so finish() is not called
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInCalendarActivity target = this.target;
    // The check comes before any field is cleared, so a second call changes nothing before it
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_root = null;
    target.sign_in_iv = null;
    target.sign_in_sv = null;
    target.sign_in_num_tv = null;
    target.sign_in_num_bot_tv = null;
    target.calendar_rcv = null;

    // Removing the listener releases the captured activity reference held by the anonymous
    // listener.
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
  }
}
