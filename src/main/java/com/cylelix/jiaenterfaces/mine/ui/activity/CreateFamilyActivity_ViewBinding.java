/*
 * Connects CreateFamilyActivity to its layout. The constructor looks up each view by id, stores it
 * in the activity's fields, and routes taps on the area and create views to onAreaClick and
 * onCreateClick. unbind() undoes all of it and may be called only once.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

/**
 * Binds the views of CreateFamilyActivity by id and wires the area and create clicks; unbind()
 * releases them.
 */
public class CreateFamilyActivity_ViewBinding implements Unbinder {
    private CreateFamilyActivity target;

    private View tvAreaView;
    private View tvCreateView;

    public CreateFamilyActivity_ViewBinding(CreateFamilyActivity target) {
        // With only the activity given, views are searched from its window's decor view, so the
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CreateFamilyActivity_ViewBinding(final CreateFamilyActivity target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
        target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
        // The findRequired calls throw an exception naming the quoted field or method if the id is
        // missing or is of another type.
        View view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onAreaClick'");
        target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", TextView.class);
        tvAreaView = view;
        // DebouncingOnClickListener drops repeat taps that arrive before the previous tap has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAreaClick();
            }
        });
        target.editDesc = Utils.findRequiredViewAsType(source, R.id.editDesc, "field 'editDesc'", EditText.class);
        // tvCreate has no field on the activity; keeping the view here is what lets unbind remove
        // its listener.
        view = Utils.findRequiredView(source, R.id.tvCreate, "method 'onCreateClick'");
        tvCreateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateClick();
            }
        });
    }

    @Override
    public void unbind() {
        CreateFamilyActivity target = this.target;
        // target is cleared first, so a second unbind finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.editName = null;
        target.tvArea = null;
        target.editDesc = null;

        tvAreaView.setOnClickListener(null);
        tvAreaView = null;
        tvCreateView.setOnClickListener(null);
        tvCreateView = null;
    }
}
