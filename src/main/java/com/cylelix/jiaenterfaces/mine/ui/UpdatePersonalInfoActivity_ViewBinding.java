/*
 * Binds UpdatePersonalInfoActivity's annotated view fields to views found under a source view and
 * connects five of those views to their click handlers through debouncing listeners. Each
 * clickable view is also kept in a field so unbind can detach its listener. unbind nulls the
 * target's view fields and the stored views, and a second call throws because the target is
 * already cleared.
 */
package com.cylelix.jiaenterfaces.mine.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

public class UpdatePersonalInfoActivity_ViewBinding implements Unbinder {
  private UpdatePersonalInfoActivity target;

  /**
   * Each stored clickable view lets unbind remove its listener; these fields are not used for
   * anything else.
   */
  private View view2131296862;

  private View view2131298412;

  private View view2131298577;

  private View view2131298559;

  private View view2131298164;

  /**
   * Uses the window's decor view as the source, so the activity's layout must already be set or
   * the required-view lookups fail.
   */
  public UpdatePersonalInfoActivity_ViewBinding(UpdatePersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePersonalInfoActivity_ViewBinding(final UpdatePersonalInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // The title view is bound for the field only and gets no click handler.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
    view = Utils.findRequiredView(source, R.id.imgAvatar, "field 'avatar' and method 'onAvatarClick'");
    target.avatar = Utils.castView(view, R.id.imgAvatar, "field 'avatar'", EaseImageView.class);
    view2131296862 = view;
    // DebouncingOnClickListener calls doClick only after the check in its onClick passes, so a
    // quick second tap can be dropped instead of opening a second dialog or picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onModifyNameClick'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    view2131298412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyNameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStatus, "field 'tvAuthStatus' and method 'onAuthStatusClick'");
    target.tvAuthStatus = Utils.castView(view, R.id.tvStatus, "field 'tvAuthStatus'", TextView.class);
    view2131298577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuthStatusClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSex, "field 'tvSex' and method 'onModifySexClick'");
    target.tvSex = Utils.castView(view, R.id.tvSex, "field 'tvSex'", TextView.class);
    view2131298559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifySexClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthDay' and method 'onModifyBirthdayClick'");
    target.tvBirthDay = Utils.castView(view, R.id.tvBirthday, "field 'tvBirthDay'", TextView.class);
    view2131298164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifyBirthdayClick();
      }
    });
  }

  /**
   * Clears the target first, so any later call hits the IllegalStateException instead of acting on
   * views that were already released.
   */
  @Override
  public void unbind() {
    UpdatePersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.avatar = null;
    target.tvName = null;
    target.tvAuthStatus = null;
    target.tvSex = null;
    target.tvBirthDay = null;

    view2131296862.setOnClickListener(null);
    view2131296862 = null;
    view2131298412.setOnClickListener(null);
    view2131298412 = null;
    view2131298577.setOnClickListener(null);
    view2131298577 = null;
    view2131298559.setOnClickListener(null);
    view2131298559 = null;
    view2131298164.setOnClickListener(null);
    view2131298164 = null;
  }
}
