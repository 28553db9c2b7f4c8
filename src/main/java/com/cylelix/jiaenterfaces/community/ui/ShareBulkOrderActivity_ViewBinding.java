/*
 * Connects ShareBulkOrderActivity's annotated view fields and click methods to the views in its
 * layout, and undoes that in unbind. The constructor looks up each view by id under source, stores
 * it in the activity's field, and wires four debouncing listeners to onContactClick,
 * onWechatClick, onWechatCircleClick and onPosterClick. It keeps each clickable view in a field so
 * that unbind can clear its listener. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

public class ShareBulkOrderActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the bindings as already released.
     */
    private ShareBulkOrderActivity target;

    /**
     * Views that carry click listeners, kept only so unbind can detach them.
     */
    private View view2131298232;
    private View view2131298626;
    private View view2131298628;
    private View view2131298486;

    public ShareBulkOrderActivity_ViewBinding(ShareBulkOrderActivity target) {
        // Uses the window's decor view as the lookup root, so every id must exist in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public ShareBulkOrderActivity_ViewBinding(final ShareBulkOrderActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup requires the view to exist with the given type; the quoted text names the
        // field in the error raised when it is missing.
        target.imgProduct = Utils.findRequiredViewAsType(source, R.id.imgProduct, "field 'imgProduct'", EaseImageView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvBulkPrice, "field 'tvPrice'", TextView.class);
        target.tvScale = Utils.findRequiredViewAsType(source, R.id.tvBulkScale, "field 'tvScale'", TextView.class);
        target.tvSaleCount = Utils.findRequiredViewAsType(source, R.id.tvSaleCount, "field 'tvSaleCount'", TextView.class);
        target.tvLeftNum = Utils.findRequiredViewAsType(source, R.id.tvLeftNum, "field 'tvLeftNum'", TextView.class);
        target.tvLeftHour = Utils.findRequiredViewAsType(source, R.id.tvLeftHour, "field 'tvLeftHour'", TextView.class);
        target.tvLeftMinute = Utils.findRequiredViewAsType(source, R.id.tvLeftMinute, "field 'tvLeftMinute'", TextView.class);
        target.tvLeftSecond = Utils.findRequiredViewAsType(source, R.id.tvLeftSecond, "field 'tvLeftSecond'", TextView.class);
        target.imgFunder = Utils.findRequiredViewAsType(source, R.id.imgFunder, "field 'imgFunder'", EaseImageView.class);
        target.imgMemberAvatar = Utils.findRequiredViewAsType(source, R.id.imgMemberAvatar, "field 'imgMemberAvatar'", EaseImageView.class);
        target.tvMoreMember = Utils.findRequiredViewAsType(source, R.id.tvMoreMember, "field 'tvMoreMember'", TextView.class);
        target.imgDefaultMember = Utils.findRequiredViewAsType(source, R.id.imgDefaultMember, "field 'imgDefaultMember'", EaseImageView.class);
        view = Utils.findRequiredView(source, R.id.tvContact, "method 'onContactClick'");
        view2131298232 = view;
        // The debouncing listener drops a click that comes right after another, so a fast double
        // tap starts the action only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContactClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvWechat, "method 'onWechatClick'");
        view2131298626 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWechatClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvWechatCircle, "method 'onWechatCircleClick'");
        view2131298628 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWechatCircleClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPoster, "method 'onPosterClick'");
        view2131298486 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPosterClick();
            }
        });
    }

    @Override
    public void unbind() {
        ShareBulkOrderActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released while the activity object still exists;
        // any code that reads them after this sees null.
        target.imgProduct = null;
        target.tvProductName = null;
        target.tvPrice = null;
        target.tvScale = null;
        target.tvSaleCount = null;
        target.tvLeftNum = null;
        target.tvLeftHour = null;
        target.tvLeftMinute = null;
        target.tvLeftSecond = null;
        target.imgFunder = null;
        target.imgMemberAvatar = null;
        target.tvMoreMember = null;
        target.imgDefaultMember = null;

        // Each anonymous listener captures target, so removing the listeners also drops the views'
        // link back to the activity.
        view2131298232.setOnClickListener(null);
        view2131298232 = null;
        view2131298626.setOnClickListener(null);
        view2131298626 = null;
        view2131298628.setOnClickListener(null);
        view2131298628 = null;
        view2131298486.setOnClickListener(null);
        view2131298486 = null;
    }
}
