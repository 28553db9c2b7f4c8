/*
 * Connects CircleMemberDetailActivity's fields and click handlers to views found by id under a
 * root view, and undoes this in unbind. The constructor looks up each id, casts the view to the
 * field's type and assigns it to the activity. For clickable ids it installs a debouncing listener
 * that forwards to the matching activity method and keeps the view so the listener can later be
 * removed. unbind nulls every field and listener, and a second call throws.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.SwitchView;

public class CircleMemberDetailActivity_ViewBinding implements Unbinder {
  private CircleMemberDetailActivity target;

  /**
   * Clickable views are kept only so unbind can detach their listeners.
   */
  private View searchChatView;

  private View remove_circle_tvView;

  private View sv_defaultView;

  private View tvSendMsgView;

  private View tvDeleteView;

  private View close_ivView;

  private View tvActivitiesView;

  @UiThread
  public CircleMemberDetailActivity_ViewBinding(CircleMemberDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleMemberDetailActivity_ViewBinding(final CircleMemberDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'imgAvatar'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tvNick, "field 'tvNick'", TextView.class);
    target.tvFamilyName = Utils.findRequiredViewAsType(source, R.id.tvFamilyName, "field 'tvFamilyName'", TextView.class);
    // Looks the view up once, then reuses it for the typed field, the listener and the stored
    // reference.
    view = Utils.findRequiredView(source, R.id.searchChat, "field 'tvSearchChat' and method 'onSearchClick'");
    target.tvSearchChat = Utils.castView(view, R.id.searchChat, "field 'tvSearchChat'", TextView.class);
    searchChatView = view;
    // The debouncing listener filters rapid repeat taps before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_circle_tv, "field 'remove_circle_tv' and method 'remove'");
    target.remove_circle_tv = Utils.castView(view, R.id.remove_circle_tv, "field 'remove_circle_tv'", TextView.class);
    remove_circle_tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remove();
      }
    });
    target.verify_rl = Utils.findRequiredViewAsType(source, R.id.verify_rl, "field 'verify_rl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sv_default, "field 'sv_default' and method 'mute'");
    target.sv_default = Utils.castView(view, R.id.sv_default, "field 'sv_default'", SwitchView.class);
    sv_defaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mute();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSendMsg, "field 'tvSendMsg' and method 'onSendMsg'");
    target.tvSendMsg = Utils.castView(view, R.id.tvSendMsg, "field 'tvSendMsg'", TextView.class);
    tvSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDeleteFriend, "field 'tvDelete' and method 'onDeleteFriend'");
    target.tvDelete = Utils.castView(view, R.id.tvDeleteFriend, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteFriend();
      }
    });
    // close_iv and tvActivities have only click handlers and no activity field.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    close_ivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvActivities, "method 'onAllActivityClick'");
    tvActivitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllActivityClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleMemberDetailActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after unbinding.
    target.imgAvatar = null;
    target.tvNick = null;
    target.tvFamilyName = null;
    target.tvSearchChat = null;
    target.remove_circle_tv = null;
    target.verify_rl = null;
    target.sv_default = null;
    target.tvSendMsg = null;
    target.tvDelete = null;

    // Removing each listener drops the listener's reference to the activity.
    searchChatView.setOnClickListener(null);
    searchChatView = null;
    remove_circle_tvView.setOnClickListener(null);
    remove_circle_tvView = null;
    sv_defaultView.setOnClickListener(null);
    sv_defaultView = null;
    tvSendMsgView.setOnClickListener(null);
    tvSendMsgView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    close_ivView.setOnClickListener(null);
    close_ivView = null;
    tvActivitiesView.setOnClickListener(null);
    tvActivitiesView = null;
  }
}
