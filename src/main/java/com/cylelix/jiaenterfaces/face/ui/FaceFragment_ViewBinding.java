/*
 * Connects FaceFragment's annotated view fields to the inflated layout and attaches the publish
 * click handler; unbind reverses every assignment. Each lookup fails with the given description if
 * the id is missing from the layout. imgPublishView is kept only so that unbind can detach its
 * listener.
 */
package com.cylelix.jiaenterfaces.face.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.google.android.material.tabs.TabLayout;

public class FaceFragment_ViewBinding implements Unbinder {
    private FaceFragment target;

    private View imgPublishView;

    /**
     * Every field is assigned here, including to_sign_iv and float_root_ll, which
     * FaceFragment.setUpView uses, so this must run before setUpView.
     */
    public FaceFragment_ViewBinding(final FaceFragment target, View source) {
        this.target = target;

        View view;
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        // One lookup serves both the imgPublish field and the onPublishClick handler, so the error
        // text names both.
        view = Utils.findRequiredView(source, R.id.imgPublish, "field 'imgPublish' and method 'onPublishClick'");
        target.imgPublish = Utils.castView(view, R.id.imgPublish, "field 'imgPublish'", ImageView.class);
        imgPublishView = view;
        // The debouncing listener from Butter Knife drops repeated clicks that arrive in quick
        // succession before calling onPublishClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPublishClick();
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.face_dynamic_vp = Utils.findRequiredViewAsType(source, R.id.face_dynamic_vp, "field 'face_dynamic_vp'", ViewPager.class);
        target.close_float_iv = Utils.findRequiredViewAsType(source, R.id.close_float_iv, "field 'close_float_iv'", ImageView.class);
        target.to_sign_iv = Utils.findRequiredViewAsType(source, R.id.to_sign_iv, "field 'to_sign_iv'", ImageView.class);
        target.float_root_ll = Utils.findRequiredViewAsType(source, R.id.float_root_ll, "field 'float_root_ll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FaceFragment target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSearch = null;
        target.imgPublish = null;
        target.tabLayout = null;
        target.face_dynamic_vp = null;
        target.close_float_iv = null;
        target.to_sign_iv = null;
        target.float_root_ll = null;

        // Removing the listener stops the view from holding the anonymous listener, which refers
        // to the fragment.
        imgPublishView.setOnClickListener(null);
        imgPublishView = null;
    }
}
