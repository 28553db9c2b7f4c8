package com.cylelix.jiaenterfaces.circle.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

/**
 * Binds rcv, confirm_tv and title_tv, and routes clicks on close_iv and confirm_tv to close() and
 * confirm().
 */
public class SelectCircleToPublishActivity_ViewBinding implements Unbinder {
    private SelectCircleToPublishActivity target;

    private View view7f0900a1;
    private View view7f0900a4;

    public SelectCircleToPublishActivity_ViewBinding(SelectCircleToPublishActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectCircleToPublishActivity_ViewBinding(final SelectCircleToPublishActivity target, View source) {
        this.target = target;

        View view;
        target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirm_tv' and method 'confirm'");
        target.confirm_tv = Utils.castView(view, R.id.confirm_tv, "field 'confirm_tv'", TextView.class);
        view7f0900a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
        view7f0900a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        SelectCircleToPublishActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcv = null;
        target.confirm_tv = null;
        target.title_tv = null;

        view7f0900a1.setOnClickListener(null);
        view7f0900a1 = null;
        view7f0900a4.setOnClickListener(null);
        view7f0900a4 = null;
    }
}
