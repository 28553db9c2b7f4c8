/*
 * Fills sixteen view fields of an EditFamilyInfoActivity from a view tree and makes the back icon
 * call the activity's close method; unbind clears those fields and that listener. Every lookup is
 * required and throws when an id is missing or the view is of another type, so construction must
 * happen after the layout is in place. The binding object holds the only reference to the back
 * icon, which unbind uses to detach the click listener. The activity side holds the text, edit and
 * layout views that it reads and fills.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class EditFamilyInfoActivity_ViewBinding implements Unbinder {
  private EditFamilyInfoActivity target;

  /**
   * Back icon, stored so unbind can clear its click listener; the activity has no field for it.
   */
  private View view2131296321;

  /**
   * Searches the activity's decor view, so the content view must already be set.
   */
  public EditFamilyInfoActivity_ViewBinding(EditFamilyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditFamilyInfoActivity_ViewBinding(final EditFamilyInfoActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in order; the first missing or mistyped view throws and leaves the later fields
    // unset.
    target.area_tv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'area_tv'", TextView.class);
    target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", EditText.class);
    target.name_num_tv = Utils.findRequiredViewAsType(source, R.id.name_num_tv, "field 'name_num_tv'", TextView.class);
    target.area_ll = Utils.findRequiredViewAsType(source, R.id.area_ll, "field 'area_ll'", LinearLayout.class);
    target.family_info_et = Utils.findRequiredViewAsType(source, R.id.family_info_et, "field 'family_info_et'", EditText.class);
    target.family_info_tv = Utils.findRequiredViewAsType(source, R.id.family_info_tv, "field 'family_info_tv'", TextView.class);
    target.confirm_tv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirm_tv'", TextView.class);
    target.family_icon_iv = Utils.findRequiredViewAsType(source, R.id.family_icon_iv, "field 'family_icon_iv'", ImageView.class);
    target.change_cover_tv = Utils.findRequiredViewAsType(source, R.id.change_cover_tv, "field 'change_cover_tv'", TextView.class);
    target.cover_iv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'cover_iv'", ImageView.class);
    target.like_ll = Utils.findRequiredViewAsType(source, R.id.like_ll, "field 'like_ll'", LinearLayout.class);
    target.family_like_root_Ll = Utils.findRequiredViewAsType(source, R.id.family_like_root_Ll, "field 'family_like_root_Ll'", LinearLayout.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    target.location_address_tv = Utils.findRequiredViewAsType(source, R.id.location_address_tv, "field 'location_address_tv'", TextView.class);
    target.detail_address_et = Utils.findRequiredViewAsType(source, R.id.detail_address_et, "field 'detail_address_et'", EditText.class);
    target.detail_address_tv = Utils.findRequiredViewAsType(source, R.id.detail_address_tv, "field 'detail_address_tv'", TextView.class);
    // Only a click target, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'close'");
    view2131296321 = view;
    // Debounced: a second tap before the listener resets does not call close again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    EditFamilyInfoActivity target = this.target;
    // A target of null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of a layout that may be
    // discarded.
    target.area_tv = null;
    target.name_et = null;
    target.name_num_tv = null;
    target.area_ll = null;
    target.family_info_et = null;
    target.family_info_tv = null;
    target.confirm_tv = null;
    target.family_icon_iv = null;
    target.change_cover_tv = null;
    target.cover_iv = null;
    target.like_ll = null;
    target.family_like_root_Ll = null;
    target.address_tv = null;
    target.location_address_tv = null;
    target.detail_address_et = null;
    target.detail_address_tv = null;

    // Detached last, after the fields, through the binding's own reference.
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
  }
}
