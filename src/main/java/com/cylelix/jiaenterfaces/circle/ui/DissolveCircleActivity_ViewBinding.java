/*
 * ButterKnife binding for DissolveCircleActivity. The constructor finds the four required views in
 * the given root, by default the window's decor view, and assigns them to the activity's fields.
 * It then wires close_iv to close() through a debouncing listener.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class DissolveCircleActivity_ViewBinding implements Unbinder {
  private DissolveCircleActivity target;

  private View closeIvView;

  public DissolveCircleActivity_ViewBinding(DissolveCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DissolveCircleActivity_ViewBinding(final DissolveCircleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the layout lacks the id or the
    // view has another type.
    target.commit_tv = Utils.findRequiredViewAsType(source, R.id.commit_tv, "field 'commit_tv'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.dissolve_reason_et = Utils.findRequiredViewAsType(source, R.id.dissolve_reason_et, "field 'dissolve_reason_et'", EditText.class);
    target.reason_num_tv = Utils.findRequiredViewAsType(source, R.id.reason_num_tv, "field 'reason_num_tv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
    // Kept so that unbind can detach the click listener later.
    closeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    DissolveCircleActivity target = this.target;
    // unbind works once: target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commit_tv = null;
    target.name_tv = null;
    target.dissolve_reason_et = null;
    target.reason_num_tv = null;

    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
