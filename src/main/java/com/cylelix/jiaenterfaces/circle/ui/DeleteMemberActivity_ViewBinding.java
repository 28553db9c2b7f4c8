/*
 * Connects DeleteMemberActivity's title, confirm button and list fields to views in the given
 * root, and wires clicks on confirm_tv and cancel_tv to confirm() and close(). Both clicked views
 * are kept in fields so unbind can remove their listeners and drop every reference.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class DeleteMemberActivity_ViewBinding implements Unbinder {
    private DeleteMemberActivity target;

    /**
     * view2131296574 holds confirm_tv and view2131296449 holds cancel_tv, so unbind can detach
     * their listeners.
     */
    private View view2131296574;
    private View view2131296449;

    public DeleteMemberActivity_ViewBinding(DeleteMemberActivity activity){
        this(activity, activity.getWindow().getDecorView());
    }

    public DeleteMemberActivity_ViewBinding(final DeleteMemberActivity target,View view){
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(view,R.id.tvTitle,"field 'tvTitle'",TextView.class);
        View view1 = Utils.findRequiredView(view,R.id.confirm_tv,"field 'confirm_tv' and method 'confirm'");
        target.confirm_tv = Utils.castView(view1,R.id.confirm_tv,"field 'confirm_tv'",TextView.class);
        view2131296574 = view1;
        // DebouncingOnClickListener ignores rapid repeat taps until the current click has been
        // handled, so a quick double tap calls confirm only once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
        target.rcv = Utils.findRequiredViewAsType(view,R.id.rcv,"field 'rcv'",RecyclerView.class);
        View view2 = Utils.findRequiredView(view,R.id.cancel_tv,"method 'close'");
        view2131296449 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind(){
        DeleteMemberActivity target = this.target;
        // A second unbind throws; after the first, the activity's bound fields are null and both
        // click views have no listener.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.confirm_tv = null;
        target.rcv = null;

        view2131296574.setOnClickListener(null);
        view2131296574 = null;
        view2131296449.setOnClickListener(null);
        view2131296449 = null;
    }
}
