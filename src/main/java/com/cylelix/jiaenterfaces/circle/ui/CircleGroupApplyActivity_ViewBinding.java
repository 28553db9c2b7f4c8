/*
 * Binding happens once, in a constructor, and is undone once, in unbind. The apply button's view
 * is kept in a field only so that unbind can detach its listener.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

/**
 * Binds the apply screen's title, circle name and reason field, and routes a click on tvApply to
 * onApplyClick().
 */
public class CircleGroupApplyActivity_ViewBinding implements Unbinder {
    private CircleGroupApplyActivity target;

    private View view7f0900a1;

    public CircleGroupApplyActivity_ViewBinding(CircleGroupApplyActivity target) {
        // This form searches the window's decor view, so the activity's content view must already
        // be set when it runs.
        this(target, target.getWindow().getDecorView());
    }

    public CircleGroupApplyActivity_ViewBinding(final CircleGroupApplyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at bind time if the id is missing or the view has another
        // type, and the error message names the field.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
        target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tvCircleName, "field 'tvCircleName'", TextView.class);
        target.editReason = Utils.findRequiredViewAsType(source, R.id.editReason, "field 'editReason'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvApply, "method 'onApplyClick'");
        view7f0900a1 = view;
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a double
        // tap calls onApplyClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onApplyClick();
            }
        });
    }

    @Override
    public void unbind() {
        CircleGroupApplyActivity target = this.target;
        // A second unbind throws, because target was already cleared to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.tvCircleName = null;
        target.editReason = null;

        view7f0900a1.setOnClickListener(null);
        view7f0900a1 = null;
    }
}
