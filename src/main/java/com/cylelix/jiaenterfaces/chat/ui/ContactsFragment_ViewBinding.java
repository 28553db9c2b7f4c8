/*
 * Connects ContactsFragment's @BindView fields to views found under a source view, and clears them
 * again in unbind. It sets only these annotated fields; the indexable list and search view are
 * looked up separately in initView.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing from source or the view has a different
   * type, so the layout must contain all eight views.
   */
  public ContactsFragment_ViewBinding(ContactsFragment target, View source) {
    this.target = target;

    target.my_phone_contacts = Utils.findRequiredViewAsType(source, R.id.my_phone_contacts, "field 'my_phone_contacts'", LinearLayout.class);
    target.my_friends = Utils.findRequiredViewAsType(source, R.id.my_friends, "field 'my_friends'", LinearLayout.class);
    target.my_group = Utils.findRequiredViewAsType(source, R.id.my_group, "field 'my_group'", LinearLayout.class);
    target.recent_contacts_rv = Utils.findRequiredViewAsType(source, R.id.recent_contacts_rv, "field 'recent_contacts_rv'", RecyclerView.class);
    target.new_friend_rl = Utils.findRequiredViewAsType(source, R.id.new_friend_rl, "field 'new_friend_rl'", RelativeLayout.class);
    target.friend_inner_rl = Utils.findRequiredViewAsType(source, R.id.friend_inner_rl, "field 'friend_inner_rl'", RelativeLayout.class);
    target.new_friend_number = Utils.findRequiredViewAsType(source, R.id.new_friend_number, "field 'new_friend_number'", TextView.class);
    target.friend_other_rl = Utils.findRequiredViewAsType(source, R.id.friend_other_rl, "field 'friend_other_rl'", RelativeLayout.class);
  }

  /**
   * target is set to null before the fields are cleared, so a second unbind call throws
   * IllegalStateException instead of running twice.
   */
  @Override
  public void unbind() {
    ContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_phone_contacts = null;
    target.my_friends = null;
    target.my_group = null;
    target.recent_contacts_rv = null;
    target.new_friend_rl = null;
    target.friend_inner_rl = null;
    target.new_friend_number = null;
    target.friend_other_rl = null;
  }
}
