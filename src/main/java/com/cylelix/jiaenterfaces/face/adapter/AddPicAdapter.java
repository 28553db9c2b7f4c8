/*
 * Shows a grid of picture thumbnails backed by a list the caller passes in, with an optional
 * trailing "add" cell. When the add cell is shown, the item count is one more than the list size.
 * The last position gets its own layout, and tapping it calls addPic. Other cells let the user
 * delete the picture, which removes it from that same list and passes the list to deletePic. When
 * the add cell is hidden, every cell is read-only and uses a plain picture layout. The type field
 * decides whether list elements are read as PublishFaceBean.Pictures or PostFile.
 */
package com.cylelix.jiaenterfaces.face.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.face.entity.PublishFaceBean;
import com.cylelix.jiaenterfaces.mine.entity.PostFile;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;

import java.util.List;

public class AddPicAdapter extends RecyclerView.Adapter<AddPicAdapter.ViewHolder> {
    private Context context;
    private List<Object> beans;
    /**
     * FACE or NORMAL. It picks the class each list element is cast to; any other value leaves the
     * image URL null.
     */
    private int type;
    private addPicListner listener;
    public static final int FACE=1;
    public static final int NORMAL=2;
    /**
     * Drives item count, view types, layouts and click handling together, so all of them must
     * agree on it.
     */
    private boolean isShowAdd=true;

    /**
     * Keeps the caller's list by reference, so deletions here change the caller's list and outside
     * changes show up here after a notify.
     */
    public AddPicAdapter(Context context, List beans, int type, addPicListner listener) {
        this.context = context;
        this.beans = beans;
        this.type = type;
        this.listener = listener;
    }

    /**
     * Does not notify the RecyclerView, so the new mode only appears once the adapter is set or
     * refreshed afterwards.
     */
    public void setShowAdd(boolean showAdd) {
        this.isShowAdd = showAdd;
    }

    /**
     * With the add cell, position beans.size() is type 0 and every picture is type 1. Without it,
     * the default type is used, which onCreateViewHolder ignores in that mode.
     */
    @Override
    public int getItemViewType(int position) {
        if (isShowAdd) {
            return position==beans.size()?0:1;
        }else {
            return super.getItemViewType(position);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        if (isShowAdd) {
            if (i == 0) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_add_pic, viewGroup, false);
                return new ViewHolder(view);
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.item_pic_publish, viewGroup, false);
                return new ViewHolder(view);
            }
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_pic, viewGroup, false);
            return new ViewHolder(view);
        }
    }

    /**
     * The position is compared with beans.size() rather than read from the view type, so the add
     * cell is always the one past the last picture.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        if (isShowAdd) {
            if (i == beans.size()) {
                viewHolder.itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.addPic();
                    }
                });
            } else {
                Object object = beans.get(i);
                String url = null;
                switch (type) {
                    case FACE:
                        PublishFaceBean.Pictures bean = (PublishFaceBean.Pictures) object;
                        url = TextUtils.isEmpty(bean.getThumbnail()) ? bean.getUrl() : bean.getThumbnail();
                        break;
                    case NORMAL:
                        PostFile postFile = (PostFile) object;
                        // Prefers thumbnail, then local path, then remote URL. For example, an
                        // empty thumbnail and path "/sdcard/a.jpg" load the path.
                        url = TextUtils.isEmpty(postFile.getThumbnail()) ? TextUtils.isEmpty(postFile.getPath()) ? postFile.getUrl() : postFile.getPath() : postFile.getThumbnail();
                        break;
                }
                ImageLoadUitls.loadCornerImage(context, viewHolder.pic_iv, url, 8);
                // The delete click uses the position captured when the cell was bound.
                int finalI = i;
                viewHolder.delete_iv.setOnClickListener(v -> {
                    beans.remove(finalI);
                    notifyItemRemoved(finalI);
                    // Rebinding every row makes each delete listener capture its row's new
                    // position after the removal shifts later items up.
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.deletePic(beans);
                    }
                });
            }
        }else {
            Object object = beans.get(i);
            String url = null;
            switch (type) {
                case FACE:
                    PublishFaceBean.Pictures bean = (PublishFaceBean.Pictures) object;
                    url = TextUtils.isEmpty(bean.getThumbnail()) ? bean.getUrl() : bean.getThumbnail();
                    break;
                case NORMAL:
                    PostFile postFile = (PostFile) object;
                    url = TextUtils.isEmpty(postFile.getThumbnail()) ? TextUtils.isEmpty(postFile.getPath()) ? postFile.getUrl() : postFile.getPath() : postFile.getThumbnail();
                    break;
            }
            ImageLoadUitls.loadCornerImage(context, viewHolder.pic_iv, url, 8);
            // Read-only mode hides the delete icon, assuming item_pic contains a delete_iv view.
            viewHolder.delete_iv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (isShowAdd) {
            return beans.size() + 1;
        }else {
            return beans.size();
        }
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

    /**
     * deletePic receives the adapter's own list after the picture has been removed.
     */
    public interface addPicListner {
        void addPic();

        void deletePic(List<Object> beans);
    }
}
