/*
 * Wires SignupCenterActivitiy's three menu views to their click methods and releases them in
 * unbind. The constructor finds each required view by id under source and sets a debouncing
 * listener that calls onCollectionsClick, onSignupCenterClick or onOrdersClick. It keeps each view
 * so its listener can be cleared later. The activity has no bound view fields, so only listeners
 * are set and removed.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class SignupCenterActivitiy_ViewBinding implements Unbinder {
    private SignupCenterActivitiy target;

    private View view2131298410;
    private View view2131298568;
    private View view2131298411;

    /**
     * Uses the window's decor view as the root for the id lookups.
     */
    public SignupCenterActivitiy_ViewBinding(SignupCenterActivitiy target) {
        this(target, target.getWindow().getDecorView());
    }

    public SignupCenterActivitiy_ViewBinding(final SignupCenterActivitiy target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvMyCollection, "method 'onCollectionsClick'");
        view2131298410 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCollectionsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSignupCenter, "method 'onSignupCenterClick'");
        view2131298568 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignupCenterClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMyOrders, "method 'onOrdersClick'");
        view2131298411 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOrdersClick();
            }
        });
    }

    @Override
    public void unbind() {
        SignupCenterActivitiy target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing each listener drops the reference to the activity that the listener captured.
        view2131298410.setOnClickListener(null);
        view2131298410 = null;
        view2131298568.setOnClickListener(null);
        view2131298568 = null;
        view2131298411.setOnClickListener(null);
        view2131298411 = null;
    }
}
