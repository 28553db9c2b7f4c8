/*
 * Looks up the search fragment's list and empty-result text in a root view and assigns them to its
 * fields; unbind clears both and may run only once.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class FriendSearchFragment_ViewBinding implements Unbinder {
  private FriendSearchFragment target;

  /**
   * Both ids must exist under source with matching types, or the lookup throws naming the field.
   */
  public FriendSearchFragment_ViewBinding(FriendSearchFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mTvNoResult'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvNoResult = null;
  }
}
