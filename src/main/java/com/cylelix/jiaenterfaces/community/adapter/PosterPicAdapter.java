/*
 * Shows poster images as checkable rounded thumbnails and tracks which items are checked in
 * CheckedBeans. In multi-select mode a tap toggles the tapped item; otherwise the tap makes it the
 * only checked item. After each tap every row is rebound, so the checkboxes follow CheckedBeans,
 * and then the tapped object is passed to the ImageSelectListener.
 */
package com.cylelix.jiaenterfaces.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.mine.entity.PostFile;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import java.util.ArrayList;
import java.util.List;

public class PosterPicAdapter extends RecyclerView.Adapter<PosterPicAdapter.ViewHolder> {

    private Context context;
    /**
     * Only PostFile items give an image URL; any other item is bound with a null URL.
     */
    private List<Object> beans;
    private boolean isMultiSelect;
    private ImageSelectListener listener;
    /**
     * Membership is tested with contains, which uses equals; setCheckedBeans swaps in the caller's
     * own list object, which later taps then modify.
     */
    private List<Object> CheckedBeans = new ArrayList<>();
 
    public PosterPicAdapter(Context context, List beans, boolean isMultiSelect, ImageSelectListener listener) {
        this.context = context;
        this.beans = beans;
        this.isMultiSelect = isMultiSelect;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_poster_pic, parent,false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Object object = beans.get(position);
        String url = null;
        if(object instanceof PostFile){
            url = ((PostFile) object).getUrl();
        }
        // Checkbox state is reset from the list on every bind, because a recycled holder can carry
        // another item's check.
        if (CheckedBeans.contains(object)){
            holder.checked_cb.setChecked(true);
        }else{
            holder.checked_cb.setChecked(false);
        }
        // Loads the image with a corner radius of 8.
        ImageLoadUitls.loadCornerImage(context,holder.poster_pic_iv,url,8);
        holder.itemView.setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Multi-select toggles only the tapped item; single-select clears the list first,
                // so exactly one item stays checked.
                if (isMultiSelect){
                    if (CheckedBeans.contains(object)){
                        CheckedBeans.remove(object);
                    }else{
                        CheckedBeans.add(object);
                    }
                }else{
                    CheckedBeans.clear();
                    CheckedBeans.add(object);
                }
                notifyDataSetChanged();
                // The listener is optional; with null, a tap only updates the checks.
                if (listener!=null){
                    listener.ImageSelect(object);
                }

            }
        });

    }

    public void setCheckedBeans(List CheckedBeans) {
        this.CheckedBeans = CheckedBeans;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public interface ImageSelectListener{
        void ImageSelect(Object object);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView poster_pic_iv;
        private AppCompatCheckBox checked_cb;

        public ViewHolder(View itemView) {
            super(itemView);
            poster_pic_iv = itemView.findViewById(R.id.poster_pic_iv);
            checked_cb = itemView.findViewById(R.id.checked_cb);
        }
    }

}
