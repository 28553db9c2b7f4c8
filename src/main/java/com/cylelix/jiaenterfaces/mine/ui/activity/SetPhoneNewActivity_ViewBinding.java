/*
 * Binds SetPhoneNewActivity's views by id into its fields and routes clicks on close_iv to
 * close(), and unbind reverses both. The one-argument constructor searches the activity's decor
 * view, and the two-argument one searches any given root view.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class SetPhoneNewActivity_ViewBinding implements Unbinder {
    private SetPhoneNewActivity target;
    /**
     * Kept only so that unbind can detach the close listener.
     */
    private View view7f09011a;

    public SetPhoneNewActivity_ViewBinding(SetPhoneNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetPhoneNewActivity_ViewBinding(final SetPhoneNewActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws when a view is missing or of another type, and the text
        // names the field in that failure.
        target.phone_ll = Utils.findRequiredViewAsType(source, R.id.phone_ll, "field 'phone_ll'", LinearLayout.class);
        target.code_ll = Utils.findRequiredViewAsType(source, R.id.code_ll, "field 'code_ll'", LinearLayout.class);
        target.area_code_tv = Utils.findRequiredViewAsType(source, R.id.area_code_tv, "field 'area_code_tv'", TextView.class);
        target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
        target.ver_code = Utils.findRequiredViewAsType(source, R.id.ver_code, "field 'ver_code'", EditText.class);
        target.get_code_tv = Utils.findRequiredViewAsType(source, R.id.get_code_tv, "field 'get_code_tv'", TextView.class);
        target.confirm_tv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirm_tv'", TextView.class);
        target.show_tv = Utils.findRequiredViewAsType(source, R.id.show_tv, "field 'show_tv'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
        this.view7f09011a = view;
        // DebouncingOnClickListener drops clicks that come too soon after the previous one before
        // it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        SetPhoneNewActivity target = this.target;
        if (target != null) {
            // target is cleared first, so a second call to unbind reaches the exception below.
            this.target = null;
            target.phone_ll = null;
            target.code_ll = null;
            target.area_code_tv = null;
            target.phone_et = null;
            target.ver_code = null;
            target.get_code_tv = null;
            target.confirm_tv = null;
            target.show_tv = null;
            this.view7f09011a.setOnClickListener(null);
            this.view7f09011a = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
