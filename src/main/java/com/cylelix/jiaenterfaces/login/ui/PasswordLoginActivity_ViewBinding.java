/*
 * Binds PasswordLoginActivity's nine view fields to the views with the matching ids, routes taps
 * on back_iv to target.back(), and undoes all of it in unbind. Lookups go through Butter Knife's
 * findRequiredViewAsType and findRequiredView, which fail when an id is missing from the layout,
 * so all ten ids must exist. The one-argument constructor searches the window's decor view; the
 * two-argument one searches any given root.
 */
package com.cylelix.jiaenterfaces.login.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class PasswordLoginActivity_ViewBinding implements Unbinder {
    private PasswordLoginActivity target;

    /**
     * Kept so unbind can remove the listener set on the back arrow, which is not one of the
     * activity's fields.
     */
    private View view7f09008d;

    public PasswordLoginActivity_ViewBinding(PasswordLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PasswordLoginActivity_ViewBinding(final PasswordLoginActivity target, View source) {
        this.target = target;
        target.bg_ll = Utils.findRequiredViewAsType(source, R.id.bg_ll, "field 'bg_ll'", LinearLayout.class);
        target.register_tv = Utils.findRequiredViewAsType(source, R.id.register_tv, "field 'register_tv'", TextView.class);
        target.switch_language_iv = Utils.findRequiredViewAsType(source, R.id.switch_language_iv, "field 'switch_language_iv'", ImageView.class);
        target.forget_password_tv = Utils.findRequiredViewAsType(source, R.id.forget_password_tv, "field 'forget_password_tv'", TextView.class);
        target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
        target.password_tv = Utils.findRequiredViewAsType(source, R.id.password_tv, "field 'password_tv'", EditText.class);
        target.login_tv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'login_tv'", TextView.class);
        target.wechat_login_iv = Utils.findRequiredViewAsType(source, R.id.wechat_login_iv, "field 'wechat_login_iv'", ImageView.class);
        target.qq_login_iv = Utils.findRequiredViewAsType(source, R.id.qq_login_iv, "field 'qq_login_iv'", ImageView.class);

        // The description string names the bound method and appears in the error raised when
        // back_iv is missing.
        view7f09008d = Utils.findRequiredView(source, R.id.back_iv, "method 'back'");
        // Butter Knife's DebouncingOnClickListener ignores clicks that follow the first until it
        // re-enables itself on the main thread, and forwards the accepted ones to back().
        view7f09008d.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        PasswordLoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind throw.
        this.target = null;

        target.bg_ll = null;
        target.register_tv = null;
        target.switch_language_iv = null;
        target.forget_password_tv = null;
        target.phone_et = null;
        target.password_tv = null;
        target.login_tv = null;
        target.wechat_login_iv = null;
        target.qq_login_iv = null;
        // The listener is removed before the reference is dropped, because the anonymous listener
        // keeps a reference to the activity through target.
        view7f09008d.setOnClickListener(null);
        view7f09008d = null;
    }

}
