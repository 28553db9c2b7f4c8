/*
 * Binds PlaySettingActivity's sv_play field to its SwitchView and sends clicks on close_iv to the
 * activity's close method through a DebouncingOnClickListener. The close view is kept in
 * view7f09011a so that unbind can detach its listener. unbind clears both references and throws
 * IllegalStateException if called a second time.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.SwitchView;

public class PlaySettingActivity_ViewBinding implements Unbinder {
  private PlaySettingActivity target;

  private View view7f09011a;

  public PlaySettingActivity_ViewBinding(PlaySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlaySettingActivity_ViewBinding(final PlaySettingActivity target, View source) {
    this.target = target;

    View view;
    target.sv_play = Utils.findRequiredViewAsType(source, R.id.sv_play, "field 'sv_play'", SwitchView.class);
    // findRequiredView throws if close_iv is missing, and the error message names the close method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    view7f09011a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    PlaySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_play = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    view7f09011a.setOnClickListener(null);
    view7f09011a = null;
  }
}
