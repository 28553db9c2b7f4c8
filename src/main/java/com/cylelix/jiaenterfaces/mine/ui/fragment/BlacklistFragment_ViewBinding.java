/*
 * Binds BlacklistFragment's recyclerContact field to the required view with that id inside the
 * given root view. unbind clears the field, and a second call throws IllegalStateException.
 */
package com.cylelix.jiaenterfaces.mine.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class BlacklistFragment_ViewBinding implements Unbinder {
    private BlacklistFragment target;

    public BlacklistFragment_ViewBinding(BlacklistFragment target, View source) {
        this.target = target;

        target.recyclerContact = Utils.findRequiredViewAsType(source, R.id.recyclerContact, "field 'recyclerContact'", IndexableLayout.class);
    }

    @Override
    public void unbind() {
        BlacklistFragment target = this.target;
        // Nulling target on the first call is what makes a repeated unbind detectable here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerContact = null;
    }
}
