/*
 * Shows up to nine read-only picture cells for a post, with a "+N" overlay on the ninth cell when
 * there are more. Only the FACE type is handled. It yields a URL, preferring the thumbnail, plus
 * the picture's width and height. Several pictures, or one with an unknown size, use fixed 100dp
 * rounded squares. A lone picture with known dimensions larger than 60% of the screen width is
 * sized by its aspect ratio instead. Tapping any cell opens PicturePagerActivity with the whole
 * list and that position.
 */
package com.cylelix.jiaenterfaces.face.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.cylelix.jiaenterfaces.GlideApp;
import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.face.entity.PublishFaceBean;
import com.cylelix.jiaenterfaces.face.ui.PicturePagerActivity;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.CenterCropRoundCornerTransform;

import java.util.List;

public class FacePicAdapter extends RecyclerView.Adapter<FacePicAdapter.ViewHolder> {
    public static final int FACE = 1;
    private Context context;
    private List<Object> beans;
    private int type;

    public FacePicAdapter(Context context, List beans, int type) {
        this.context = context;
        this.beans = beans;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pic, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Cells here never allow deletion, so the icon from the shared item_pic layout is always
        // hidden.
        viewHolder.delete_iv.setVisibility(View.GONE);
        Object object = beans.get(i);
        // For a type other than FACE these defaults stay, giving a null URL and zero size, which
        // falls into the square branch.
        String url = null;
        int height = 0;
        int width = 0;
        switch (type) {
            case FACE:
                PublishFaceBean.Pictures bean = (PublishFaceBean.Pictures) object;
                url = TextUtils.isEmpty(bean.getThumbnail()) ? bean.getUrl() : bean.getThumbnail();
                width = bean.getWidth();
                height = bean.getHeight();
                break;
        }
        // Every branch writes the layout params and overlay visibility again, because a recycled
        // holder may still carry another row's size or overlay.
        if (height == 0 || width == 0 || beans.size() != 1) {
            viewHolder.pic_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup.LayoutParams layoutParams = viewHolder.pic_iv.getLayoutParams();
            layoutParams.width = Uiutils.dip2px(context, 100);
            layoutParams.height = Uiutils.dip2px(context, 100);
            viewHolder.pic_iv.setLayoutParams(layoutParams);
            ImageLoadUitls.loadCornerImage(context, viewHolder.pic_iv, url, 8);
            // Only the ninth cell (index 8) carries the count of hidden pictures. For example,
            // twelve pictures show "+3" over it.
            if (beans.size() > 9 && i == 8) {
                viewHolder.pic_num_tv.setVisibility(View.VISIBLE);
                viewHolder.pic_num_tv.setText("+" + (beans.size() - 9));
                // The overlay is sized to the same 100dp square so it covers the picture exactly.
                ViewGroup.LayoutParams layoutParams1 = viewHolder.pic_num_tv.getLayoutParams();
                layoutParams1.width = Uiutils.dip2px(context, 100);
                layoutParams1.height = Uiutils.dip2px(context, 100);
                viewHolder.pic_num_tv.setLayoutParams(layoutParams1);
                viewHolder.pic_num_tv.setBackground(Uiutils.getRoundRectDrawable(context, 8, R.color.black_4d, R.color.black_4d, 0));
            } else {
                viewHolder.pic_num_tv.setVisibility(View.GONE);
            }
        } else {
            viewHolder.pic_num_tv.setVisibility(View.GONE);
            // a single image that fits within 60% of the screen width keeps the default square size
            if (width <= Uiutils.getScreenWidth(context) / 10 * 6 && height <= Uiutils.getScreenWidth(context) / 10 * 6) {
                viewHolder.pic_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ViewGroup.LayoutParams layoutParams = viewHolder.pic_iv.getLayoutParams();
                layoutParams.width = Uiutils.dip2px(context, 100);
                layoutParams.height = Uiutils.dip2px(context, 100);
                viewHolder.pic_iv.setLayoutParams(layoutParams);
                ImageLoadUitls.loadCornerImage(context, viewHolder.pic_iv, url, 8);
            } else {
                // Width is non-zero here because zero sizes took the square branch.
                float ratio = height * 1.0f / width;
                ViewGroup.LayoutParams layoutParams = viewHolder.pic_iv.getLayoutParams();
                // Very tall images are clamped to 20% by 60% of the screen width, for example 216
                // by 648 on a 1080-pixel screen.
                if (ratio >= 3) {
                    layoutParams.width = Uiutils.getScreenWidth(context) / 10 * 2;
                    layoutParams.height = Uiutils.getScreenWidth(context) / 10 * 6;
                } else if (ratio > 1 && ratio < 3) {
                    layoutParams.height = Uiutils.getScreenWidth(context) / 10 * 6;
                    layoutParams.width = (int) (Uiutils.getScreenWidth(context) / 10 * 6 / ratio);
                } else if (ratio < 1 && ratio > 0.33333333f) {
                    layoutParams.width = Uiutils.getScreenWidth(context) / 10 * 6;
                    layoutParams.height = (int) (Uiutils.getScreenWidth(context) / 10 * 6 * ratio);
                } else if (ratio <= 0.33333333f) {
                    layoutParams.width = Uiutils.getScreenWidth(context) / 10 * 6;
                    layoutParams.height = Uiutils.getScreenWidth(context) / 10 * 2;
                } else {
                    layoutParams.width = Uiutils.dip2px(context, 100);
                    layoutParams.height = Uiutils.dip2px(context, 100);
                }
                viewHolder.pic_iv.setLayoutParams(layoutParams);
                String finalUrl = url;
                // A URL not starting with "http" is treated as relative and prefixed with the file
                // base address.
                if (!url.startsWith("http")) {
                    finalUrl = APIConstance.API_FILE + url;
                }
                viewHolder.pic_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // This branch loads through Glide with a 6dp center-crop rounded-corner transform
                // and a default drawable for both placeholder and error.
                RequestOptions options = RequestOptions.bitmapTransform(new CenterCropRoundCornerTransform(Uiutils.dip2px(context, 6)));
                GlideApp.with(viewHolder.pic_iv)
                        .load(finalUrl)
                        .apply(options)
                        .error(R.drawable.icon_portraint_default)
                        .placeholder(R.drawable.icon_portraint_default)
                        .into(viewHolder.pic_iv);
            }
        }
        viewHolder.pic_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pager receives the full list, including pictures beyond the nine shown, and
                // the tapped position.
                switch (type) {
                    case FACE:
                        PicturePagerActivity.open(context, beans, i);
                        break;
                }

            }
        });
    }

    /**
     * Caps the grid at nine cells, and the extra count appears only on the ninth.
     */
    @Override
    public int getItemCount() {
        return beans.size() > 9 ? 9 : beans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView pic_iv;
        private ImageView delete_iv;
        private TextView pic_num_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            pic_iv = itemView.findViewById(R.id.pic_iv);
            delete_iv = itemView.findViewById(R.id.delete_iv);
            pic_num_tv = itemView.findViewById(R.id.pic_num_tv);
        }
    }
}
