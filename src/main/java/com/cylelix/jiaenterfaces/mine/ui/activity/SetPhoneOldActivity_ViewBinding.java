/*
 * Connects the view fields of SetPhoneOldActivity to views found under a source view, and sends
 * clicks on the close view to target.close(); unbind() undoes both. The one-argument constructor
 * uses the activity's decor view as the source and hands off to the two-argument constructor,
 * which does every lookup. unbind() must run once, after binding, because a second call throws.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class SetPhoneOldActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets this to null, and that null is how a repeated unbind is
   * detected.
   */
  private SetPhoneOldActivity target;

  /**
   * Keeps the close view so unbind() can take its click listener off again.
   */
  private View view2131296538;

  @UiThread
  public SetPhoneOldActivity_ViewBinding(SetPhoneOldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPhoneOldActivity_ViewBinding(final SetPhoneOldActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing or the view has another type, and the error
    // names the field, so the layout and these fields must stay in step.
    target.phone_ll = Utils.findRequiredViewAsType(source, R.id.phone_ll, "field 'phone_ll'", LinearLayout.class);
    target.code_ll = Utils.findRequiredViewAsType(source, R.id.code_ll, "field 'code_ll'", LinearLayout.class);
    target.area_code_tv = Utils.findRequiredViewAsType(source, R.id.area_code_tv, "field 'area_code_tv'", TextView.class);
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    target.ver_code = Utils.findRequiredViewAsType(source, R.id.ver_code, "field 'ver_code'", EditText.class);
    target.get_code_tv = Utils.findRequiredViewAsType(source, R.id.get_code_tv, "field 'get_code_tv'", TextView.class);
    target.confirm_tv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirm_tv'", TextView.class);
    target.show_tv = Utils.findRequiredViewAsType(source, R.id.show_tv, "field 'show_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    view2131296538 = view;
    // The debouncing listener ignores a click that follows right after another, so a double tap
    // does not call close() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPhoneOldActivity target = this.target;
    // A second unbind is rejected here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_ll = null;
    target.code_ll = null;
    target.area_code_tv = null;
    target.phone_et = null;
    target.ver_code = null;
    target.get_code_tv = null;
    target.confirm_tv = null;
    target.show_tv = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the close
    // view no longer holds the activity.
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
  }
}
