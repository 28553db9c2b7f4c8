/*
 * Fills the view fields of a family dynamics screen from ids under a root view and routes clicks
 * on four views to its handler methods. Most fields are looked up and cast in one step. The
 * clickable views are first found as plain views, then cast for their field, and also kept here so
 * their listeners can be cleared. tvOpenFace gets a click handler but no field. unbind reverses
 * all of this: it drops the target, sets every field to null, removes every listener, and refuses
 * to run a second time.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.cylelix.jiaenterfaces.utils.view.EnhanceTabLayout;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamilyDynamicListActivity_ViewBinding implements Unbinder {
  private FamilyDynamicListActivity target;

  /**
   * These private copies of the clickable views are needed because unbind sets the activity's
   * fields to null before it removes the listeners.
   */
  private View tvFocusView;

  private View tvHomeGroupView;

  private View imgMemberManageView;

  private View tvOpenFaceView;

  /**
   * Searches from the window's decor view, so this form only finds views once the content view has
   * been set.
   */
  @UiThread
  public FamilyDynamicListActivity_ViewBinding(FamilyDynamicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyDynamicListActivity_ViewBinding(final FamilyDynamicListActivity target,
      View source) {
    this.target = target;

    // One local variable is reused for each clickable lookup, and it is reassigned before each
    // cast and listener.
    View view;
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.imgBackground, "field 'imgBackground'", ImageView.class);
    // Here the field name and id differ: scrollView binds scrollParent. The same applies to
    // linearOpenFace with linearEmpty and to tvLabel1 to tvLabel3 with tvLable1 to tvLable3.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollParent, "field 'scrollView'", NestedScrollView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.linearTopTitle = Utils.findRequiredViewAsType(source, R.id.linearTopTitle, "field 'linearTopTitle'", LinearLayout.class);
    // headView and titleView share the ZQTitleView type but bind the separate ids titleHead and
    // titleView.
    target.headView = Utils.findRequiredViewAsType(source, R.id.titleHead, "field 'headView'", ZQTitleView.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tabTitle, "field 'tabTitle'", EnhanceTabLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
    target.imgMark = Utils.findRequiredViewAsType(source, R.id.imgMark, "field 'imgMark'", ImageView.class);
    target.imgFamilyAvatar = Utils.findRequiredViewAsType(source, R.id.imgFamilyAvatar, "field 'imgFamilyAvatar'", EaseImageView.class);
    target.tvFamilyName = Utils.findRequiredViewAsType(source, R.id.tvFamilyName, "field 'tvFamilyName'", TextView.class);
    target.tvFamilyDesc = Utils.findRequiredViewAsType(source, R.id.tvFamilyDesc, "field 'tvFamilyDesc'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    // The description names both the field and the method, so an error for a missing id reports
    // both.
    view = Utils.findRequiredView(source, R.id.tvFocus, "field 'tvFocus' and method 'onFocusClick'");
    // castView throws if the found view is not a TextView, and the listener is attached only after
    // the cast succeeds.
    target.tvFocus = Utils.castView(view, R.id.tvFocus, "field 'tvFocus'", TextView.class);
    tvFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFocusClick();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.linearOpenFace = Utils.findRequiredViewAsType(source, R.id.linearEmpty, "field 'linearOpenFace'", LinearLayout.class);
    // Same pattern as tvFocus: look up, cast for the field, keep a private copy, then attach the
    // click handler.
    view = Utils.findRequiredView(source, R.id.tvHomeGroup, "field 'tvHomeGroup' and method 'onHomeGroupClick'");
    target.tvHomeGroup = Utils.castView(view, R.id.tvHomeGroup, "field 'tvHomeGroup'", TextView.class);
    tvHomeGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeGroupClick();
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tvLable1, "field 'tvLabel1'", TextView.class);
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tvLable2, "field 'tvLabel2'", TextView.class);
    target.tvLabel3 = Utils.findRequiredViewAsType(source, R.id.tvLable3, "field 'tvLabel3'", TextView.class);
    target.tvTotalMembers = Utils.findRequiredViewAsType(source, R.id.tvTotalMembers, "field 'tvTotalMembers'", TextView.class);
    // Cast to ImageView rather than TextView; a view of another type in the layout makes this
    // throw.
    view = Utils.findRequiredView(source, R.id.imgMemberManage, "field 'imgMemberManage' and method 'onMemberManageClick'");
    target.imgMemberManage = Utils.castView(view, R.id.imgMemberManage, "field 'imgMemberManage'", ImageView.class);
    imgMemberManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMemberManageClick();
      }
    });
    target.linearMembers = Utils.findRequiredViewAsType(source, R.id.linearMembers, "field 'linearMembers'", LinearLayout.class);
    target.recyclerMembers = Utils.findRequiredViewAsType(source, R.id.recyclerMembers, "field 'recyclerMembers'", RecyclerView.class);
    target.tvInviteMember = Utils.findRequiredViewAsType(source, R.id.tvInviteMember, "field 'tvInviteMember'", TextView.class);
    target.tabContent = Utils.findRequiredViewAsType(source, R.id.tabContent, "field 'tabContent'", EnhanceTabLayout.class);
    target.recyclerDynamics = Utils.findRequiredViewAsType(source, R.id.recyclerDynamics, "field 'recyclerDynamics'", RecyclerView.class);
    // Found without a cast because only its click is used; it is stored only in tvOpenFaceView.
    view = Utils.findRequiredView(source, R.id.tvOpenFace, "method 'onOpenFaceClick'");
    tvOpenFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenFaceClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyDynamicListActivity target = this.target;
    // Target is cleared on the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets to null every one of the 27 fields assigned in the constructor; a newly bound field has
    // to be added in both places.
    target.imgBackground = null;
    target.scrollView = null;
    target.rlTitle = null;
    target.linearTopTitle = null;
    target.headView = null;
    target.tabTitle = null;
    target.titleView = null;
    target.imgMark = null;
    target.imgFamilyAvatar = null;
    target.tvFamilyName = null;
    target.tvFamilyDesc = null;
    target.tvLocation = null;
    target.tvFocus = null;
    target.refreshLayout = null;
    target.linearOpenFace = null;
    target.tvHomeGroup = null;
    target.tvEmpty = null;
    target.tvLabel1 = null;
    target.tvLabel2 = null;
    target.tvLabel3 = null;
    target.tvTotalMembers = null;
    target.imgMemberManage = null;
    target.linearMembers = null;
    target.recyclerMembers = null;
    target.tvInviteMember = null;
    target.tabContent = null;
    target.recyclerDynamics = null;

    // Listeners are cleared through the private copies because the matching activity fields above
    // are already null, and tvOpenFaceView has no activity field at all.
    tvFocusView.setOnClickListener(null);
    tvFocusView = null;
    tvHomeGroupView.setOnClickListener(null);
    tvHomeGroupView = null;
    imgMemberManageView.setOnClickListener(null);
    imgMemberManageView = null;
    tvOpenFaceView.setOnClickListener(null);
    tvOpenFaceView = null;
  }
}
