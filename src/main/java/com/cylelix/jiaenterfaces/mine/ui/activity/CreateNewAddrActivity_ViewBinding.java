/*
 * Connects a CreateNewAddrActivity's view fields to the views found by id under a source view, and
 * routes clicks on the province/city text to the activity's onProvinceCityClick through a
 * debouncing listener. The one-argument constructor searches the activity window's decor view.
 * unbind nulls every bound field and detaches the click listener, and it can run only once,
 * because the target reference it checks is cleared on the first call.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.SwitchView;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

public class CreateNewAddrActivity_ViewBinding implements Unbinder {
    private CreateNewAddrActivity target;

    /**
     * Kept separately so that unbind can still reach the clicked view and remove its listener
     * after the activity's own field has been nulled.
     */
    private View tvProviceCityView;

    public CreateNewAddrActivity_ViewBinding(CreateNewAddrActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CreateNewAddrActivity_ViewBinding(final CreateNewAddrActivity target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", ZQTitleView.class);
        target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.editInputPhone, "field 'editPhone'", EditText.class);
        // One lookup serves both the field and the click handler, so the description names both
        // and appears in the error raised when the id is missing.
        View view = Utils.findRequiredView(source, R.id.tvProviceCity, "field 'tvProviceCity' and method 'onProvinceCityClick'");
        target.tvProviceCity = Utils.castView(view, R.id.tvProviceCity, "field 'tvProviceCity'", TextView.class);
        tvProviceCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProvinceCityClick();
            }
        });
        target.editDetailAddr = Utils.findRequiredViewAsType(source, R.id.editDetailAddr, "field 'editDetailAddr'", EditText.class);
        target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", SwitchView.class);
    }

    @Override
    public void unbind() {
        CreateNewAddrActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.editName = null;
        target.editPhone = null;
        target.tvProviceCity = null;
        target.editDetailAddr = null;
        target.switchView = null;

        // Removing the listener drops the anonymous listener's hold on the activity that it
        // captured in the constructor.
        tvProviceCityView.setOnClickListener(null);
        tvProviceCityView = null;
    }
}
