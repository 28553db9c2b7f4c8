/*
 * Fills CycleLabelFragment's three view fields by looking up their ids in the inflated layout and
 * clears them on unbind. findRequiredViewAsType finds each id and casts it to the stated type.
 * Clearing dynamic_rcv is what the fragment's response callbacks test in order to ignore late
 * results.
 */
package com.cylelix.jiaenterfaces.circle.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class CycleLabelFragment_ViewBinding implements Unbinder {
    private CycleLabelFragment target;

    public CycleLabelFragment_ViewBinding(CycleLabelFragment target, View source) {
        this.target = target;

        target.dynamic_rcv = Utils.findRequiredViewAsType(source, R.id.dynamic_rcv, "field 'dynamic_rcv'", RecyclerView.class);
        target.empty_ns = Utils.findRequiredViewAsType(source, R.id.empty_ns, "field 'empty_ns'", NestedScrollView.class);
        target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        CycleLabelFragment target = this.target;
        // A second unbind throws, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dynamic_rcv = null;
        target.empty_ns = null;
        target.empty_tv = null;
    }
}
