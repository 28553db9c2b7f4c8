/*
 * Binds the three share rows of InviteFamilyMemberActivity by id without adding listeners, since
 * the activity attaches its own in setClickListener; linearWechatCircle is bound to
 * R.id.wechat_ll.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

public class InviteFamilyMemberActivity_ViewBinding implements Unbinder {
    private InviteFamilyMemberActivity target;

    /**
     * Uses the decor view as root, so the content view must already be set or the required lookups
     * throw.
     */
    public InviteFamilyMemberActivity_ViewBinding(InviteFamilyMemberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InviteFamilyMemberActivity_ViewBinding(InviteFamilyMemberActivity target, View source) {
        this.target = target;

        target.app_invite_ll = Utils.findRequiredViewAsType(source, R.id.app_invite_ll, "field 'app_invite_ll'", LinearLayout.class);
        target.linearWechat = Utils.findRequiredViewAsType(source, R.id.linearWechat, "field 'linearWechat'", LinearLayout.class);
        target.linearWechatCircle = Utils.findRequiredViewAsType(source, R.id.wechat_ll, "field 'linearWechatCircle'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Nulling target on the first call makes a second unbind throw instead of clearing the
        // fields again.
        InviteFamilyMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.app_invite_ll = null;
        target.linearWechat = null;
        target.linearWechatCircle = null;
    }
}
