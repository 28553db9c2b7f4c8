/*
 * Binds the views of CreateTopicFragment's layout into its fields and sends clicks on
 * imgCircleAvatar to onSelectCover and on imgShowSelector to onSelectType. The constructor must
 * run on the inflated root before setUpView uses the fields; a missing id or wrong type throws
 * during the lookup. unbind clears the ten fields and both listeners and throws if called twice.
 */
package com.cylelix.jiaenterfaces.circle.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

public class CreateTopicFragment_ViewBinding implements Unbinder {
  private CreateTopicFragment target;

  /**
   * These hold the two clicked views so unbind can remove their listeners.
   */
  private View view2131296881;

  private View view2131296970;

  public CreateTopicFragment_ViewBinding(final CreateTopicFragment target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
    target.tvActionName = Utils.findRequiredViewAsType(source, R.id.tvActionName, "field 'tvActionName'", TextView.class);
    target.tvActionDesc = Utils.findRequiredViewAsType(source, R.id.tvActionDesc, "field 'tvActionDesc'", TextView.class);
    target.editCircleName = Utils.findRequiredViewAsType(source, R.id.editCircleName, "field 'editCircleName'", EditText.class);
    // imgCircleAvatar is both a field and the cover-selection button, so a single lookup is cast
    // to EaseImageView and also given the listener.
    view = Utils.findRequiredView(source, R.id.imgCircleAvatar, "field 'imgCircleAvatar' and method 'onSelectCover'");
    target.imgCircleAvatar = Utils.castView(view, R.id.imgCircleAvatar, "field 'imgCircleAvatar'", EaseImageView.class);
    view2131296881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCover();
      }
    });
    target.linearDesc = Utils.findRequiredViewAsType(source, R.id.linearDesc, "field 'linearDesc'", LinearLayout.class);
    // The field name differs from the id: editCircleDesc is stored in editDesc, and tvLength is
    // stored in tvDescLength.
    target.editDesc = Utils.findRequiredViewAsType(source, R.id.editCircleDesc, "field 'editDesc'", EditText.class);
    target.tvDescLength = Utils.findRequiredViewAsType(source, R.id.tvLength, "field 'tvDescLength'", TextView.class);
    target.linearCircleType = Utils.findRequiredViewAsType(source, R.id.linearCircleType, "field 'linearCircleType'", LinearLayout.class);
    target.tvCircleType = Utils.findRequiredViewAsType(source, R.id.tvCircleType, "field 'tvCircleType'", TextView.class);
    // imgShowSelector has no field; it only opens the circle-type picker.
    view = Utils.findRequiredView(source, R.id.imgShowSelector, "method 'onSelectType'");
    view2131296970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectType();
      }
    });
  }

  @Override
  public void unbind() {
    CreateTopicFragment target = this.target;
    // this.target is nulled right after this check, so only the first unbind does any work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvActionName = null;
    target.tvActionDesc = null;
    target.editCircleName = null;
    target.imgCircleAvatar = null;
    target.linearDesc = null;
    target.editDesc = null;
    target.tvDescLength = null;
    target.linearCircleType = null;
    target.tvCircleType = null;

    // Detaching the listeners drops their captured reference to the fragment.
    view2131296881.setOnClickListener(null);
    view2131296881 = null;
    view2131296970.setOnClickListener(null);
    view2131296970 = null;
  }
}
