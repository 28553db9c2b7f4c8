/*
 * Binds ContactsSearchFragment's result list and no-result label from a source view. Both views
 * are required and type-checked. unbind nulls target first, so a second call throws
 * IllegalStateException, and then clears both fields.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class ContactsSearchFragment_ViewBinding implements Unbinder {
  private ContactsSearchFragment target;

  public ContactsSearchFragment_ViewBinding(ContactsSearchFragment target, View source) {
    this.target = target;

    target.recyclerContacts = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'recyclerContacts'", RecyclerView.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactsSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContacts = null;
    target.tvNoResult = null;
  }
}
