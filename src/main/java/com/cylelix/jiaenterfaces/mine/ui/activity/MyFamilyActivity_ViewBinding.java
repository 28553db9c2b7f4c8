/*
 * Looks up the family screen's title, list and empty-text views in a view tree and writes them
 * into the activity's package-visible fields. unbind() clears them again. The one-argument
 * constructor searches the activity's whole window decor view.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

/**
 * Binds the title, the family list and its empty text of MyFamilyActivity; unbind() releases
 * them.
 */
public class MyFamilyActivity_ViewBinding implements Unbinder {
    private MyFamilyActivity target;

    public MyFamilyActivity_ViewBinding(MyFamilyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyFamilyActivity_ViewBinding(MyFamilyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is absent or its view has another type, so the
        // layout must contain all three.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
        target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
        target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        MyFamilyActivity target = this.target;
        // A second unbind() throws here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.rcv = null;
        target.empty_tv = null;
    }
}
