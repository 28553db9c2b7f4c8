/*
 * Wires CommentDetailActivity's fields to the views of its layout and routes five clicks to
 * activity methods: goods_ll to toGoods, praise_tv to praise, buy_tv to buy, close_iv to close and
 * exit_tv to exit. A view that is both a field and a click target is found once with
 * findRequiredView and then type-checked with castView. Plain fields use findRequiredViewAsType in
 * one step. The five clicked views are stored here so that unbind can remove their listeners after
 * clearing the twenty-four activity fields.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private CommentDetailActivity target;

  /**
   * Kept only so unbind can detach the listener; the anonymous listener captures the activity, so
   * while it stays set the view keeps the activity reachable.
   */
  private View goodsLlView;

  private View praiseTvView;

  private View buyTvView;

  private View closeIvView;

  private View exitTvView;

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    // Uses the window's decor view, so setContentView must have run first, or the first required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
    this.target = target;

    View view;
    // Every required lookup throws IllegalStateException, naming the field or method from the
    // description, if the id is absent from the layout. A missing view therefore fails at bind
    // time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.goods_ll, "field 'goods_ll' and method 'toGoods'");
    target.goods_ll = Utils.castView(view, R.id.goods_ll, "field 'goods_ll'", LinearLayout.class);
    goodsLlView = view;
    // The debouncing listener ignores a click that follows another in quick succession, so a
    // double tap calls toGoods once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGoods();
      }
    });
    // For plain fields, the lookup and the type check happen in one call; a view of another type
    // under this id throws here.
    target.comment_user_iv = Utils.findRequiredViewAsType(source, R.id.comment_user_iv, "field 'comment_user_iv'", ImageView.class);
    target.comment_name_tv = Utils.findRequiredViewAsType(source, R.id.comment_name_tv, "field 'comment_name_tv'", TextView.class);
    target.media_rcv = Utils.findRequiredViewAsType(source, R.id.media_rcv, "field 'media_rcv'", RecyclerView.class);
    target.comment_level_tv = Utils.findRequiredViewAsType(source, R.id.comment_level_tv, "field 'comment_level_tv'", TextView.class);
    target.comment_tv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'comment_tv'", TextView.class);
    target.comment_level_ll = Utils.findRequiredViewAsType(source, R.id.comment_level_ll, "field 'comment_level_ll'", LinearLayout.class);
    target.products_score_ll = Utils.findRequiredViewAsType(source, R.id.products_score_ll, "field 'products_score_ll'", LinearLayout.class);
    target.goods_iv = Utils.findRequiredViewAsType(source, R.id.goods_iv, "field 'goods_iv'", ImageView.class);
    target.goods_name_tv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goods_name_tv'", TextView.class);
    target.goods_score_tv = Utils.findRequiredViewAsType(source, R.id.goods_score_tv, "field 'goods_score_tv'", TextView.class);
    target.company_num_tv = Utils.findRequiredViewAsType(source, R.id.company_num_tv, "field 'company_num_tv'", TextView.class);
    target.comment_rcv = Utils.findRequiredViewAsType(source, R.id.comment_rcv, "field 'comment_rcv'", RecyclerView.class);
    target.comment_et = Utils.findRequiredViewAsType(source, R.id.comment_et, "field 'comment_et'", EditText.class);
    // praise_tv is both a field and a click target, so the same found view is cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.praise_tv, "field 'praise_tv' and method 'praise'");
    target.praise_tv = Utils.castView(view, R.id.praise_tv, "field 'praise_tv'", TextView.class);
    praiseTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.praise();
      }
    });
    target.bot_comment_ll = Utils.findRequiredViewAsType(source, R.id.bot_comment_ll, "field 'bot_comment_ll'", LinearLayout.class);
    target.comment_ll = Utils.findRequiredViewAsType(source, R.id.comment_ll, "field 'comment_ll'", LinearLayout.class);
    target.delete_tv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'delete_tv'", TextView.class);
    target.family_level_tv = Utils.findRequiredViewAsType(source, R.id.family_level_tv, "field 'family_level_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_tv, "field 'buy_tv' and method 'buy'");
    target.buy_tv = Utils.castView(view, R.id.buy_tv, "field 'buy_tv'", TextView.class);
    buyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy();
      }
    });
    target.comment_type_iv = Utils.findRequiredViewAsType(source, R.id.comment_type_iv, "field 'comment_type_iv'", ImageView.class);
    target.comment_name_ll = Utils.findRequiredViewAsType(source, R.id.comment_name_ll, "field 'comment_name_ll'", LinearLayout.class);
    target.comment_family_name_tv = Utils.findRequiredViewAsType(source, R.id.comment_family_name_tv, "field 'comment_family_name_tv'", TextView.class);
    target.family_num_tv = Utils.findRequiredViewAsType(source, R.id.family_num_tv, "field 'family_num_tv'", TextView.class);
    // close_iv and exit_tv are bound only for clicks; the activity has no field for them, so this
    // binding holds the only reference.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_tv, "method 'exit'");
    exitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailActivity target = this.target;
    // Guards against a second unbind, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the views can be collected while the activity object lives on; any
    // activity code that reads these fields after unbind gets null.
    target.goods_ll = null;
    target.comment_user_iv = null;
    target.comment_name_tv = null;
    target.media_rcv = null;
    target.comment_level_tv = null;
    target.comment_tv = null;
    target.comment_level_ll = null;
    target.products_score_ll = null;
    target.goods_iv = null;
    target.goods_name_tv = null;
    target.goods_score_tv = null;
    target.company_num_tv = null;
    target.comment_rcv = null;
    target.comment_et = null;
    target.praise_tv = null;
    target.bot_comment_ll = null;
    target.comment_ll = null;
    target.delete_tv = null;
    target.family_level_tv = null;
    target.buy_tv = null;
    target.comment_type_iv = null;
    target.comment_name_ll = null;
    target.comment_family_name_tv = null;
    target.family_num_tv = null;

    // Listeners are cleared last, and each view reference is dropped right after its listener is
    // removed.
    goodsLlView.setOnClickListener(null);
    goodsLlView = null;
    praiseTvView.setOnClickListener(null);
    praiseTvView = null;
    buyTvView.setOnClickListener(null);
    buyTvView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
    exitTvView.setOnClickListener(null);
    exitTvView = null;
  }
}
