/*
 * Shows pictures with an optional trailing add tile and reports add and delete actions through
 * addPicListner. When isShowAdd is true, the item count is one more than the list size, and the
 * last position (equal to beans.size()) is the add tile with view type 0. Picture rows use type 1
 * and carry a delete icon that removes the picture from the list. When isShowAdd is false, only
 * pictures are shown and their delete icons are hidden. Picture URLs are read only for the FACE
 * type, by casting each element to PublishFaceBean.Pictures.
 */
package com.cylelix.jiaenterfaces.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.face.entity.PublishFaceBean;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;

import java.util.List;

public class PicManagerAdapter extends RecyclerView.Adapter<PicManagerAdapter.ViewHolder> {

    /**
     * Type value under which list elements are treated as PublishFaceBean.Pictures.
     */
    public static final int FACE = 1;

    //增加或删除图片监听接口
    public interface addPicListner {
        void addPic();

        void deletePic(List<Object> beans);
    }

    private Context context;
    private List<Object> beans;
    private addPicListner listener;
    private int type;
    private boolean isShowAdd = true;

    /**
     * Changes the item count and view types, but does not notify the adapter.
     */
    public void setShowAdd(boolean showAdd) {
        isShowAdd = showAdd;
    }

    public PicManagerAdapter(Context context, List beans, int type, addPicListner listener) {
        this.context = context;
        this.beans = beans;
        this.type = type;
        this.listener = listener;

    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAdd) {
            // Example: with 3 pictures, positions 0 to 2 return 1 and position 3 returns 0 for the
            // add tile.
            if (position == beans.size()) {
                return 0;
            } else {
                return 1;
            }
        }
        // With no add tile, every row shares the default view type, and onCreateViewHolder then
        // always inflates item_pic.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View convertView;
        if (isShowAdd) {
            if (i == 0) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_add_pic, viewGroup, false);
                return new ViewHolder(convertView);
            }
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pic, viewGroup, false);
            return new ViewHolder(convertView);
        }
        convertView = LayoutInflater.from(context).inflate(R.layout.item_pic, viewGroup, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        String url = null;
        if (isShowAdd) {
            if (position == beans.size()) {
                viewHolder.itemView.setOnClickListener(view -> {
                    if (null != listener) {
                        listener.addPic();
                    }
                });
            } else {
                Object o = beans.get(position);
                // For any type other than FACE, url stays null when it is passed to
                // loadCornerImage.
                if (type == FACE) {
                    url = ((PublishFaceBean.Pictures) o).getUrl();
                }

                ImageLoadUitls.loadCornerImage(context, viewHolder.pic_iv, url, 8);

                viewHolder.delete_iv.setOnClickListener(view -> {
                    // Removing from beans changes the list object that was passed to the
                    // constructor and is also held by the caller. notifyDataSetChanged rebinds
                    // every row, so each delete handler captures its new position after the shift.
                    beans.remove(position);
                    this.notifyItemRemoved(position);
                    notifyDataSetChanged();
                    if (null != listener) {
                        listener.deletePic(beans);
                    }
                });
            }
        } else {
            Object o = beans.get(position);
            if (type == FACE) {
                url = ((PublishFaceBean.Pictures) o).getUrl();
            }
            ImageLoadUitls.loadCornerImage(context, viewHolder.pic_iv, url, 8);
            viewHolder.delete_iv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (isShowAdd) {
            return beans.size() + 1;
        }
        return beans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView pic_iv;
        private ImageView delete_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            pic_iv = itemView.findViewById(R.id.pic_iv);
            delete_iv = itemView.findViewById(R.id.delete_iv);
        }
    }
}
