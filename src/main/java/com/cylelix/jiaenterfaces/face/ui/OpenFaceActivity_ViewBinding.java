/*
 * Connects the annotated fields and handlers of OpenFaceActivity to the views of its layout, and
 * undoes the connection in unbind. The constructor finds each view by id, assigns it to the
 * activity field and attaches listeners. The agreement checkbox and both payment radio buttons
 * forward checked changes to onCheckChaged, and the two pay text views forward clicks to
 * onPayNowClick and onElsePayClick. Views that carry listeners are kept in fields so unbind can
 * detach them, and unbind may run only once.
 */
package com.cylelix.jiaenterfaces.face.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

public class OpenFaceActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private OpenFaceActivity target;

  /**
   * Agreement checkbox, kept so unbind can remove its checked-change listener.
   */
  private View view2131296482;

  /**
   * Pay-now view, kept so unbind can clear its click listener.
   */
  private View view2131298465;

  /**
   * Pay-else view, kept so unbind can clear its click listener.
   */
  private View view2131298464;

  /**
   * WeChat radio button, kept only so that its listener can be detached.
   */
  private View view2131297428;

  /**
   * Alipay radio button, kept only so that its listener can be detached.
   */
  private View view2131297424;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public OpenFaceActivity_ViewBinding(OpenFaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws when the id is missing from source, and its message names the field or
   * method that needed the view.
   */
  public OpenFaceActivity_ViewBinding(final OpenFaceActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
    target.linearOrderNo = Utils.findRequiredViewAsType(source, R.id.linearOrderNo, "field 'linearOrderNo'", LinearLayout.class);
    target.linearDate = Utils.findRequiredViewAsType(source, R.id.linearDate, "field 'linearDate'", LinearLayout.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvOrderCreateTime'", TextView.class);
    target.tvFuncName = Utils.findRequiredViewAsType(source, R.id.tvFunction, "field 'tvFuncName'", TextView.class);
    target.tvFamilyName = Utils.findRequiredViewAsType(source, R.id.tvFamilyName, "field 'tvFamilyName'", TextView.class);
    target.tvInstruction = Utils.findRequiredViewAsType(source, R.id.tvInstruction, "field 'tvInstruction'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
    target.tvAgreeHint = Utils.findRequiredViewAsType(source, R.id.tvAgreeHint, "field 'tvAgreeHint'", TextView.class);
    target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tvLeftTime, "field 'tvLeftTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkMinder, "field 'checkMinder' and method 'onCheckChaged'");
    target.checkMinder = Utils.castView(view, R.id.checkMinder, "field 'checkMinder'", CheckBox.class);
    view2131296482 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChaged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPayNow, "field 'tvPayNow' and method 'onPayNowClick'");
    target.tvPayNow = Utils.castView(view, R.id.tvPayNow, "field 'tvPayNow'", TextView.class);
    view2131298465 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not call onPayNowClick twice and start two payment requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayNowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPayElse, "field 'tvPayElse' and method 'onElsePayClick'");
    target.tvPayElse = Utils.castView(view, R.id.tvPayElse, "field 'tvPayElse'", TextView.class);
    view2131298464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onElsePayClick();
      }
    });
    // The radio buttons have no field in the activity, so only the listener is attached and the
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.radioWechet, "method 'onCheckChaged'");
    view2131297428 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChaged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.radioAlipay, "method 'onCheckChaged'");
    view2131297424 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChaged(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    OpenFaceActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared and then every listener is detached, so the views no longer call back
    // into the activity after unbinding.
    target.titleView = null;
    target.linearOrderNo = null;
    target.linearDate = null;
    target.tvOrderNo = null;
    target.tvOrderCreateTime = null;
    target.tvFuncName = null;
    target.tvFamilyName = null;
    target.tvInstruction = null;
    target.tvCost = null;
    target.tvAgreeHint = null;
    target.tvLeftTime = null;
    target.checkMinder = null;
    target.tvPayNow = null;
    target.tvPayElse = null;

    ((CompoundButton) view2131296482).setOnCheckedChangeListener(null);
    view2131296482 = null;
    view2131298465.setOnClickListener(null);
    view2131298465 = null;
    view2131298464.setOnClickListener(null);
    view2131298464 = null;
    ((CompoundButton) view2131297428).setOnCheckedChangeListener(null);
    view2131297428 = null;
    ((CompoundButton) view2131297424).setOnCheckedChangeListener(null);
    view2131297424 = null;
  }
}
