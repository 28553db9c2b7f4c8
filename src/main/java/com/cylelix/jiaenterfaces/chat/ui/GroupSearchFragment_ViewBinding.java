/*
 * Connects GroupSearchFragment's title bar, list and empty view to a view hierarchy by id, failing
 * when binding if any of them is absent; unbind sets the three fields back to null.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

public class GroupSearchFragment_ViewBinding implements Unbinder {
  private GroupSearchFragment target;

  public GroupSearchFragment_ViewBinding(GroupSearchFragment target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerGroupList, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupSearchFragment target = this.target;
    // Unbinding twice throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.tvEmpty = null;
  }
}
