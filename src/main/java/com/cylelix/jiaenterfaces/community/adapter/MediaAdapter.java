/*
 * A RecyclerView adapter for a grid of picked photos and videos, followed by two fixed tiles: one
 * to take a picture and one to get a video. It reads the caller's list of PostFile entries and
 * reports taps to a MediaActionLinstener. A tap on a file's close icon tells the listener, then
 * removes that file from the shared list and rebinds the whole grid.
 */
package com.cylelix.jiaenterfaces.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.mine.entity.PostFile;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaHolder> {
    /**
     * Held by reference, not copied, so deletions made here also change the caller's list.
     */
    private List<PostFile> postFiles ;
    private Context context ;
    private LayoutInflater inflater ;
    private MediaActionLinstener linstener ;
    public MediaAdapter(Context context, List<PostFile> postFiles){
        this.context =context ;
        this.postFiles =postFiles ;
        inflater =LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MediaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =inflater.inflate(R.layout.item_try_report, parent, false);
        return new MediaHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MediaHolder holder, final int position) {
        // Holders are recycled, so both overlay icons are hidden first and shown again only for
        // real file cells.
        holder.imgPlay.setVisibility(View.GONE);
        holder.imgClose.setVisibility(View.GONE);
        // The first index past the list is the take-picture tile and the next one is the video
        // tile; with 3 files, positions 0 to 2 are files, 3 takes a picture and 4 gets a video.
        if (position == postFiles.size()) {
            holder.imgThumb.setImageResource(R.drawable.icon_take_pic);
        } else if (position == postFiles.size() + 1) {
            holder.imgThumb.setImageResource(R.drawable.icon_get_video);
        } else {
            holder.imgClose.setVisibility(View.VISIBLE);
            final PostFile postFile = postFiles.get(position);
            String url = postFile.getLocalPath();
            // Videos are recognised only by an "mp4" or "3gp" path ending, and they show their
            // stored thumbnail instead of the file itself.
            if (url.endsWith("mp4") || url.endsWith("3gp")) {
                holder.imgPlay.setVisibility(View.VISIBLE);
                ImageLoadUitls.loadLocalImage(holder.imgThumb, postFile.getThumbnail());
            } else {
                ImageLoadUitls.loadLocalImage(holder.imgThumb, url);
            }
        }
        // The position is captured when the cell is bound, so after the removal
        // notifyDataSetChanged rebinds every cell and each listener gets its shifted index.
        holder.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linstener.onDeleteMedia(postFiles.get(position));
                postFiles.remove(position);
                notifyDataSetChanged();
            }
        });
        holder.imgThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linstener != null) {
                    if (position == postFiles.size()) {
                        linstener.onTakePic();
                    } else if (position == postFiles.size() + 1) {
                        linstener.onGetVideo();
                    } else {
                        linstener.onNormalClick(postFiles.get(position));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Adds the two trailing action tiles, so an empty list still shows both tiles.
        return postFiles.size() +2;
    }
    public class  MediaHolder extends RecyclerView.ViewHolder{
        private EaseImageView imgThumb ;
        private ImageView imgPlay ,imgClose ;
        public MediaHolder( @NonNull View itemView) {
            super(itemView);
            imgThumb =itemView.findViewById(R.id.imgThumb);
            imgPlay =itemView.findViewById(R.id.imgPlay);
            imgClose =itemView.findViewById(R.id.imgClose);
        }
    }

    public MediaActionLinstener getLinstener() {
        return linstener;
    }

    public void setLinstener(MediaActionLinstener linstener) {
        this.linstener = linstener;
    }

    public interface MediaActionLinstener{
        void onDeleteMedia(PostFile postFile) ;
        void onNormalClick(PostFile postFile);
        void onTakePic();
        void onGetVideo();
    }
}
