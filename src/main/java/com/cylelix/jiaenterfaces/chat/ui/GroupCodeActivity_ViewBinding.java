/*
 * Binds the group code screen's six view fields to views found by id under a root view, and sets
 * them back to null on unbind. The one-argument constructor uses the activity's window decor view
 * as that root. Unbind works only once; a second call throws.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

public class GroupCodeActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get filled. Unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private GroupCodeActivity target;

  public GroupCodeActivity_ViewBinding(GroupCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupCodeActivity_ViewBinding(GroupCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent under source or the view
    // has another type, so a layout missing any of these ids stops construction.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
    target.code_iv = Utils.findRequiredViewAsType(source, R.id.code_iv, "field 'code_iv'", ImageView.class);
    target.code_ll = Utils.findRequiredViewAsType(source, R.id.code_ll, "field 'code_ll'", LinearLayout.class);
    target.group_iv = Utils.findRequiredViewAsType(source, R.id.group_iv, "field 'group_iv'", EaseImageView.class);
    target.group_name = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'group_name'", TextView.class);
    target.date_tv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'date_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so its fields can still be cleared after the member is set
    // to null.
    GroupCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.code_iv = null;
    target.code_ll = null;
    target.group_iv = null;
    target.group_name = null;
    target.date_tv = null;
  }
}
