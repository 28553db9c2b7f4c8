/*
 * Connects FamilyValueRecordActivity's view fields to the views in its layout, wires the back
 * button, and undoes both in unbind. The one-argument constructor uses the activity window's decor
 * view as the search root and passes it to the two-argument constructor. That constructor looks up
 * each id under the root, assigns the view into the matching activity field, and attaches a
 * debounced click listener to imgBack that calls onBack. It keeps target and the imgBack view so
 * that unbind can null every field and detach the listener. The layout must already be set on the
 * activity before construction, because each required lookup throws when an id is missing or has
 * the wrong type.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.github.mikephil.charting.charts.RadarChart;
import com.google.android.material.tabs.TabLayout;

public class FamilyValueRecordActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private FamilyValueRecordActivity target;

  /**
   * Holds the imgBack view so that unbind can remove its click listener without searching the
   * layout again.
   */
  private View view7f090118;

  /**
   * Searches the whole window, so any id in the activity's content can be found; getWindow needs
   * the activity to be attached already.
   */
  public FamilyValueRecordActivity_ViewBinding(FamilyValueRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamilyValueRecordActivity_ViewBinding(final FamilyValueRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view is not the given
    // class; the quoted text names the field in that error.
    target.tvStrategy = Utils.findRequiredViewAsType(source, R.id.tvStrategy, "field 'tvStrategy'", TextView.class);
    // The field and id names differ here (radarChart from radarView), so a rename on either side
    // must be matched by hand.
    target.radarChart = Utils.findRequiredViewAsType(source, R.id.radarView, "field 'radarChart'", RadarChart.class);
    // Another field and id pair whose names differ: tvCurrentFamilyScore is read from
    // tvCurrentFamilyValue.
    target.tvCurrentFamilyScore = Utils.findRequiredViewAsType(source, R.id.tvCurrentFamilyValue, "field 'tvCurrentFamilyScore'", TextView.class);
    target.tvEvalueateDate = Utils.findRequiredViewAsType(source, R.id.tvEvaluateDate, "field 'tvEvalueateDate'", TextView.class);
    target.recordTab = Utils.findRequiredViewAsType(source, R.id.tabFamilyRecord, "field 'recordTab'", TabLayout.class);
    target.linearImpression = Utils.findRequiredViewAsType(source, R.id.linearImpression, "field 'linearImpression'", LinearLayout.class);
    target.tvCompleteFamilyLogo = Utils.findRequiredViewAsType(source, R.id.tvCompleteUploadLogo, "field 'tvCompleteFamilyLogo'", TextView.class);
    target.linearRoot = Utils.findRequiredViewAsType(source, R.id.linearRoot, "field 'linearRoot'", LinearLayout.class);
    target.tvCompleteUploadCover = Utils.findRequiredViewAsType(source, R.id.tvCompleteUploadCover, "field 'tvCompleteUploadCover'", TextView.class);
    target.tvCompleteAddrMessage = Utils.findRequiredViewAsType(source, R.id.tvCompleteAddrMessage, "field 'tvCompleteAddrMessage'", TextView.class);
    target.tvSetFamilyHobies = Utils.findRequiredViewAsType(source, R.id.tvSetFamilyHobies, "field 'tvSetFamilyHobies'", TextView.class);
    target.tvCompleteFamilyNameVerify = Utils.findRequiredViewAsType(source, R.id.tvCompleteFamilyNameVerify, "field 'tvCompleteFamilyNameVerify'", TextView.class);
    target.linearActivityScore = Utils.findRequiredViewAsType(source, R.id.linearActivityScore, "field 'linearActivityScore'", LinearLayout.class);
    target.tvPublishFamilyDynamicWeekly = Utils.findRequiredViewAsType(source, R.id.tvPublishFamilyDynamicWeekly, "field 'tvPublishFamilyDynamicWeekly'", TextView.class);
    target.tvPublishFamilyDynamicTotal = Utils.findRequiredViewAsType(source, R.id.tvPublishFamilyDynamicTotal, "field 'tvPublishFamilyDynamicTotal'", TextView.class);
    target.linearPopularityScore = Utils.findRequiredViewAsType(source, R.id.linearPopularityScore, "field 'linearPopularityScore'", LinearLayout.class);
    target.linearCharm = Utils.findRequiredViewAsType(source, R.id.linearCharm, "field 'linearCharm'", LinearLayout.class);
    target.tvGeneralizeRegisterWeekly = Utils.findRequiredViewAsType(source, R.id.tvGeneralizeRegisterWeekly, "field 'tvGeneralizeRegisterWeekly'", TextView.class);
    target.tvGeneralizeRegisterTotal = Utils.findRequiredViewAsType(source, R.id.tvGeneralizeRegisterTotal, "field 'tvGeneralizeRegisterTotal'", TextView.class);
    target.tvGeneralizeOpenPlusWeekly = Utils.findRequiredViewAsType(source, R.id.tvGeneralizeOpenPlusWeekly, "field 'tvGeneralizeOpenPlusWeekly'", TextView.class);
    target.tvGeneralizeOpenPlusTotal = Utils.findRequiredViewAsType(source, R.id.tvGeneralizeOpenPlusTotal, "field 'tvGeneralizeOpenPlusTotal'", TextView.class);
    target.linearObeyFamilyRule = Utils.findRequiredViewAsType(source, R.id.linearObeyFamilyRule, "field 'linearObeyFamilyRule'", LinearLayout.class);
    target.tvFamilyNoBreakingRuleTitle = Utils.findRequiredViewAsType(source, R.id.tvFamilyNoBreakingRuleTitle, "field 'tvFamilyNoBreakingRuleTitle'", TextView.class);
    target.tvFamilyNoBreakingRuleContent = Utils.findRequiredViewAsType(source, R.id.tvFamilyNoBreakingRuleContent, "field 'tvFamilyNoBreakingRuleContent'", TextView.class);
    target.tvFamilyMemberNoBreakingRuleTitle = Utils.findRequiredViewAsType(source, R.id.tvFamilyMemberNoBreakingRuleTitle, "field 'tvFamilyMemberNoBreakingRuleTitle'", TextView.class);
    target.tvFamilyMemberNoBreakingRuleContent = Utils.findRequiredViewAsType(source, R.id.tvFamilyMemberNoBreakingRuleContent, "field 'tvFamilyMemberNoBreakingRuleContent'", TextView.class);
    // recyclerFamilyScoreRecord is read from the id recyclerFamilyRecord, not from an id of the
    // same name.
    target.recyclerFamilyScoreRecord = Utils.findRequiredViewAsType(source, R.id.recyclerFamilyRecord, "field 'recyclerFamilyScoreRecord'", RecyclerView.class);
    target.frameRecyclerParent = Utils.findRequiredViewAsType(source, R.id.frameRecyclerParent, "field 'frameRecyclerParent'", FrameLayout.class);
    // Only a plain View is needed here because the code just attaches a click listener and never
    // reads the view as a specific type.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onBack'");
    view7f090118 = view;
    // The debouncing listener drops taps that come right after an accepted one, so a double tap
    // does not run onBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local first so the fields can still be cleared after this.target is set
    // to null.
    FamilyValueRecordActivity target = this.target;
    // A second unbind fails loudly instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null stops the activity from keeping references to its views after
    // unbinding.
    target.tvStrategy = null;
    target.radarChart = null;
    target.tvCurrentFamilyScore = null;
    target.tvEvalueateDate = null;
    target.recordTab = null;
    target.linearImpression = null;
    target.tvCompleteFamilyLogo = null;
    target.linearRoot = null;
    target.tvCompleteUploadCover = null;
    target.tvCompleteAddrMessage = null;
    target.tvSetFamilyHobies = null;
    target.tvCompleteFamilyNameVerify = null;
    target.linearActivityScore = null;
    target.tvPublishFamilyDynamicWeekly = null;
    target.tvPublishFamilyDynamicTotal = null;
    target.linearPopularityScore = null;
    target.linearCharm = null;
    target.tvGeneralizeRegisterWeekly = null;
    target.tvGeneralizeRegisterTotal = null;
    target.tvGeneralizeOpenPlusWeekly = null;
    target.tvGeneralizeOpenPlusTotal = null;
    target.linearObeyFamilyRule = null;
    target.tvFamilyNoBreakingRuleTitle = null;
    target.tvFamilyNoBreakingRuleContent = null;
    target.tvFamilyMemberNoBreakingRuleTitle = null;
    target.tvFamilyMemberNoBreakingRuleContent = null;
    target.recyclerFamilyScoreRecord = null;
    target.frameRecyclerParent = null;

    // Removing the listener drops the anonymous listener, which captured target, so the view no
    // longer reaches the activity.
    view7f090118.setOnClickListener(null);
    view7f090118 = null;
  }
}
