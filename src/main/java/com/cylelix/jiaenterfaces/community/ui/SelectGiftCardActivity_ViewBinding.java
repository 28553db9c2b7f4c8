/*
 * Binds SelectGiftCardActivity's tab strip and pager to their fields, and gives the close and exit
 * views debounced listeners that call close and exit. unbind clears those fields and listeners and
 * throws if called a second time.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.google.android.material.tabs.TabLayout;

public class SelectGiftCardActivity_ViewBinding implements Unbinder {
  private SelectGiftCardActivity target;

  private View closeIvView;

  private View exitIvView;

  public SelectGiftCardActivity_ViewBinding(SelectGiftCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both fields are found before the listeners are set; a missing id or wrong view type throws
   * here.
   */
  public SelectGiftCardActivity_ViewBinding(final SelectGiftCardActivity target, View source) {
    this.target = target;

    target.card_tab = Utils.findRequiredViewAsType(source, R.id.card_tab, "field 'card_tab'", TabLayout.class);
    target.card_vp = Utils.findRequiredViewAsType(source, R.id.card_vp, "field 'card_vp'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_iv, "method 'exit'");
    exitIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
  }

  @Override
  public void unbind() {
    SelectGiftCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_tab = null;
    target.card_vp = null;

    // The listeners captured the activity, so removing them stops the views from pointing back to
    // it.
    closeIvView.setOnClickListener(null);
    closeIvView = null;
    exitIvView.setOnClickListener(null);
    exitIvView = null;
  }
}
