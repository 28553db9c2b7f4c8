/*
 * Fills the friend detail screen's thirteen view fields from a root view and clears them again. A
 * constructor looks each view up by id, assigns it to the matching field of the activity and keeps
 * the activity as target. unbind then nulls every one of those fields and forgets the target, so
 * it works once per binding.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

public class FriendDetailActivity_ViewBinding implements Unbinder {
  private FriendDetailActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set,
   * or the required lookups below find nothing and throw.
   */
  public FriendDetailActivity_ViewBinding(FriendDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendDetailActivity_ViewBinding(FriendDetailActivity target, View source) {
    this.target = target;

    // Each lookup needs the id present under source with the given view type; the quoted field
    // name appears in the exception thrown when it is not.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'imgAvatar'", EaseImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tvNick, "field 'tvNick'", TextView.class);
    target.tvFamilyName = Utils.findRequiredViewAsType(source, R.id.tvFamilyName, "field 'tvFamilyName'", TextView.class);
    target.tvSearchChat = Utils.findRequiredViewAsType(source, R.id.searchChat, "field 'tvSearchChat'", TextView.class);
    target.imgIndicator = Utils.findRequiredViewAsType(source, R.id.imgIndicator, "field 'imgIndicator'", ImageView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvActivities = Utils.findRequiredViewAsType(source, R.id.tvActivities, "field 'tvActivities'", TextView.class);
    target.tvHisCircle = Utils.findRequiredViewAsType(source, R.id.tvHisCircle, "field 'tvHisCircle'", TextView.class);
    target.tvHisFamily = Utils.findRequiredViewAsType(source, R.id.tvHisFamily, "field 'tvHisFamily'", TextView.class);
    target.tvSendMsg = Utils.findRequiredViewAsType(source, R.id.tvSendMsg, "field 'tvSendMsg'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tvDeleteFriend, "field 'tvDelete'", TextView.class);
    target.tvAddFriend = Utils.findRequiredViewAsType(source, R.id.tvAddFriend, "field 'tvAddFriend'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once the binding is
    // released.
    target.titleView = null;
    target.imgAvatar = null;
    target.tvNick = null;
    target.tvFamilyName = null;
    target.tvSearchChat = null;
    target.imgIndicator = null;
    target.tvRemark = null;
    target.tvActivities = null;
    target.tvHisCircle = null;
    target.tvHisFamily = null;
    target.tvSendMsg = null;
    target.tvDelete = null;
    target.tvAddFriend=null;
  }
}
