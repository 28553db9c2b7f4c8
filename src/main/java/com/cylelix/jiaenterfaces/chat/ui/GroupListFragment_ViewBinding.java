/*
 * Connects GroupListFragment's view fields and confirm button to a view hierarchy. The constructor
 * looks up each id in source, casts the view and stores it in the fragment's field, and unbind
 * clears them again. Each lookup is required, so a layout lacking any of these ids fails when
 * binding.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

public class GroupListFragment_ViewBinding implements Unbinder {
  private GroupListFragment target;

  private View tvConfirmView;

  public GroupListFragment_ViewBinding(final GroupListFragment target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
    target.recyclerGroups = Utils.findRequiredViewAsType(source, R.id.recyclerGroupList, "field 'recyclerGroups'", RecyclerView.class);
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linearBottom, "field 'linearBottom'", LinearLayout.class);
    target.tvSelectSize = Utils.findRequiredViewAsType(source, R.id.tvSeletedSize, "field 'tvSelectSize'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onSaveConfirm'");
    tvConfirmView = view;
    // Clicks on the confirm view are forwarded to onSaveConfirm through a debouncing listener,
    // which drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    GroupListFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerGroups = null;
    target.linearBottom = null;
    target.tvSelectSize = null;
    target.tvEmpty = null;

    // Detaches the listener so the view no longer holds a reference to the fragment.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
