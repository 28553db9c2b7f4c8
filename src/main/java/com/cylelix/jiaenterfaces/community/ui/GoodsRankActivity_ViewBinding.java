/*
 * Connects GoodsRankActivity to its layout by looking up each annotated view under a root view and
 * storing it in the activity's fields. It also attaches debounced click listeners to four views
 * that forward to help, close, exit and rankInfo. The clickable views are kept in fields so unbind
 * can remove their listeners and clear every activity field. Both constructors are marked for the
 * UI thread, and unbind may succeed only once.
 */
package com.cylelix.jiaenterfaces.community.ui;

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
import com.cylelix.jiaenterfaces.utils.view.DragFloatActionButton;

public class GoodsRankActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private GoodsRankActivity target;

  /**
   * Each view7f… field holds a clickable view only so unbind can detach its listener later.
   */
  private View view7f0901f2;

  private View view7f09011a;

  private View view7f0901c3;

  private View view7f090498;

  @UiThread
  public GoodsRankActivity_ViewBinding(GoodsRankActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsRankActivity_ViewBinding(final GoodsRankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, if the id is missing or the
    // view is of a different type.
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
    target.goods_name_tv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goods_name_tv'", TextView.class);
    target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
    target.family_num_tv = Utils.findRequiredViewAsType(source, R.id.family_num_tv, "field 'family_num_tv'", TextView.class);
    target.current_price_tv = Utils.findRequiredViewAsType(source, R.id.current_price_tv, "field 'current_price_tv'", TextView.class);
    target.goods_iv = Utils.findRequiredViewAsType(source, R.id.goods_iv, "field 'goods_iv'", ImageView.class);
    target.end_card = Utils.findRequiredViewAsType(source, R.id.end_card, "field 'end_card'", CardView.class);
    // float_iv is looked up once and used both as a field and as the click source, which is why
    // the message names the field and the method.
    view = Utils.findRequiredView(source, R.id.float_iv, "field 'float_iv' and method 'help'");
    target.float_iv = Utils.castView(view, R.id.float_iv, "field 'float_iv'", DragFloatActionButton.class);
    view7f0901f2 = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after a previous one, so a
    // quick double tap opens the page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    view7f09011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_tv, "method 'exit'");
    view7f0901c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_info_tv, "method 'rankInfo'");
    view7f090498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rankInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsRankActivity target = this.target;
    // A second unbind call fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from keeping references to its views after unbinding.
    target.rcv = null;
    target.empty_tv = null;
    target.goods_name_tv = null;
    target.num_tv = null;
    target.family_num_tv = null;
    target.current_price_tv = null;
    target.goods_iv = null;
    target.end_card = null;
    target.float_iv = null;

    // Removing the listeners matters because each anonymous listener holds the activity as target.
    view7f0901f2.setOnClickListener(null);
    view7f0901f2 = null;
    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
    view7f0901c3.setOnClickListener(null);
    view7f0901c3 = null;
    view7f090498.setOnClickListener(null);
    view7f090498 = null;
  }
}
