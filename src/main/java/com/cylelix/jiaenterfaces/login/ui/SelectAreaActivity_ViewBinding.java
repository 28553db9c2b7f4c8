/*
 * Finds the indexable list, search box and no-result text of the area-selection screen by id and
 * stores them in a SelectAreaActivity's fields, and unbind clears them. The one-argument
 * constructor searches the window's decor view. unbind may run only once; a second call throws.
 */
package com.cylelix.jiaenterfaces.login.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class SelectAreaActivity_ViewBinding implements Unbinder {
  private SelectAreaActivity target;

  public SelectAreaActivity_ViewBinding(SelectAreaActivity target) {
    // Uses the decor view as root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SelectAreaActivity_ViewBinding(SelectAreaActivity target, View source) {
    this.target = target;

    target.select_area_idl = Utils.findRequiredViewAsType(source, R.id.select_area_idl, "field 'select_area_idl'", IndexableLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.tv_no_result = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tv_no_result'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind fails on the check above.
    this.target = null;

    target.select_area_idl = null;
    target.searchView = null;
    target.tv_no_result = null;
  }
}
