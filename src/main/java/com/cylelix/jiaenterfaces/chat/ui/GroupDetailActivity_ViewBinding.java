/*
 * Binds the group detail screen's view fields by id, wires four clickable views to the activity's
 * handlers, and undoes both on unbind. Each clickable view is also kept in its own field so unbind
 * can detach its listener. The clear-history view is bound only for its click and fills no
 * activity field. Clicks go through ButterKnife's debouncing listener, which drops a tap that
 * comes right after another. Unbind may run only once; a second call throws.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.SwitchView;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

public class GroupDetailActivity_ViewBinding implements Unbinder {
  private GroupDetailActivity target;

  /**
   * The clickable views are kept here because unbind must still reach them to remove listeners
   * after the activity's fields are nulled.
   */
  private View tvViewAllView;

  private View tvGroupNickNameView;

  private View tvExitChatView;

  private View tvClearChatHistoryView;

  public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
    // The window decor view is the root, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final because the anonymous click listeners below capture it and call its
   * handlers.
   */
  public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrongly typed view makes the lookup throw with the quoted field name. Some
    // field names differ from their ids (recyclerMembers and recyclerMember, imgQR and
    // imgGroupQRCode), and the id passed is what decides which view is found.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
    target.recyclerMembers = Utils.findRequiredViewAsType(source, R.id.recyclerMember, "field 'recyclerMembers'", RecyclerView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvGroupName, "field 'tvGroupName'", TextView.class);
    // The lookup is split into findRequiredView and castView so the same untyped View can be typed
    // into the field and also receive a listener. The description names both the field and the
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.tvViewAll, "field 'tvViewAll' and method 'onClickViewAll'");
    target.tvViewAll = Utils.castView(view, R.id.tvViewAll, "field 'tvViewAll'", TextView.class);
    tvViewAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewAll();
      }
    });
    target.linearSilence = Utils.findRequiredViewAsType(source, R.id.linearSilence, "field 'linearSilence'", LinearLayout.class);
    target.linearSearch = Utils.findRequiredViewAsType(source, R.id.linearSearch, "field 'linearSearch'", LinearLayout.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    target.imgQR = Utils.findRequiredViewAsType(source, R.id.imgGroupQRCode, "field 'imgQR'", ImageView.class);
    target.tvSearchChat = Utils.findRequiredViewAsType(source, R.id.tvSearchChat, "field 'tvSearchChat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvGroupNickName, "field 'tvNickName' and method 'onMyNicknameClick'");
    target.tvNickName = Utils.castView(view, R.id.tvGroupNickName, "field 'tvNickName'", TextView.class);
    tvGroupNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyNicknameClick();
      }
    });
    target.tvGroupNotice = Utils.findRequiredViewAsType(source, R.id.tvGroupNotice, "field 'tvGroupNotice'", TextView.class);
    target.switchDisturb = Utils.findRequiredViewAsType(source, R.id.switchDisturb, "field 'switchDisturb'", SwitchView.class);
    target.switchSilence = Utils.findRequiredViewAsType(source, R.id.switchSilence, "field 'switchSilence'", SwitchView.class);
    target.tvJoinChat = Utils.findRequiredViewAsType(source, R.id.tvJoinChat, "field 'tvJoinChat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvExitChat, "field 'tvExit' and method 'onExitGroup'");
    target.tvExit = Utils.castView(view, R.id.tvExitChat, "field 'tvExit'", TextView.class);
    tvExitChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitGroup();
      }
    });
    // Only the handler is bound here, and no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.tvClearChatHistory, "method 'onClearHistoryClick'");
    tvClearChatHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearHistoryClick();
      }
    });
  }

  @Override
  public void unbind() {
    GroupDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the null check above catches a repeated call.
    this.target = null;

    target.titleView = null;
    target.recyclerMembers = null;
    target.tvGroupName = null;
    target.tvViewAll = null;
    target.linearSilence = null;
    target.linearSearch = null;
    target.editSearch = null;
    target.imgQR = null;
    target.tvSearchChat = null;
    target.tvNickName = null;
    target.tvGroupNotice = null;
    target.switchDisturb = null;
    target.switchSilence = null;
    target.tvJoinChat = null;
    target.tvExit = null;

    // The listeners are removed so these views stop holding the anonymous listeners, which
    // reference the activity.
    tvViewAllView.setOnClickListener(null);
    tvViewAllView = null;
    tvGroupNickNameView.setOnClickListener(null);
    tvGroupNickNameView = null;
    tvExitChatView.setOnClickListener(null);
    tvExitChatView = null;
    tvClearChatHistoryView.setOnClickListener(null);
    tvClearChatHistoryView = null;
  }
}
