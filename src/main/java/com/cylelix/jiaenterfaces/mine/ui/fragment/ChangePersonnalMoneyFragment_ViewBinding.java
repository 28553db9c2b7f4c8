/*
 * Binds ChangePersonnalMoneyFragment's view fields and event methods to views found in the given
 * root. The two clickable views get debounced click listeners, and the three radio buttons get
 * check-change listeners that forward to onRadioBtnCheckChanged. Each view that carries a listener
 * is kept in a field of this binding. unbind nulls the fragment's fields, detaches every listener
 * it set and throws IllegalStateException if called twice.
 */
package com.cylelix.jiaenterfaces.mine.ui.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class ChangePersonnalMoneyFragment_ViewBinding implements Unbinder {
    private ChangePersonnalMoneyFragment target;

    /**
     * These references outlive the fragment's fields so unbind can still detach listeners; the
     * radio buttons and the confirm button have no field on the fragment at all.
     */
    private View rbtn1View;
    private View rbtn2View;
    private View rbtn3View;
    private View tvExchangeConfirmView;
    private View linearGeneralizeView;

    public ChangePersonnalMoneyFragment_ViewBinding(final ChangePersonnalMoneyFragment target, View source) {
        this.target = target;

        target.tvAvalible = Utils.findRequiredViewAsType(source, R.id.tvCashoutAvalible, "field 'tvAvalible'", TextView.class);
        target.relaExchangeBg = Utils.findRequiredViewAsType(source, R.id.relaExchangeBg, "field 'relaExchangeBg'", RelativeLayout.class);
        // Looked up first as a plain View and then cast, because this view both fills a field and
        // takes a click listener; the description string names both for the missing-view error.
        View linearGeneralize = Utils.findRequiredView(source, R.id.linearGeneralize, "field 'linearGeneralize' and method 'onLinearGeneralizeClick'");
        target.linearGeneralize = Utils.castView(linearGeneralize, R.id.linearGeneralize, "field 'linearGeneralize'", LinearLayout.class);
        linearGeneralizeView = linearGeneralize;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one is
        // released, so a fast double tap does not open two screens.
        linearGeneralize.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLinearGeneralizeClick();
            }
        });
        target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvActionDesc, "field 'tvAction'", TextView.class);
        target.tvChance = Utils.findRequiredViewAsType(source, R.id.tvChance, "field 'tvChance'", TextView.class);
        target.tvGeneralizeDesc = Utils.findRequiredViewAsType(source, R.id.tvGeneralizeDesc, "field 'tvGeneralizeDesc'", TextView.class);
        target.tvRito = Utils.findRequiredViewAsType(source, R.id.tvMoneyRito, "field 'tvRito'", TextView.class);
        // Bound only to a method, so this binding holds the only reference to it.
        View rbtn1 = Utils.findRequiredView(source, R.id.rbtn1, "method 'onRadioBtnCheckChanged'");
        rbtn1View = rbtn1;
        ((CompoundButton) rbtn1).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // Forwards both the button and the checked flag, because the fragment ignores
                // unchecked events and branches on the id.
                target.onRadioBtnCheckChanged(p0, p1);
            }
        });
        View rbtn2 = Utils.findRequiredView(source, R.id.rbtn2, "method 'onRadioBtnCheckChanged'");
        rbtn2View = rbtn2;
        ((CompoundButton) rbtn2).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onRadioBtnCheckChanged(p0, p1);
            }
        });
        View rbtn3 = Utils.findRequiredView(source, R.id.rbtn3, "method 'onRadioBtnCheckChanged'");
        rbtn3View = rbtn3;
        ((CompoundButton) rbtn3).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onRadioBtnCheckChanged(p0, p1);
            }
        });
        View tvExchangeConfirm = Utils.findRequiredView(source, R.id.tvExchangeConfirm, "method 'onExchangeConfirmClick'");
        tvExchangeConfirmView = tvExchangeConfirm;
        // The confirm button is debounced as well, which keeps a double tap from running the
        // confirm checks and dialog twice.
        tvExchangeConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExchangeConfirmClick();
            }
        });
    }

    @Override
    public void unbind() {
        ChangePersonnalMoneyFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAvalible = null;
        target.relaExchangeBg = null;
        target.linearGeneralize = null;
        target.tvAction = null;
        target.tvChance = null;
        target.tvGeneralizeDesc = null;
        target.tvRito = null;

        // Listeners are removed before the references are dropped, so these views can no longer
        // call into the fragment after unbinding.
        linearGeneralizeView.setOnClickListener(null);
        linearGeneralizeView = null;
        ((CompoundButton) rbtn1View).setOnCheckedChangeListener(null);
        rbtn1View = null;
        ((CompoundButton) rbtn2View).setOnCheckedChangeListener(null);
        rbtn2View = null;
        ((CompoundButton) rbtn3View).setOnCheckedChangeListener(null);
        rbtn3View = null;
        tvExchangeConfirmView.setOnClickListener(null);
        tvExchangeConfirmView = null;
    }
}
