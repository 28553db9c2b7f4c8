package com.cylelix.jiaenterfaces.face.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.TouchViewpager;

/**
 * Binds pic_vp, the pager of PicturePagerMixActivity.
 */
public class PicturePagerMixActivity_ViewBinding implements Unbinder {
    private PicturePagerMixActivity target;


    public PicturePagerMixActivity_ViewBinding(PicturePagerMixActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PicturePagerMixActivity_ViewBinding(final PicturePagerMixActivity target, View source) {
        this.target = target;

        target.pic_vp = Utils.findRequiredViewAsType(source, R.id.pic_vp, "field 'pic_vp'", TouchViewpager.class);
    }

    @Override
    public void unbind() {
        PicturePagerMixActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pic_vp = null;
    }
}
