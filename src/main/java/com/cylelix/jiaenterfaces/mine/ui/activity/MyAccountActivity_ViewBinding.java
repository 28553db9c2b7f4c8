/*
 * Looks up the account screen's title, balance text, list and empty text in a view tree and stores
 * them in the activity's fields. Clicks on the withdraw view go to onWithdrawClick through a
 * debouncing listener. The one-argument constructor searches the activity's whole window decor
 * view. unbind() may run only once after construction; it nulls those fields and detaches the
 * click listener.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

/**
 * Binds the views of MyAccountActivity by id and wires the withdraw click; unbind() releases
 * them.
 */
public class MyAccountActivity_ViewBinding implements Unbinder {
    private MyAccountActivity target;

    /**
     * Kept only so unbind() can remove the click listener set here, because the withdraw view is
     * not stored on the activity.
     */
    private View tvWithdrawView;

    public MyAccountActivity_ViewBinding(MyAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
        target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
        target.empty_tv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'empty_tv'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tvWithdraw, "method 'onWithdrawClick'");
        tvWithdrawView = view;
        // ButterKnife's debouncing listener skips further clicks until the pending one has been
        // handled, so doClick runs once for a burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWithdrawClick();
            }
        });
    }

    @Override
    public void unbind() {
        MyAccountActivity target = this.target;
        // A second unbind() throws here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.tvBalance = null;
        target.rcv = null;
        target.empty_tv = null;

        tvWithdrawView.setOnClickListener(null);
        tvWithdrawView = null;
    }
}
