/*
 * Connects SelectFaceActivity's fields and click handlers to views in its layout. The constructor
 * looks up rcv, confirm_tv and title_tv, and attaches debounced click listeners that call confirm
 * and close. It keeps the two clicked views in fields so unbind can detach their listeners. unbind
 * clears every bound field and may run only once.
 */
package com.cylelix.jiaenterfaces.face.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class SelectFaceActivity_ViewBinding implements Unbinder {
    private SelectFaceActivity target;

    private View view7f09013e;
    private View view7f09011a;

    public SelectFaceActivity_ViewBinding(SelectFaceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The target parameter is final because the anonymous click listeners below call methods on
     * it.
     */
    public SelectFaceActivity_ViewBinding(final SelectFaceActivity target, View source) {
        this.target = target;

        View view;
        target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
        // confirm_tv is both a bound field and a click target. It is found once, cast for the
        // field, and then kept so its listener can be removed.
        view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirm_tv' and method 'confirm'");
        target.confirm_tv = Utils.castView(view, R.id.confirm_tv, "field 'confirm_tv'", TextView.class);
        view7f09013e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        // close_iv has no field in the activity; only its listener is attached, and the view is
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
        view7f09011a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        SelectFaceActivity target = this.target;
        // Calling unbind twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcv = null;
        target.confirm_tv = null;
        target.title_tv = null;

        // Detaching the listeners drops the anonymous classes' reference to the activity.
        view7f09013e.setOnClickListener(null);
        view7f09013e = null;
        view7f09011a.setOnClickListener(null);
        view7f09011a = null;
    }
}
