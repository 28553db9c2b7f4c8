/*
 * Binds the views of an ExpertAuthActivity layout onto the activity's fields and routes taps on
 * four views to its click handlers, then undoes both on unbind. The constructor looks up each view
 * by resource id in the source view and fails if a view is absent or has the wrong type. It keeps
 * the clickable views so unbind can detach their listeners. Construct it once after the layout is
 * set; unbind may be called only once.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

public class ExpertAuthActivity_ViewBinding implements Unbinder {
  private ExpertAuthActivity target;

  /**
   * Kept only so unbind can clear this view's listener; the other View fields below serve the same
   * purpose.
   */
  private View fieldView;

  private View nameView;

  private View mobileView;

  private View commitView;

  public ExpertAuthActivity_ViewBinding(ExpertAuthActivity target) {
    // With no explicit root, lookups run against the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ExpertAuthActivity_ViewBinding(final ExpertAuthActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
    // The field and the click handler share one lookup; the description string feeds the error
    // message if the view is missing.
    view = Utils.findRequiredView(source, R.id.tvExpertiseField, "field 'tvField' and method 'onFieldClick'");
    target.tvField = Utils.castView(view, R.id.tvExpertiseField, "field 'tvField'", TextView.class);
    fieldView = view;
    // The listener is debounced, so a second tap that arrives before the first is handled is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFieldClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onNameClick'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMobile, "field 'tvMobile' and method 'onMobileClick'");
    target.tvMobile = Utils.castView(view, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    mobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMobileClick();
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.tvProtocal = Utils.findRequiredViewAsType(source, R.id.tvProtocal, "field 'tvProtocal'", TextView.class);
    target.linearSelectField = Utils.findRequiredViewAsType(source, R.id.linearSelectField, "field 'linearSelectField'", LinearLayout.class);
    // Only a click handler is bound here; the commit view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tvCommit, "method 'onCommitClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClick();
      }
    });
  }

  @Override
  public void unbind() {
    ExpertAuthActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvField = null;
    target.tvName = null;
    target.tvMobile = null;
    target.checkBox = null;
    target.tvProtocal = null;
    target.linearSelectField = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    fieldView.setOnClickListener(null);
    fieldView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    mobileView.setOnClickListener(null);
    mobileView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
