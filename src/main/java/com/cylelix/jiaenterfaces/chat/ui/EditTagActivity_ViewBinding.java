/*
 * Connects EditTagActivity's annotated fields, the title view, the name field and the member grid,
 * to views in its layout, and routes clicks on the close and save views to onCloseClick and
 * onSaveClick. The one-argument constructor searches the window's decor view. Each lookup throws
 * when its id is missing, and unbind releases everything once.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

public class EditTagActivity_ViewBinding implements Unbinder {
    private EditTagActivity target;

    /**
     * The clicked views are kept so unbind can detach their listeners.
     */
    private View imgCloseView;
    private View tvSaveView;

    public EditTagActivity_ViewBinding(EditTagActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditTagActivity_ViewBinding(final EditTagActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is not in the layout or the view has
        // another type.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
        target.editTagName = Utils.findRequiredViewAsType(source, R.id.editTagName, "field 'editTagName'", EditText.class);
        target.recyclerMembers = Utils.findRequiredViewAsType(source, R.id.recyclerMembers, "field 'recyclerMembers'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.imgClose, "method 'onCloseClick'");
        imgCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSave, "method 'onSaveClick'");
        tvSaveView = view;
        // Debouncing drops repeated taps that arrive before the first is handled, so a double tap
        // does not send two save requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClick();
            }
        });
    }

    @Override
    public void unbind() {
        EditTagActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.editTagName = null;
        target.recyclerMembers = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
