/*
 * Binds eleven views of an ExpertAuthResultActivity layout to the activity's fields, routes taps
 * on the tvExpertAuth view to onGoCert, and clears all of it on unbind. Each lookup fails if the
 * id is missing or the view has another type, so the layout must contain every one of these views.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

public class ExpertAuthResultActivity_ViewBinding implements Unbinder {
  private ExpertAuthResultActivity target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View commitView;

  public ExpertAuthResultActivity_ViewBinding(ExpertAuthResultActivity target) {
    // Defaults to the window decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ExpertAuthResultActivity_ViewBinding(final ExpertAuthResultActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
    target.imgCertType = Utils.findRequiredViewAsType(source, R.id.imgCertType, "field 'imgCertType'", EaseImageView.class);
    target.tvCertType = Utils.findRequiredViewAsType(source, R.id.tvCertType, "field 'tvCertType'", TextView.class);
    target.tvCertResult = Utils.findRequiredViewAsType(source, R.id.tvCertResult, "field 'tvCertResult'", TextView.class);
    target.tvCertDesc = Utils.findRequiredViewAsType(source, R.id.tvCertDesc, "field 'tvCertDesc'", TextView.class);
    // Field names differ from their ids here: linearInvitation reads linearRightInvitationAward,
    // and the same holds for the next two rows and for tvCommit.
    target.linearInvitation = Utils.findRequiredViewAsType(source, R.id.linearRightInvitationAward, "field 'linearInvitation'", LinearLayout.class);
    target.linearAttendActivity = Utils.findRequiredViewAsType(source, R.id.linearRightAttendActivity, "field 'linearAttendActivity'", LinearLayout.class);
    target.linearChannel = Utils.findRequiredViewAsType(source, R.id.linearRightChannel, "field 'linearChannel'", LinearLayout.class);
    // One lookup serves both the tvCommit field and the onGoCert click handler.
    view = Utils.findRequiredView(source, R.id.tvExpertAuth, "field 'tvCommit' and method 'onGoCert'");
    target.tvCommit = Utils.castView(view, R.id.tvExpertAuth, "field 'tvCommit'", TextView.class);
    commitView = view;
    // The listener is debounced, so a rapid second tap doesn't fire onGoCert again before the
    // first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoCert();
      }
    });
    target.tvSpeciatyTag = Utils.findRequiredViewAsType(source, R.id.tvSpeciacyTag, "field 'tvSpeciatyTag'", TextView.class);
    target.tvCreateSuperCircle = Utils.findRequiredViewAsType(source, R.id.tvCreatSuperCircle, "field 'tvCreateSuperCircle'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpertAuthResultActivity target = this.target;
    // Clearing target first makes a second unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.imgCertType = null;
    target.tvCertType = null;
    target.tvCertResult = null;
    target.tvCertDesc = null;
    target.linearInvitation = null;
    target.linearAttendActivity = null;
    target.linearChannel = null;
    target.tvCommit = null;
    target.tvSpeciatyTag = null;
    target.tvCreateSuperCircle = null;

    // Detaching the listener drops the inner class's reference to the activity.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
