/*
 * Binds FamilyMemberManageActivity's four view fields to views found by ID under a root view, and
 * sends clicks on the exit text view to onExitClick. The one-argument constructor uses the
 * window's decor view as the root, so the content view must already be set. The exit view is kept
 * in view2131298309 so unbind can detach its listener. Unbind then nulls every bound field, and a
 * second call throws IllegalStateException because target is already cleared.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

public class FamilyMemberManageActivity_ViewBinding implements Unbinder {
  private FamilyMemberManageActivity target;

  private View view2131298309;

  public FamilyMemberManageActivity_ViewBinding(FamilyMemberManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamilyMemberManageActivity_ViewBinding(final FamilyMemberManageActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
    target.recyclerMembers = Utils.findRequiredViewAsType(source, R.id.recyclerFamilyMembers, "field 'recyclerMembers'", RecyclerView.class);
    // The exit view is looked up once and used both as the tvExitFamily field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.tvExitFamily, "field 'tvExitFamily' and method 'onExitClick'");
    target.tvExitFamily = Utils.castView(view, R.id.tvExitFamily, "field 'tvExitFamily'", TextView.class);
    view2131298309 = view;
    // DebouncingOnClickListener drops quick repeat clicks, so a double tap calls onExitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitClick();
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilyMemberManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerMembers = null;
    target.tvExitFamily = null;
    target.tvEmpty = null;

    // Detaching the listener releases its captured reference to the activity.
    view2131298309.setOnClickListener(null);
    view2131298309 = null;
  }
}
