/*
 * Connects ContactActivity's annotated views to its layout. The constructor looks up each required
 * view by id, assigns it to the activity field and routes confirm-button clicks through a
 * debouncing listener to OnConfirmSelectClick. unbind nulls every field, detaches that listener
 * and may be called only once.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

import me.yokeyword.indexablerv.IndexableLayout;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  /**
   * Holds the confirm button so unbind can remove its click listener.
   */
  private View view2131298231;

  public ContactActivity_ViewBinding(ContactActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
    target.recyclerContacts = Utils.findRequiredViewAsType(source, R.id.recyclerContact, "field 'recyclerContacts'", IndexableLayout.class);
    target.linearSelectBottom = Utils.findRequiredViewAsType(source, R.id.linearSelectBottom, "field 'linearSelectBottom'", LinearLayout.class);
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tvSelected, "field 'tvSelected'", TextView.class);
    // The confirm view is both a bound field and a click target, so it is looked up once here and
    // cast separately on the next line.
    view = Utils.findRequiredView(source, R.id.tvConfirmSelected, "field 'tvConfirmSelect' and method 'OnConfirmSelectClick'");
    // castView checks that the found view is a TextView and throws if it is not.
    target.tvConfirmSelect = Utils.castView(view, R.id.tvConfirmSelected, "field 'tvConfirmSelect'", TextView.class);
    view2131298231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnConfirmSelectClick();
      }
    });
    // The remaining lookups come after the listener setup, and each still throws if its id is
    // absent.
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.linearSearch = Utils.findRequiredViewAsType(source, R.id.linearSearch, "field 'linearSearch'", LinearLayout.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    ContactActivity target = this.target;
    // A repeat call fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerContacts = null;
    target.linearSelectBottom = null;
    target.tvSelected = null;
    target.tvConfirmSelect = null;
    target.tvEmpty = null;
    target.linearSearch = null;
    target.editSearch = null;

    // Removing the listener drops the closure that holds the activity.
    view2131298231.setOnClickListener(null);
    view2131298231 = null;
  }
}
