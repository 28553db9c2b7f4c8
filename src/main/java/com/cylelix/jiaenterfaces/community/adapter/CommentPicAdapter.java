/*
 * Shows the pictures and videos attached to a comment as rounded thumbnails of 104x78 dp. The type
 * field decides how the untyped list elements are read; only COMMENT is handled, where each
 * element is an ImageVideoListBean. For an item of media type 1, the thumbnail is used, or the
 * full url if the thumbnail is empty, and the video overlay is hidden. For any other media type,
 * the thumbnail is used and the overlay is shown. Tapping a thumbnail opens
 * PicturePagerMixActivity with the whole list and the tapped index.
 */
package com.cylelix.jiaenterfaces.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.community.bean.CommentDetailBean;
import com.cylelix.jiaenterfaces.face.ui.PicturePagerMixActivity;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;

import java.util.List;

public class CommentPicAdapter extends RecyclerView.Adapter<CommentPicAdapter.ViewHolder> {

    /**
     * This is the only type value that either switch in this adapter handles.
     */
    public final static int COMMENT = 1;

    private Context context;
    private List<Object> beans;
    private int type;

    /**
     * The raw List means the elements are not type-checked here. With type COMMENT, any element
     * that is not an ImageVideoListBean fails the cast in onBindViewHolder.
     */
    public CommentPicAdapter(Context context, List beans, int type) {
        this.context = context;
        this.beans = beans;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_pic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Object object = beans.get(position);
        // For a type other than COMMENT, image_url stays null and video_rl keeps whatever
        // visibility the recycled holder already had.
        String image_url = null;
        switch (type) {
            case COMMENT:
                CommentDetailBean.EvaluationBean.ImageVideoListBean listBean = (CommentDetailBean.EvaluationBean.ImageVideoListBean) object;
                if (listBean.getType() == 1) {
                    // An empty or null thumbnail falls back to the url itself, so a picture with
                    // no preview still shows.
                    image_url = TextUtils.isEmpty(listBean.getThumbnail()) ? listBean.getUrl() : listBean.getThumbnail();
                    holder.video_rl.setVisibility(View.GONE);
                } else {
                    image_url = listBean.getThumbnail();
                    holder.video_rl.setVisibility(View.VISIBLE);
                }
                break;
        }
        // Corners are rounded with a radius of 8.
        ImageLoadUitls.loadCornerImage(context, holder.pic_iv, image_url, 8);
        ViewGroup.LayoutParams params = holder.pic_iv.getLayoutParams();
        // The dp sizes are converted to pixels for the current screen density and applied on every
        // bind, which fixes each thumbnail at 104 by 78 dp whatever the layout declares.
        params.width = Uiutils.dip2px(context, 104.0F);
        params.height = Uiutils.dip2px(context, 78.0F);
        holder.pic_iv.setLayoutParams(params);
        holder.pic_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case COMMENT:
                        // The full list and the final position are passed on, so the pager opens
                        // on the tapped item and can page through all the attachments.
                        PicturePagerMixActivity.open(context, beans, position);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView pic_iv;
        private RelativeLayout video_rl;

        public ViewHolder(View itemView) {
            super(itemView);
            pic_iv = (ImageView) itemView.findViewById(R.id.pic_iv);
            video_rl = (RelativeLayout) itemView.findViewById(R.id.video_rl);

        }
    }

}
