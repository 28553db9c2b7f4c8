package com.cylelix.jiaenterfaces.face.ui;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.utils.view.AtEditText;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Binds the publish screen's views and routes a click on close_iv to close().
 */
public class PublishFaceActivity_ViewBinding implements Unbinder {
    private PublishFaceActivity target;

    private View view7f0900a1;

    public PublishFaceActivity_ViewBinding(PublishFaceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PublishFaceActivity_ViewBinding(final PublishFaceActivity target, View source) {
        this.target = target;

        View view;
        target.columns_ll = Utils.findRequiredViewAsType(source, R.id.columns_ll, "field 'columns_ll'", LinearLayout.class);
        target.columns_root_ll = Utils.findRequiredViewAsType(source, R.id.columns_root_ll, "field 'columns_root_ll'", LinearLayout.class);
        target.content_et = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'content_et'", AtEditText.class);
        target.pic_iv = Utils.findRequiredViewAsType(source, R.id.pic_iv, "field 'pic_iv'", ImageView.class);
        target.at_iv = Utils.findRequiredViewAsType(source, R.id.at_iv, "field 'at_iv'", ImageView.class);
        target.video_iv = Utils.findRequiredViewAsType(source, R.id.video_iv, "field 'video_iv'", ImageView.class);
        target.Location_ll = Utils.findRequiredViewAsType(source, R.id.Location_ll, "field 'Location_ll'", LinearLayout.class);
        target.location_close_iv = Utils.findRequiredViewAsType(source, R.id.location_close_iv, "field 'location_close_iv'", ImageView.class);
        target.location_tv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'location_tv'", TextView.class);
        target.family_tv = Utils.findRequiredViewAsType(source, R.id.family_tv, "field 'family_tv'", TextView.class);
        target.publish_tv = Utils.findRequiredViewAsType(source, R.id.publish_tv, "field 'publish_tv'", TextView.class);
        target.pic_rcv = Utils.findRequiredViewAsType(source, R.id.pic_rcv, "field 'pic_rcv'", RecyclerView.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
        target.video_player_delete_iv = Utils.findRequiredViewAsType(source, R.id.video_player_delete_iv, "field 'video_player_delete_iv'", ImageView.class);
        target.bottom_ll = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottom_ll'", LinearLayout.class);
        target.top_ll = Utils.findRequiredViewAsType(source, R.id.top_ll, "field 'top_ll'", LinearLayout.class);
        target.current_rl = Utils.findRequiredViewAsType(source, R.id.current_rl, "field 'current_rl'", RelativeLayout.class);
        target.label_rg = Utils.findRequiredViewAsType(source, R.id.label_rg, "field 'label_rg'", RadioGroup.class);
        target.label_hs = Utils.findRequiredViewAsType(source, R.id.label_hs, "field 'label_hs'", HorizontalScrollView.class);
        target.original_ll = Utils.findRequiredViewAsType(source, R.id.original_ll, "field 'original_ll'", LinearLayout.class);
        target.original_content_tv = Utils.findRequiredViewAsType(source, R.id.original_content_tv, "field 'original_content_tv'", TextView.class);
        target.play_iv = Utils.findRequiredViewAsType(source, R.id.play_iv, "field 'play_iv'", ImageView.class);
        target.original_pic_iv = Utils.findRequiredViewAsType(source, R.id.original_pic_iv, "field 'original_pic_iv'", ImageView.class);
        target.source_tv = Utils.findRequiredViewAsType(source, R.id.source_tv, "field 'source_tv'", TextView.class);
        target.video_player_rl = Utils.findRequiredViewAsType(source, R.id.video_player_rl, "field 'video_player_rl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.close_iv, "method 'close'");
        view7f0900a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        PublishFaceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.columns_ll = null;
        target.columns_root_ll = null;
        target.content_et = null;
        target.pic_iv = null;
        target.at_iv = null;
        target.video_iv = null;
        target.Location_ll = null;
        target.location_close_iv = null;
        target.location_tv = null;
        target.family_tv = null;
        target.publish_tv = null;
        target.pic_rcv = null;
        target.videoPlayer = null;
        target.video_player_delete_iv = null;
        target.bottom_ll = null;
        target.top_ll = null;
        target.current_rl = null;
        target.label_rg = null;
        target.label_hs = null;
        target.original_ll = null;
        target.original_content_tv = null;
        target.play_iv = null;
        target.original_pic_iv = null;
        target.source_tv = null;
        target.video_player_rl = null;

        view7f0900a1.setOnClickListener(null);
        view7f0900a1 = null;
    }
}
