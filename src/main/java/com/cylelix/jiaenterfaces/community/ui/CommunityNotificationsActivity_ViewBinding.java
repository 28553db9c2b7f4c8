/*
 * Sets CommunityNotificationsActivity's refresh layout and message list from the ids smartRefresh
 * and recyclerMsg, and nulls both in unbind. It attaches no listeners, since the activity
 * registers its own refresh listener.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityNotificationsActivity_ViewBinding implements Unbinder {
  private CommunityNotificationsActivity target;

  @UiThread
  public CommunityNotificationsActivity_ViewBinding(CommunityNotificationsActivity target) {
    // Binding from the decor view needs the content view to be set already, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityNotificationsActivity_ViewBinding(CommunityNotificationsActivity target,
      View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerMsg, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityNotificationsActivity target = this.target;
    // Throws on a second unbind, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
