/*
 * Connects SearchFriendActivity to its layout: the constructor finds the search field and the
 * clear icon under a root view, stores the field on the activity and sends clicks on the icon to
 * onClearClick. unbind undoes this once.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class SearchFriendActivity_ViewBinding implements Unbinder {
  private SearchFriendActivity target;

  /**
   * Kept only so unbind can remove the click listener from the clear icon.
   */
  private View imgClear;

  @UiThread
  public SearchFriendActivity_ViewBinding(SearchFriendActivity target) {
    // With no root given, the search starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFriendActivity_ViewBinding(final SearchFriendActivity target, View source) {
    this.target = target;

    View view;
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClear, "method 'onClearClick'");
    imgClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SearchFriendActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;

    imgClear.setOnClickListener(null);
    imgClear = null;
  }
}
