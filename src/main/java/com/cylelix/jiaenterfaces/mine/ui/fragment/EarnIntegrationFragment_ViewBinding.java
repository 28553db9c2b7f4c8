/*
 * Connects EarnIntegrationFragment's view fields to the views in its layout and wires one click
 * handler; unbind undoes both. The constructor looks up each id in the source view and stores the
 * cast result on the fragment. The one clickable view is also kept in this object so unbind can
 * detach its listener. The binding must be created once the layout exists and unbound at most
 * once.
 */
package com.cylelix.jiaenterfaces.mine.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

public class EarnIntegrationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private EarnIntegrationFragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment stores the same view in
   * checkFirstOpenHint.
   */
  private View checkSignRemiderView;

  /**
   * Every lookup throws with the quoted field description when the id is absent from source or the
   * view has another type, so a layout missing any of these ids fails here rather than later with
   * a null field.
   */
  public EarnIntegrationFragment_ViewBinding(final EarnIntegrationFragment target, View source) {
    this.target = target;

    View view;
    // The first eight lookups fill two EaseImageView fields and six TextView fields.
    target.imgRegistTask = Utils.findRequiredViewAsType(source, R.id.imgRegistTask, "field 'imgRegistTask'", EaseImageView.class);
    target.tvRegistTaskDesc = Utils.findRequiredViewAsType(source, R.id.tvRegistTaskDesc, "field 'tvRegistTaskDesc'", TextView.class);
    target.tvRegistSubDesc = Utils.findRequiredViewAsType(source, R.id.tvRegistSubDesc, "field 'tvRegistSubDesc'", TextView.class);
    target.tvInviteRegist = Utils.findRequiredViewAsType(source, R.id.tvInviteRegist, "field 'tvInviteRegist'", TextView.class);
    target.imgOpenPlus = Utils.findRequiredViewAsType(source, R.id.imgOpenPlus, "field 'imgOpenPlus'", EaseImageView.class);
    target.tvOpenplusDesc = Utils.findRequiredViewAsType(source, R.id.tvOpenplusDesc, "field 'tvOpenplusDesc'", TextView.class);
    target.tvOpenPlusSubDesc = Utils.findRequiredViewAsType(source, R.id.tvOpenPlusSubDesc, "field 'tvOpenPlusSubDesc'", TextView.class);
    target.tvInviteOpenPlus = Utils.findRequiredViewAsType(source, R.id.tvInviteOpenPlus, "field 'tvInviteOpenPlus'", TextView.class);
    // Fetched untyped first because the same view serves both the field and the click handler; the
    // layout id checkSignRemider differs from the field name checkFirstOpenHint.
    view = Utils.findRequiredView(source, R.id.checkSignRemider, "field 'checkFirstOpenHint' and method 'onCheckedChangeClick'");
    // Casts to ImageView; a view of another type throws here.
    target.checkFirstOpenHint = Utils.castView(view, R.id.checkSignRemider, "field 'checkFirstOpenHint'", ImageView.class);
    checkSignRemiderView = view;
    // DebouncingOnClickListener suppresses clicks that arrive back to back, so a quick double tap
    // does not run onCheckedChangeClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener reaches the fragment through the captured final target parameter, which is
        // why unbind removes it.
        target.onCheckedChangeClick();
      }
    });
    // The next twelve fields are TextViews whose ids match their field names, except
    // tvCompleteAddFriend, which is bound to id tvGoComplishAddFriend.
    target.tvLookFocusFamily = Utils.findRequiredViewAsType(source, R.id.tvLookFocusFamily, "field 'tvLookFocusFamily'", TextView.class);
    target.tvLookCompletePersonalInfo = Utils.findRequiredViewAsType(source, R.id.tvLookCompletePersonalInfo, "field 'tvLookCompletePersonalInfo'", TextView.class);
    target.tvGoBindWechat = Utils.findRequiredViewAsType(source, R.id.tvGoBindWechat, "field 'tvGoBindWechat'", TextView.class);
    target.tvCompleteAddFriend = Utils.findRequiredViewAsType(source, R.id.tvGoComplishAddFriend, "field 'tvCompleteAddFriend'", TextView.class);
    target.tvGoComplishPublishFace = Utils.findRequiredViewAsType(source, R.id.tvGoComplishPublishFace, "field 'tvGoComplishPublishFace'", TextView.class);
    target.tvGoComplishPublishCircle = Utils.findRequiredViewAsType(source, R.id.tvGoComplishPublishCircle, "field 'tvGoComplishPublishCircle'", TextView.class);
    target.tvTopicTaskComplete = Utils.findRequiredViewAsType(source, R.id.tvTopicTaskComplete, "field 'tvTopicTaskComplete'", TextView.class);
    target.tvDaylytaskDynamicCommentedComplete = Utils.findRequiredViewAsType(source, R.id.tvDaylytaskDynamicCommentedComplete, "field 'tvDaylytaskDynamicCommentedComplete'", TextView.class);
    target.tvDaylytaskDynamicLikedComplete = Utils.findRequiredViewAsType(source, R.id.tvDaylytaskDynamicLikedComplete, "field 'tvDaylytaskDynamicLikedComplete'", TextView.class);
    target.tvDaylytaskCommentComplete = Utils.findRequiredViewAsType(source, R.id.tvDaylytaskCommentComplete, "field 'tvDaylytaskCommentComplete'", TextView.class);
    target.tvDaylytaskChatComplete = Utils.findRequiredViewAsType(source, R.id.tvDaylytaskChatComplete, "field 'tvDaylytaskChatComplete'", TextView.class);
    target.tvDaylytaskGroupChatComplete = Utils.findRequiredViewAsType(source, R.id.tvDaylytaskGroupChatComplete, "field 'tvDaylytaskGroupChatComplete'", TextView.class);
    // Nine TextViews follow; this first one uses id tvDaylytaskAddFriendScore while its field is
    // tvAddFriendTaskScore, so a rename on either side must keep the id argument in step with the
    // layout.
    target.tvAddFriendTaskScore = Utils.findRequiredViewAsType(source, R.id.tvDaylytaskAddFriendScore, "field 'tvAddFriendTaskScore'", TextView.class);
    target.tvPublishFaceScore = Utils.findRequiredViewAsType(source, R.id.tvPublishFaceScore, "field 'tvPublishFaceScore'", TextView.class);
    target.tvPublishCircleScore = Utils.findRequiredViewAsType(source, R.id.tvPublishCircleScore, "field 'tvPublishCircleScore'", TextView.class);
    target.tvDaytaskHottopicScore = Utils.findRequiredViewAsType(source, R.id.tvDaytaskHottopicScore, "field 'tvDaytaskHottopicScore'", TextView.class);
    target.tvDaytaskCommentedScore = Utils.findRequiredViewAsType(source, R.id.tvDaytaskCommentedScore, "field 'tvDaytaskCommentedScore'", TextView.class);
    target.tvDaytaskLikedScore = Utils.findRequiredViewAsType(source, R.id.tvDaytaskLikedScore, "field 'tvDaytaskLikedScore'", TextView.class);
    target.tvDaytaskCommentScore = Utils.findRequiredViewAsType(source, R.id.tvDaytaskCommentScore, "field 'tvDaytaskCommentScore'", TextView.class);
    target.tvDaytaskChatScore = Utils.findRequiredViewAsType(source, R.id.tvDaytaskChatScore, "field 'tvDaytaskChatScore'", TextView.class);
    target.tvDaytaskGroupChatScore = Utils.findRequiredViewAsType(source, R.id.tvDaytaskGroupChatScore, "field 'tvDaytaskGroupChatScore'", TextView.class);
    // The last nine TextViews; their ids match the field names one for one.
    target.tvAddFriendProgress = Utils.findRequiredViewAsType(source, R.id.tvAddFriendProgress, "field 'tvAddFriendProgress'", TextView.class);
    target.tvPublisFaceProgress = Utils.findRequiredViewAsType(source, R.id.tvPublisFaceProgress, "field 'tvPublisFaceProgress'", TextView.class);
    target.tvPublishCircleProgress = Utils.findRequiredViewAsType(source, R.id.tvPublishCircleProgress, "field 'tvPublishCircleProgress'", TextView.class);
    target.tvHottopicProgress = Utils.findRequiredViewAsType(source, R.id.tvHottopicProgress, "field 'tvHottopicProgress'", TextView.class);
    target.tvCommentedProgress = Utils.findRequiredViewAsType(source, R.id.tvCommentedProgress, "field 'tvCommentedProgress'", TextView.class);
    target.tvTaskLikedProgress = Utils.findRequiredViewAsType(source, R.id.tvTaskLikedProgress, "field 'tvTaskLikedProgress'", TextView.class);
    target.tvDaylytaskCommenProgress = Utils.findRequiredViewAsType(source, R.id.tvDaylytaskCommenProgress, "field 'tvDaylytaskCommenProgress'", TextView.class);
    target.tvDaylytaskChatProgress = Utils.findRequiredViewAsType(source, R.id.tvDaylytaskChatProgress, "field 'tvDaylytaskChatProgress'", TextView.class);
    target.tvDaylyTaskGroupchatProgress = Utils.findRequiredViewAsType(source, R.id.tvDaylyTaskGroupchatProgress, "field 'tvDaylyTaskGroupchatProgress'", TextView.class);
  }

  /**
   * Releases every bound field so the fragment holds no views after this call.
   */
  @Override
  public void unbind() {
    EarnIntegrationFragment target = this.target;
    // A second unbind call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same 39 fields set in the constructor; a field added there must be cleared here
    // too.
    target.imgRegistTask = null;
    target.tvRegistTaskDesc = null;
    target.tvRegistSubDesc = null;
    target.tvInviteRegist = null;
    target.imgOpenPlus = null;
    target.tvOpenplusDesc = null;
    target.tvOpenPlusSubDesc = null;
    target.tvInviteOpenPlus = null;
    target.checkFirstOpenHint = null;
    target.tvLookFocusFamily = null;
    target.tvLookCompletePersonalInfo = null;
    target.tvGoBindWechat = null;
    target.tvCompleteAddFriend = null;
    target.tvGoComplishPublishFace = null;
    target.tvGoComplishPublishCircle = null;
    target.tvTopicTaskComplete = null;
    target.tvDaylytaskDynamicCommentedComplete = null;
    target.tvDaylytaskDynamicLikedComplete = null;
    target.tvDaylytaskCommentComplete = null;
    target.tvDaylytaskChatComplete = null;
    target.tvDaylytaskGroupChatComplete = null;
    target.tvAddFriendTaskScore = null;
    target.tvPublishFaceScore = null;
    target.tvPublishCircleScore = null;
    target.tvDaytaskHottopicScore = null;
    target.tvDaytaskCommentedScore = null;
    target.tvDaytaskLikedScore = null;
    target.tvDaytaskCommentScore = null;
    target.tvDaytaskChatScore = null;
    target.tvDaytaskGroupChatScore = null;
    target.tvAddFriendProgress = null;
    target.tvPublisFaceProgress = null;
    target.tvPublishCircleProgress = null;
    target.tvHottopicProgress = null;
    target.tvCommentedProgress = null;
    target.tvTaskLikedProgress = null;
    target.tvDaylytaskCommenProgress = null;
    target.tvDaylytaskChatProgress = null;
    target.tvDaylyTaskGroupchatProgress = null;

    // Detaching the listener drops the reference to the fragment that the anonymous listener holds
    // through the view.
    checkSignRemiderView.setOnClickListener(null);
    checkSignRemiderView = null;
  }
}
