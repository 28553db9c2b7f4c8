/*
 * Binds CircleClassificationFragment's refresh layout and recycler view from the inflated layout,
 * failing if either id is missing, and clears both fields on unbind.
 */
package com.cylelix.jiaenterfaces.circle.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleClassificationFragment_ViewBinding implements Unbinder {
    private CircleClassificationFragment target;

    public CircleClassificationFragment_ViewBinding(CircleClassificationFragment target, View source) {
        this.target = target;

        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.circle_rcv = Utils.findRequiredViewAsType(source, R.id.circle_rcv, "field 'circle_rcv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CircleClassificationFragment target = this.target;
        // A second unbind fails here, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its view references once its views are gone.
        target.smartRefresh = null;
        target.circle_rcv = null;
    }
}
