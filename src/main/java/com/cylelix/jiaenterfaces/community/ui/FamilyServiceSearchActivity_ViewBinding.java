/*
 * Wires FamilyServiceSearchActivity to its layout in the ButterKnife pattern. The constructor
 * looks up three views into the activity's fields and attaches debounced click listeners that
 * forward to close, goMain and clear. It keeps the three clicked views so that unbind can detach
 * their listeners and null every reference. unbind may run only once.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.flowlayout.TagFlowLayout;

public class FamilyServiceSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the check against a second unbind.
   */
  private FamilyServiceSearchActivity target;

  private View closeIvView;
  private View rightIvView;
  private View clearIvView;

  public FamilyServiceSearchActivity_ViewBinding(FamilyServiceSearchActivity target) {
    // With no root given, the window's decor view is used, so every lookup searches the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyServiceSearchActivity_ViewBinding(final FamilyServiceSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.search_tag = Utils.findRequiredViewAsType(source, R.id.search_tag, "field 'search_tag'", TagFlowLayout.class);
    target.search_rl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'search_rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    closeIvView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap leads to a single close call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_iv, "method 'goMain'");
    rightIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMain();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_iv, "method 'clear'");
    clearIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
  }

  @Override
  public void unbind() {
    FamilyServiceSearchActivity target = this.target;
    // A second unbind fails here instead of acting on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.search_tag = null;
    target.search_rl = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    closeIvView.setOnClickListener(null);
    closeIvView = null;
    rightIvView.setOnClickListener(null);
    rightIvView = null;
    clearIvView.setOnClickListener(null);
    clearIvView = null;
  }
}
