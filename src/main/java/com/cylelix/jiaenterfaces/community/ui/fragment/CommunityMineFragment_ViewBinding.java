/*
 * Connects a CommunityMineFragment to three TextViews in its view tree: the constructor looks up
 * each one by resource id and stores it in the matching fragment field, and unbind releases them.
 * unbind clears the stored target before anything else, so each instance can be unbound only once
 * and a second call throws.
 */
package com.cylelix.jiaenterfaces.community.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class CommunityMineFragment_ViewBinding implements Unbinder {
  private CommunityMineFragment target;

  public CommunityMineFragment_ViewBinding(CommunityMineFragment target, View source) {
    this.target = target;

    target.tvMyCollection = Utils.findRequiredViewAsType(source, R.id.tvMyCollection, "field 'tvMyCollection'", TextView.class);
    target.tvSignupCenter = Utils.findRequiredViewAsType(source, R.id.tvSignupCenter, "field 'tvSignupCenter'", TextView.class);
    target.tvMyOrders = Utils.findRequiredViewAsType(source, R.id.tvMyOrders, "field 'tvMyOrders'", TextView.class);
  }

  @Override
  public void unbind() {
    CommunityMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyCollection = null;
    target.tvSignupCenter = null;
    target.tvMyOrders = null;
  }
}
