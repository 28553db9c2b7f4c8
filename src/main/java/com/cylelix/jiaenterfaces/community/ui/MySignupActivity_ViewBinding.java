/*
 * Looks up the five views of the sign-up screen under a root view and stores them in the
 * activity's fields. unbind nulls them again and may run only once.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the sign-up list screen's title, search field, refresh layout, list and empty view.
 */
public class MySignupActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the binding as used.
     */
    private MySignupActivity target;


    /**
     * Searches the window's decor view, so the activity's layout must already be set.
     */
    public MySignupActivity_ViewBinding(MySignupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if its id is missing from source or the view is of another class. No
     * listeners are attached here; the activity registers its own.
     */
    public MySignupActivity_ViewBinding(final MySignupActivity target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerSignup, "field 'recyclerView'", RecyclerView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        MySignupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.editSearch = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.tvEmpty = null;
    }
}
