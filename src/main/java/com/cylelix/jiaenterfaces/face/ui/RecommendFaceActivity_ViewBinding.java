/*
 * Binds RecommendFaceActivity's two RecyclerViews and its title view to their layout ids, and
 * clears them again on unbind. The one-argument constructor searches the activity's window decor
 * view. findRequiredViewAsType fails if a view is missing or has the wrong type.
 */
package com.cylelix.jiaenterfaces.face.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

public class RecommendFaceActivity_ViewBinding implements Unbinder {
    private RecommendFaceActivity target;

    public RecommendFaceActivity_ViewBinding(RecommendFaceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RecommendFaceActivity_ViewBinding(RecommendFaceActivity target, View source) {
        this.target = target;

        target.horizontal_rcv = Utils.findRequiredViewAsType(source, R.id.horizontal_rcv, "field 'horizontal_rcv'", RecyclerView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
        target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RecommendFaceActivity target = this.target;
        // A second unbind throws, because the first call sets target to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.horizontal_rcv = null;
        target.titleView = null;
        target.rcv = null;
    }
}
