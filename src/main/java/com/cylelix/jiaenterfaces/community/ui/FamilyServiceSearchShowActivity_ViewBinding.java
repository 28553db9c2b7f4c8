/*
 * Looks up the views of a FamilyServiceSearchShowActivity under a root view, stores them in its
 * fields and attaches click handlers that call its close, filtrate and goMain methods. The
 * constructor does all the lookups and wiring in one pass. The three clicked views are also kept
 * in this object's fields so unbind can later detach their listeners and drop every reference it
 * set on the target. unbind may run only once per binding, because a second call throws
 * IllegalStateException.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the bound activity until unbind, and holds each clicked view so its listener can be
 * removed.
 */
public class FamilyServiceSearchShowActivity_ViewBinding implements Unbinder {
  private FamilyServiceSearchShowActivity target;

  private View view2131296538;

  private View view2131296746;

  private View view2131297822;

  public FamilyServiceSearchShowActivity_ViewBinding(FamilyServiceSearchShowActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be in
    // that window for the required lookups below to find their ids.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyServiceSearchShowActivity_ViewBinding(final FamilyServiceSearchShowActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails rather than returning null when the id is missing or the view is
    // not of the requested type.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.show_v = Utils.findRequiredView(source, R.id.show_v, "field 'show_v'");
    // The view is kept in a field only so unbind can clear its listener; the debouncing listener
    // keeps a fast double tap from calling close twice.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    view2131296538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.filtrate_tv, "method 'filtrate'");
    view2131296746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filtrate();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_iv, "method 'goMain'");
    view2131297822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMain();
      }
    });
  }

  @Override
  public void unbind() {
    FamilyServiceSearchShowActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.rcv = null;
    target.empty_tv = null;
    target.smartRefresh = null;
    target.show_v = null;

    // The anonymous listeners capture target, so clearing them stops these views from keeping the
    // activity reachable.
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
    view2131297822.setOnClickListener(null);
    view2131297822 = null;
  }
}
