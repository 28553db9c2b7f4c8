/*
 * Binds CardFragment's views under the fragment's root view and keeps confirm_tv's view in its own
 * field so unbind can remove the click listener. A second unbind throws.
 */
package com.cylelix.jiaenterfaces.community.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

/**
 * Binds CardFragment's list, empty view and confirm button, and routes a click on confirm_tv to
 * confirm().
 */
public class CardFragment_ViewBinding implements Unbinder {
    private CardFragment target;

    private View view7f0900a1;

    /**
     * Takes the root view as a parameter, and each lookup throws if its id is missing or the view
     * is of the wrong class.
     */
    public CardFragment_ViewBinding(final CardFragment target, View source) {
        this.target = target;

        View view;
        target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
        target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
        // One lookup serves both the confirm_tv field and the debounced confirm() listener, so a
        // rapid double tap calls confirm() once.
        view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirm_tv' and method 'confirm'");
        target.confirm_tv = Utils.castView(view, R.id.confirm_tv, "field 'confirm_tv'", TextView.class);
        view7f0900a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
    }

    @Override
    public void unbind() {
        CardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcv = null;
        target.empty_tv = null;
        target.confirm_tv = null;

        view7f0900a1.setOnClickListener(null);
        view7f0900a1 = null;
    }
}
