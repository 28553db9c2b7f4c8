/*
 * Looks up the views of an identity verification screen inside a given root view, stores them in
 * the activity's fields, and routes clicks on twelve views to the activity's handler methods. The
 * constructor does all of the binding at once and throws if a required view is missing or has the
 * wrong type. unbind reverses that binding. The private View fields keep each clicked view so
 * unbind can detach its listener. The target reference doubles as the bound/unbound flag, so
 * unbind works only once per instance.
 */
package com.cylelix.jiaenterfaces.mine.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

public class PersonalAuthActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private PersonalAuthActivity target;

  /**
   * Keeps the front image view so unbind can clear its click listener; the other View fields below
   * serve the same purpose for the other clicked views.
   */
  private View view7f0802c5;

  private View view7f0802bf;

  private View view7f0802c0;

  private View view7f0802be;

  private View view7f080382;

  private View view7f080383;

  private View view7f080251;

  private View view7f08016c;

  private View view7f08016b;

  private View view7f0801df;

  private View view7f0801de;

  private View view7f0801f5;

  /**
   * Binds against the activity window's decor view, so the activity's content must already be set
   * before this runs, or the required lookups fail.
   */
  public PersonalAuthActivity_ViewBinding(PersonalAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalAuthActivity_ViewBinding(final PersonalAuthActivity target, View source) {
    this.target = target;

    View view;
    // The three text views are bound by type only and get no click handler.
    target.tvAuthFailedReason = Utils.findRequiredViewAsType(source, R.id.tvAuthfailedReason, "field 'tvAuthFailedReason'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.editIDNo = Utils.findRequiredViewAsType(source, R.id.editIDNum, "field 'editIDNo'", EditText.class);
    // imgFront is both a field and a click target, so the view is found once, cast for the field,
    // and also kept in view7f0802c5 for later listener removal.
    view = Utils.findRequiredView(source, R.id.imgFront, "field 'imgFront' and method 'onImgFrontClick'");
    target.imgFront = Utils.castView(view, R.id.imgFront, "field 'imgFront'", EaseImageView.class);
    view7f0802c5 = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // dispatched, so a quick double tap calls onImgFrontClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgFrontClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onImgBackClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", EaseImageView.class);
    view7f0802bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgBackClick();
      }
    });
    // The passport image ids put the words in a different order from the field names
    // (imgFrontPassport binds to imgPassportFront); lookups follow the layout ids, not the field
    // names.
    view = Utils.findRequiredView(source, R.id.imgFrontPassport, "field 'imgPassportFront' and method 'onImgPassportFrontClick'");
    target.imgPassportFront = Utils.castView(view, R.id.imgFrontPassport, "field 'imgPassportFront'", EaseImageView.class);
    view7f0802c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgPassportFrontClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBackPassport, "field 'imgPassportBack' and method 'onImgPassportBackClick'");
    target.imgPassportBack = Utils.castView(view, R.id.imgBackPassport, "field 'imgPassportBack'", EaseImageView.class);
    view7f0802be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgPassportBackClick();
      }
    });
    target.tvIdType = Utils.findRequiredViewAsType(source, R.id.tvIdType, "field 'tvIdType'", TextView.class);
    target.linearIDPics = Utils.findRequiredViewAsType(source, R.id.linearIDPics, "field 'linearIDPics'", LinearLayout.class);
    target.linearPassportPics = Utils.findRequiredViewAsType(source, R.id.linearPassportPics, "field 'linearPassportPics'", LinearLayout.class);
    // From here on, the views are click targets only: they get no field on the activity, just a
    // stored reference for unbind.
    view = Utils.findRequiredView(source, R.id.tvSample1, "method 'onSample1Click'");
    view7f080382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSample1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSample2, "method 'onSample2Click'");
    view7f080383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSample2Click();
      }
    });
    // The selector image, not tvIdType, is what triggers onIDTypeClick.
    view = Utils.findRequiredView(source, R.id.imgShowSelector, "method 'onIDTypeClick'");
    view7f080251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIDTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFront, "method 'onRlFrontClick'");
    view7f08016c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlFrontClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onRlBackClick'");
    view7f08016b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPassportFront, "method 'onPassportFrontClick'");
    view7f0801df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPassportFrontClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPassportBack, "method 'onPassportBackClick'");
    view7f0801de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPassportBackClick();
      }
    });
    // The tvCommit view calls onRealnameVerifyClick, and its reference goes into view7f0801f5 like
    // the others.
    view = Utils.findRequiredView(source, R.id.tvCommit, "method 'onRealnameVerifyClick'");
    view7f0801f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRealnameVerifyClick();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAuthFailedReason = null;
    target.editName = null;
    target.editIDNo = null;
    target.imgFront = null;
    target.imgBack = null;
    target.imgPassportFront = null;
    target.imgPassportBack = null;
    target.tvIdType = null;
    target.linearIDPics = null;
    target.linearPassportPics = null;

    // Each stored view loses its listener before the reference is dropped; the listener captures
    // the activity, so leaving it set would keep the activity reachable from the view.
    view7f0802c5.setOnClickListener(null);
    view7f0802c5 = null;
    view7f0802bf.setOnClickListener(null);
    view7f0802bf = null;
    view7f0802c0.setOnClickListener(null);
    view7f0802c0 = null;
    view7f0802be.setOnClickListener(null);
    view7f0802be = null;
    view7f080382.setOnClickListener(null);
    view7f080382 = null;
    view7f080383.setOnClickListener(null);
    view7f080383 = null;
    view7f080251.setOnClickListener(null);
    view7f080251 = null;
    view7f08016c.setOnClickListener(null);
    view7f08016c = null;
    view7f08016b.setOnClickListener(null);
    view7f08016b = null;
    view7f0801df.setOnClickListener(null);
    view7f0801df = null;
    view7f0801de.setOnClickListener(null);
    view7f0801de = null;
    view7f0801f5.setOnClickListener(null);
    view7f0801f5 = null;
  }
}
