/*
 * Connects LoginActivity's four view fields to the views with the matching ids, looked up under
 * the window's decor view or a given root, and clears them again in unbind. Butter Knife's
 * findRequiredViewAsType fails when a view is missing or has another type, so the layout must
 * contain all four.
 */
package com.cylelix.jiaenterfaces.login.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;
        target.bg_ll = Utils.findRequiredViewAsType(source,R.id.bg_ll,"field 'bg_ll'",LinearLayout.class);
        target.wechat_login_iv = Utils.findRequiredViewAsType(source, R.id.wechat_login_iv, "field 'wechat_login_iv'", ImageView.class);
        target.check_cb = Utils.findRequiredViewAsType(source, R.id.check_cb, "field 'check_cb'", AppCompatCheckBox.class);
        target.other_login_tv = Utils.findRequiredViewAsType(source, R.id.other_login_tv, "field 'other_login_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind throw instead of clearing the fields twice.
        this.target = null;

        target.bg_ll = null;
        target.wechat_login_iv = null;
        target.check_cb = null;
        target.other_login_tv = null;
    }

}
