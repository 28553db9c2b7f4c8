/*
 * Binds SystemMessageListActivity's notice list and empty-state text to views found under a root
 * view, and clears both fields on unbind. A second unbind throws because the target has already
 * been released.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class SystemMessageListActivity_ViewBinding implements Unbinder {
  private SystemMessageListActivity target;

  @UiThread
  public SystemMessageListActivity_ViewBinding(SystemMessageListActivity target) {
    // Without an explicit root, the search uses the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessageListActivity_ViewBinding(SystemMessageListActivity target, View source) {
    this.target = target;

    // Throws with an error naming this field if the id is missing or the view is not of the
    // expected type.
    target.recyclerNotice = Utils.findRequiredViewAsType(source, R.id.recyclerNotice, "field 'recyclerNotice'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SystemMessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerNotice = null;
    target.tvNoData = null;
  }
}
