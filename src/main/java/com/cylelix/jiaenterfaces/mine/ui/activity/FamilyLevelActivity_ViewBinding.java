/*
 * Connects each view field of FamilyLevelActivity to the view with the matching id under a root
 * view, and clears those fields on unbind. Construction must come before the activity touches its
 * views. After unbind the fields are null and a second unbind throws.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.ProgressRingView;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.zhpan.bannerview.BannerViewPager;

public class FamilyLevelActivity_ViewBinding implements Unbinder {
  private FamilyLevelActivity target;

  public FamilyLevelActivity_ViewBinding(FamilyLevelActivity target) {
    // With no root given, the lookup searches the activity window's decor view, so every bound id
    // must exist somewhere in the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyLevelActivity_ViewBinding(FamilyLevelActivity target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the field, if the id is absent or the view has another
    // type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
    target.progress_ring = Utils.findRequiredViewAsType(source, R.id.progress_ring, "field 'progress_ring'", ProgressRingView.class);
    target.family_bg_view = Utils.findRequiredView(source, R.id.family_bg_view, "field 'family_bg_view'");
    target.family_icon_iv = Utils.findRequiredViewAsType(source, R.id.family_icon_iv, "field 'family_icon_iv'", ImageView.class);
    target.level_vp = Utils.findRequiredViewAsType(source, R.id.level_vp, "field 'level_vp'", BannerViewPager.class);
    target.level_iv = Utils.findRequiredViewAsType(source, R.id.level_iv, "field 'level_iv'", ImageView.class);
    target.level_name_tv = Utils.findRequiredViewAsType(source, R.id.level_name_tv, "field 'level_name_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilyLevelActivity target = this.target;
    // Clearing target first makes a repeated unbind hit this check instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.titleView = null;
    target.progress_ring = null;
    target.family_bg_view = null;
    target.family_icon_iv = null;
    target.level_vp = null;
    target.level_iv = null;
    target.level_name_tv = null;
    target.time_tv = null;
  }
}
