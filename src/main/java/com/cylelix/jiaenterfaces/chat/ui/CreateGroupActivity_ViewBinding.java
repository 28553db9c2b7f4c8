/*
 * Connects CreateGroupActivity's annotated fields and click methods to views in its layout. The
 * one-argument constructor uses the window's decor view as the lookup root. Each lookup throws if
 * the id is missing, and clicks reach onImgClearClick and onCreateClick through debouncing
 * listeners. unbind reverses all of this once.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class CreateGroupActivity_ViewBinding implements Unbinder {
    private CreateGroupActivity target;

    /**
     * The clicked views are kept so unbind can remove their listeners.
     */
    private View imgClearView;
    private View tvCreateGroupView;

    public CreateGroupActivity_ViewBinding(CreateGroupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CreateGroupActivity_ViewBinding(final CreateGroupActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, when the view is missing
        // or of the wrong type.
        target.recyclerMembers = Utils.findRequiredViewAsType(source, R.id.recyclerMember, "field 'recyclerMembers'", RecyclerView.class);
        target.editGroupName = Utils.findRequiredViewAsType(source, R.id.editGroupName, "field 'editGroupName'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.imgClear, "method 'onImgClearClick'");
        imgClearView = view;
        // A debouncing listener drops extra clicks that arrive before the previous click has been
        // handled, so one tap cannot start two create requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImgClearClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCreateGroup, "method 'onCreateClick'");
        tvCreateGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateClick();
            }
        });
    }

    @Override
    public void unbind() {
        CreateGroupActivity target = this.target;
        // A null target means unbind already ran, so a second call fails fast instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as released before the fields and listeners are
        // nulled.
        this.target = null;

        target.recyclerMembers = null;
        target.editGroupName = null;

        imgClearView.setOnClickListener(null);
        imgClearView = null;
        tvCreateGroupView.setOnClickListener(null);
        tvCreateGroupView = null;
    }
}
