/*
 * Looks up the views of a GiftCardActivity under a root view, assigns its rcv and title_tv fields
 * and attaches click handlers for showMention, close, exit, sendCard and saveCard. The constructor
 * wires everything in one pass and keeps each clicked view in a field. unbind uses those fields to
 * detach the listeners and null the activity's fields. It may run only once, because a second call
 * throws IllegalStateException.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class GiftCardActivity_ViewBinding implements Unbinder {
  private GiftCardActivity target;

  private View view2131298082;

  private View view2131296538;

  private View view2131296706;

  private View view2131297908;

  private View view2131297853;

  public GiftCardActivity_ViewBinding(GiftCardActivity target) {
    // The decor view is the search root, so the activity's layout must already be set for the
    // required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public GiftCardActivity_ViewBinding(final GiftCardActivity target, View source) {
    this.target = target;

    View view;
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    // title_tv is both a field and a click target, so one lookup serves both; the description
    // string names both for the error message.
    view = Utils.findRequiredView(source, R.id.title_tv, "field 'title_tv' and method 'showMention'");
    // Fails if the view found under that id is not a TextView.
    target.title_tv = Utils.castView(view, R.id.title_tv, "field 'title_tv'", TextView.class);
    view2131298082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMention();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    view2131296538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_iv, "method 'exit'");
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    // The send and save handlers, like the others, go through a debouncing listener, so a quick
    // double tap triggers the action only once.
    view = Utils.findRequiredView(source, R.id.send_ll, "method 'sendCard'");
    view2131297908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_ll, "method 'saveCard'");
    view2131297853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveCard();
      }
    });
  }

  @Override
  public void unbind() {
    GiftCardActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.title_tv = null;

    // Clears each listener because it captures target, then drops the view reference.
    view2131298082.setOnClickListener(null);
    view2131298082 = null;
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131297908.setOnClickListener(null);
    view2131297908 = null;
    view2131297853.setOnClickListener(null);
    view2131297853 = null;
  }
}
