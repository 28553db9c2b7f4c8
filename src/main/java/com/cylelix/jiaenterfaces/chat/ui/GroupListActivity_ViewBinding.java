/*
 * Binds the group list activity's four search-related view fields by id under a root view and sets
 * them to null on unbind. The one-argument form uses the window decor view as the root. Unbind
 * throws if it is called twice.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class GroupListActivity_ViewBinding implements Unbinder {
  private GroupListActivity target;

  public GroupListActivity_ViewBinding(GroupListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupListActivity_ViewBinding(GroupListActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing under source or the view
    // has another type.
    target.group_search_rl = Utils.findRequiredViewAsType(source, R.id.group_search_rl, "field 'group_search_rl'", RelativeLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.tv_no_result = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tv_no_result'", TextView.class);
    target.group_search_rcv = Utils.findRequiredViewAsType(source, R.id.group_search_rcv, "field 'group_search_rcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first so a second unbind hits the check above.
    this.target = null;

    target.group_search_rl = null;
    target.searchView = null;
    target.tv_no_result = null;
    target.group_search_rcv = null;
  }
}
