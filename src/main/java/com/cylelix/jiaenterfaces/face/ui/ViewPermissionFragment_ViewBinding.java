/*
 * Binds a ViewPermissionFragment to its inflated layout. The constructor finds three checkboxes,
 * three linear layouts and a recycler view under the source view, stores them in the fragment's
 * fields, and sends every checkbox change to the fragment's onCheckChanged. The checkbox views are
 * also kept here so unbind can detach their listeners. Unbind may run once; afterwards the
 * fragment's bound fields are null.
 */
package com.cylelix.jiaenterfaces.face.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class ViewPermissionFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ViewPermissionFragment target;

  private View view7f0900e4;

  private View view7f0900e0;

  private View view7f0900e1;

  public ViewPermissionFragment_ViewBinding(final ViewPermissionFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method so a missing id produces a readable error.
    view = Utils.findRequiredView(source, R.id.checkPublic, "field 'checkPublic' and method 'onCheckChanged'");
    target.checkPublic = Utils.castView(view, R.id.checkPublic, "field 'checkPublic'", CheckBox.class);
    // Kept separately from the fragment field, because unbind nulls that field before it removes
    // the listener.
    view7f0900e4 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        target.onCheckChanged(compoundButton, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkContacts, "field 'checkContacts' and method 'onCheckChanged'");
    target.checkContacts = Utils.castView(view, R.id.checkContacts, "field 'checkContacts'", CheckBox.class);
    view7f0900e0 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        target.onCheckChanged(compoundButton, isChecked);
      }
    });
    // The field checkCurrent is bound from the id checkCurrentFamily, so the names differ.
    view = Utils.findRequiredView(source, R.id.checkCurrentFamily, "field 'checkCurrent' and method 'onCheckChanged'");
    target.checkCurrent = Utils.castView(view, R.id.checkCurrentFamily, "field 'checkCurrent'", CheckBox.class);
    view7f0900e1 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        target.onCheckChanged(compoundButton, isChecked);
      }
    });
    // These views get no listeners, so unbind only nulls their fields.
    target.linearPublic = Utils.findRequiredViewAsType(source, R.id.linearPublic, "field 'linearPublic'", LinearLayout.class);
    target.linearContact = Utils.findRequiredViewAsType(source, R.id.linearContacts, "field 'linearContact'", LinearLayout.class);
    target.linearCurrentFamily = Utils.findRequiredViewAsType(source, R.id.linearCurrentFamily, "field 'linearCurrentFamily'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ViewPermissionFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkPublic = null;
    target.checkContacts = null;
    target.checkCurrent = null;
    target.linearPublic = null;
    target.linearContact = null;
    target.linearCurrentFamily = null;
    target.recyclerView = null;

    ((CompoundButton) view7f0900e4).setOnCheckedChangeListener(null);
    view7f0900e4 = null;
    ((CompoundButton) view7f0900e0).setOnCheckedChangeListener(null);
    view7f0900e0 = null;
    ((CompoundButton) view7f0900e1).setOnCheckedChangeListener(null);
    view7f0900e1 = null;
  }
}
