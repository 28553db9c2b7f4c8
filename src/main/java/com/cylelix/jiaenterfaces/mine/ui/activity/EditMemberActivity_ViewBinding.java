/*
 * Connects EditMemberActivity's edit box field and routes taps on the clear icon and the confirm
 * view to onClearClick and onConfirmClick. Unbind undoes these links and may run only once.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class EditMemberActivity_ViewBinding implements Unbinder {
  private EditMemberActivity target;

  /**
   * The clear icon and confirm view references exist only so unbind can remove their listeners.
   */
  private View view2131296885;

  private View view2131298228;

  public EditMemberActivity_ViewBinding(EditMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditMemberActivity_ViewBinding(final EditMemberActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view is not an EditText.
    target.editCall = Utils.findRequiredViewAsType(source, R.id.editCall, "field 'editCall'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgClear, "method 'onClearClick'");
    view2131296885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onConfirmClick'");
    view2131298228 = view;
    // Debounced, so a quick double tap on confirm triggers one request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    EditMemberActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editCall = null;

    view2131296885.setOnClickListener(null);
    view2131296885 = null;
    view2131298228.setOnClickListener(null);
    view2131298228 = null;
  }
}
