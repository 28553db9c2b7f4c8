/*
 * Copies the fragment's search field, tab strip and pager from the inflated root into the
 * fragment's fields, and attaches a debounced click handler to the close view; unbind undoes each
 * step. Utils.findRequiredView throws if an id is missing from the layout, so binding fails in the
 * constructor instead of leaving a null field.
 */
package com.cylelix.jiaenterfaces.community.ui.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the search field, tabs and pager of CollectionFragment, and routes a click on close_iv to
 * close().
 */
public class CollectionFragment_ViewBinding implements Unbinder {
    private CollectionFragment target;

    /**
     * Kept only so unbind can find the close view again and remove its listener.
     */
    private View view7f0900a1;

    public CollectionFragment_ViewBinding(final CollectionFragment target, View source) {
        this.target = target;

        View view;
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.collection_vp = Utils.findRequiredViewAsType(source, R.id.collection_vp, "field 'collection_vp'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
        view7f0900a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        CollectionFragment target = this.target;
        // target is set to null on the first unbind, so a second call reaches this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editSearch = null;
        target.tabLayout = null;
        target.collection_vp = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        view7f0900a1.setOnClickListener(null);
        view7f0900a1 = null;
    }
}
