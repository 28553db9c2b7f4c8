/*
 * Binds the four views of AboutAppActivity to its fields by id and clears them again on unbind.
 * The one-argument constructor uses the activity window's decor view as the search root.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class AboutAppActivity_ViewBinding implements Unbinder {
  private AboutAppActivity target;

  public AboutAppActivity_ViewBinding(AboutAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutAppActivity_ViewBinding(AboutAppActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view has a different type, and the
    // quoted field name appears in that error.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.bot_ll = Utils.findRequiredViewAsType(source, R.id.bot_ll, "field 'bot_ll'", LinearLayout.class);
    target.service_tv = Utils.findRequiredViewAsType(source, R.id.service_tv, "field 'service_tv'", TextView.class);
    target.privacy_tv = Utils.findRequiredViewAsType(source, R.id.privacy_tv, "field 'privacy_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutAppActivity target = this.target;
    // The target is nulled before its fields, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.bot_ll = null;
    target.service_tv = null;
    target.privacy_tv = null;
  }
}
