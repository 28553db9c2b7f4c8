/*
 * Connects CircleReportActivity's layout views to its fields and routes the commit and close
 * clicks to its methods, then clears both in unbind. The other views are found by id and stored
 * without listeners, since the activity attaches its own click and text listeners to them. Views
 * that got a listener are kept so unbind can detach them. unbind may run once; a second call
 * throws.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.flowlayout.TagFlowLayout;

public class CircleReportActivity_ViewBinding implements Unbinder {
  private CircleReportActivity target;

  private View commitTvView;
  private View closeIvView;

  public CircleReportActivity_ViewBinding(CircleReportActivity target) {
    // Uses the window's decor view as the search root, so the layout must be set before binding or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CircleReportActivity_ViewBinding(final CircleReportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.commit_tv, "field 'commit_tv' and method 'commit'");
    target.commit_tv = Utils.castView(view, R.id.commit_tv, "field 'commit_tv'", TextView.class);
    commitTvView = view;
    // Debouncing lets a burst of taps on commit send only one report request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.content_et = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'content_et'", EditText.class);
    target.content_num_tv = Utils.findRequiredViewAsType(source, R.id.content_num_tv, "field 'content_num_tv'", TextView.class);
    // The view with id tabLayout fills the report_tag field.
    target.report_tag = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'report_tag'", TagFlowLayout.class);
    target.pic_rcv = Utils.findRequiredViewAsType(source, R.id.pic_rcv, "field 'pic_rcv'", RecyclerView.class);
    target.add_iv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'add_iv'", ImageView.class);
    // close_iv has no field on the activity; its only binding is the close method.
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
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
    CircleReportActivity target = this.target;
    // Nulling target makes a repeated unbind fail fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commit_tv = null;
    target.content_et = null;
    target.content_num_tv = null;
    target.report_tag = null;
    target.pic_rcv = null;
    target.add_iv = null;

    // Only commit_tv and close_iv received listeners from this class, so only they are detached
    // here.
    commitTvView.setOnClickListener(null);
    commitTvView = null;
    closeIvView.setOnClickListener(null);
    closeIvView = null;
  }
}
