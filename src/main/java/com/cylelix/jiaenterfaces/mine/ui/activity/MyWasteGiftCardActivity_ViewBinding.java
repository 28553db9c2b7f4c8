/*
 * Assigns MyWasteGiftCardActivity's four annotated view fields from views found by id, and nulls
 * them again in unbind. The one-argument constructor searches the activity window's decor view.
 * unbind can run once; a second call throws IllegalStateException.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWasteGiftCardActivity_ViewBinding implements Unbinder {
  private MyWasteGiftCardActivity target;

  @UiThread
  public MyWasteGiftCardActivity_ViewBinding(MyWasteGiftCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWasteGiftCardActivity_ViewBinding(MyWasteGiftCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the view tree or
    // the view has another type. Layout ids and field types must therefore stay in step.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
    target.card_rcv = Utils.findRequiredViewAsType(source, R.id.card_rcv, "field 'card_rcv'", RecyclerView.class);
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWasteGiftCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails the null check above.
    this.target = null;

    target.titleView = null;
    target.card_rcv = null;
    target.empty_tv = null;
    target.smartRefresh = null;
  }
}
