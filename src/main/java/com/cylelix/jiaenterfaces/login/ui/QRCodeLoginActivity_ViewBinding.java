/*
 * Binds QRCodeLoginActivity's annotated view fields to the views under a given root and wires the
 * back icon to target.back(), then undoes both in unbind. Each lookup throws when its id is
 * missing, naming the quoted field or method in the message. Unbind may run once only: it clears
 * target first, so a second call finds null and throws.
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

public class QRCodeLoginActivity_ViewBinding implements Unbinder {
    private QRCodeLoginActivity target;

    /**
     * Kept so unbind can remove the back icon's click listener.
     */
    private View backView;

    public QRCodeLoginActivity_ViewBinding(QRCodeLoginActivity target) {
        // Uses the window's decor view as the root, so ids are searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public QRCodeLoginActivity_ViewBinding(final QRCodeLoginActivity target, View source) {
        this.target = target;

        View view;
        target.bg_ll = Utils.findRequiredViewAsType(source, R.id.bg_ll, "field 'bg_ll'", LinearLayout.class);
        target.area_code_tv = Utils.findRequiredViewAsType(source, R.id.area_code_tv, "field 'area_code_tv'", TextView.class);
        target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
        target.ver_code = Utils.findRequiredViewAsType(source, R.id.ver_code, "field 'ver_code'", EditText.class);
        target.get_code_tv = Utils.findRequiredViewAsType(source, R.id.get_code_tv, "field 'get_code_tv'", TextView.class);
        target.login_tv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'login_tv'", TextView.class);
        target.qq_login_iv = Utils.findRequiredViewAsType(source, R.id.qq_login_iv, "field 'qq_login_iv'", ImageView.class);
        target.wechat_login_iv = Utils.findRequiredViewAsType(source, R.id.wechat_login_iv, "field 'wechat_login_iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'back'");
        backView = view;
        // ButterKnife's debouncing listener forwards the click to back(), which finishes the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        QRCodeLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bg_ll = null;
        target.area_code_tv = null;
        target.phone_et = null;
        target.ver_code = null;
        target.get_code_tv = null;
        target.login_tv = null;
        target.qq_login_iv = null;
        target.wechat_login_iv = null;

        // Removing the listener drops the anonymous listener's captured reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
