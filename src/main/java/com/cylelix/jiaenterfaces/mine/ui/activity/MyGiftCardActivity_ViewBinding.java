/*
 * Connects MyGiftCardActivity's five view fields and the gift_card click to views found in the
 * layout, then clears them in unbind. The constructor looks up each required view and fails fast
 * if one is missing. unbind may run once; it nulls the fields and detaches the click listener.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyGiftCardActivity_ViewBinding implements Unbinder {
  private MyGiftCardActivity target;

  private View view7f090215;

  /**
   * Searching from the decor view requires the activity's content view to be set before binding.
   */
  public MyGiftCardActivity_ViewBinding(MyGiftCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyGiftCardActivity_ViewBinding(final MyGiftCardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
    target.card_rcv = Utils.findRequiredViewAsType(source, R.id.card_rcv, "field 'card_rcv'", RecyclerView.class);
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.gift_card, "method 'toGift'");
    // Stored only so unbind can remove the click listener.
    view7f090215 = view;
    // The debouncing listener ignores taps that follow the first in quick succession, so one
    // double tap does not run toGift twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGift();
      }
    });
  }

  @Override
  public void unbind() {
    MyGiftCardActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.card_rcv = null;
    target.empty_tv = null;
    // After this the activity's smartRefresh is null, which the gift-card network callbacks check
    // before updating views.
    target.smartRefresh = null;
    target.appbar = null;

    view7f090215.setOnClickListener(null);
    view7f090215 = null;
  }
}
