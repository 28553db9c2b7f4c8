/*
 * Binds ContactsSearchActivity's three fields and its two click handlers to views, and undoes both
 * in unbind. The one-argument constructor searches the window's decor view, so the views must
 * already be in the content layout. The clear and cancel views are kept in fields so unbind can
 * remove their listeners.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.EnhanceTabLayout;

public class ContactsSearchActivity_ViewBinding implements Unbinder {
  private ContactsSearchActivity target;

  private View view7f090275;

  private View view7f090782;

  public ContactsSearchActivity_ViewBinding(ContactsSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactsSearchActivity_ViewBinding(final ContactsSearchActivity target, View source) {
    this.target = target;

    View view;
    target.editKey = Utils.findRequiredViewAsType(source, R.id.editKey, "field 'editKey'", EditText.class);
    target.contact_search_tl = Utils.findRequiredViewAsType(source, R.id.contact_search_tl, "field 'contact_search_tl'", EnhanceTabLayout.class);
    target.contact_search_vp = Utils.findRequiredViewAsType(source, R.id.contact_search_vp, "field 'contact_search_vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.imgClear, "method 'onImgClear'");
    view7f090275 = view;
    // DebouncingOnClickListener ignores a repeated click that arrives before the previous click
    // has been handled, so onImgClear is not called twice for one fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onCancleClick'");
    view7f090782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancleClick();
      }
    });
  }

  /**
   * Nulls target first so a second unbind throws. It detaches both click listeners so the views
   * stop calling into a finished activity.
   */
  @Override
  public void unbind() {
    ContactsSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editKey = null;
    target.contact_search_tl = null;
    target.contact_search_vp = null;

    view7f090275.setOnClickListener(null);
    view7f090275 = null;
    view7f090782.setOnClickListener(null);
    view7f090782 = null;
  }
}
