/*
 * Binds the six views of the community host fragment and wires the message and apply icons to its
 * openMessage and apply methods. The two clickable views are kept in fields so that unbind can
 * remove their listeners. unbind nulls every bound field on the target and throws if it is called
 * a second time.
 */
package com.cylelix.jiaenterfaces.community.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  /**
   * Held here only so unbind can reach the clicked views after the target's own fields have been
   * cleared.
   */
  private View message_iv;
  private View apply_iv;

  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView then checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.message_iv, "field 'message_iv' and method 'openMessage'");
    target.message_iv = Utils.castView(view, R.id.message_iv, "field 'message_iv'", ImageView.class);
    message_iv = view;
    // ButterKnife's debouncing listener drops a click that comes in immediately after another, so
    // a double tap opens the notifications screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMessage();
      }
    });
    target.activity_cb = Utils.findRequiredViewAsType(source, R.id.activity_cb, "field 'activity_cb'", AppCompatRadioButton.class);
    target.master_cb = Utils.findRequiredViewAsType(source, R.id.master_cb, "field 'master_cb'", AppCompatRadioButton.class);
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.apply_iv, "field 'apply_iv' and method 'apply'");
    target.apply_iv = Utils.castView(view, R.id.apply_iv, "field 'apply_iv'", ImageView.class);
    apply_iv = view;
    // Same debouncing for the apply icon, which calls apply on the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CommunityFragment target = this.target;
    // Clearing target first makes any second unbind fail here instead of reaching the null view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_iv = null;
    target.activity_cb = null;
    target.master_cb = null;
    target.radio_group = null;
    target.apply_iv = null;
    target.container = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous click handlers.
    message_iv.setOnClickListener(null);
    message_iv = null;
    apply_iv.setOnClickListener(null);
    apply_iv = null;
  }
}
