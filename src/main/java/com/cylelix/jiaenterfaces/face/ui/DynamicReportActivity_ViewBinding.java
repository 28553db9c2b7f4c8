/*
 * Connects DynamicReportActivity to its layout: the constructor finds the report_tag view and
 * attaches debounced click listeners that call close and report on the activity. It keeps both
 * clicked views so unbind can detach their listeners, and unbind clears the activity field and may
 * run only once.
 */
package com.cylelix.jiaenterfaces.face.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.flowlayout.TagFlowLayout;

public class DynamicReportActivity_ViewBinding implements Unbinder {
    private DynamicReportActivity target;

    private View view2131296538;
    private View view2131296564;

    public DynamicReportActivity_ViewBinding(DynamicReportActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    public DynamicReportActivity_ViewBinding(final DynamicReportActivity target, View source) {
        this.target = target;

        View view;
        // The lookup fails with the quoted description if the id is absent or the view has another
        // type.
        target.report_tag = Utils.findRequiredViewAsType(source, R.id.report_tag, "field 'report_tag'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
        view2131296538 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.commit_tv, "method 'report'");
        view2131296564 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.report();
            }
        });
    }

    @Override
    public void unbind() {
        DynamicReportActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.report_tag = null;

        view2131296538.setOnClickListener(null);
        view2131296538 = null;
        view2131296564.setOnClickListener(null);
        view2131296564 = null;
    }
}
