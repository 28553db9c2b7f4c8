/*
 * Assigns ChatSearchFragment's RecyclerView and no-result TextView from a given root view, and
 * unbind clears both fields; a second unbind throws IllegalStateException.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class ChatSearchFragment_ViewBinding implements Unbinder {
  private ChatSearchFragment target;

  /**
   * The only constructor takes the root view explicitly, so the caller supplies the fragment's
   * inflated layout.
   */
  public ChatSearchFragment_ViewBinding(ChatSearchFragment target, View source) {
    this.target = target;

    target.recyclerMsgs = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'recyclerMsgs'", RecyclerView.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerMsgs = null;
    target.tvNoResult = null;
  }
}
