/*
 * Supplies RecyclerView rows for a list of FaceListBean.ListBean, inflating
 * item_family_dynamic_detail for every position with a caller-provided LayoutInflater. Every row
 * reports view type 0, so all rows share one recycling pool, and the row count follows the held
 * list's size. FamilyDynamicHolder looks up the row's views once. These are the poster's avatar,
 * name, family name, menu icon, text, picture list and video player; a nested block with its own
 * text, picture list and video player; and a bottom bar with delete and set-top actions.
 */
package com.cylelix.jiaenterfaces.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.face.entity.FaceListBean;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

public class PublishListAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<FaceListBean.ListBean> familyDynamics;

    /**
     * The inflater is used as given rather than built from context, so its context and theme come
     * from whoever created it.
     */
    public PublishListAdapter(Context context, List<FaceListBean.ListBean> familyDynamics, LayoutInflater inflater) {
        this.context = context;
        this.familyDynamics = familyDynamics;
        this.inflater = inflater;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        FamilyDynamicHolder holder;
        view = inflater.inflate(R.layout.item_family_dynamic_detail, parent, false);
        holder = new FamilyDynamicHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }


    @Override
    public int getItemViewType(int position) {
        // Constant, so any recycled holder can be reused at any position.
        return 0;
    }


    @Override
    public int getItemCount() {
        // The list is held by reference; size changes made by the caller take effect after a
        // notify call.
        return familyDynamics.size();
    }

    /**
     * Its private fields are still reachable from the enclosing adapter, because Java lets a
     * top-level class access the private members of its nested classes.
     */
    public static class FamilyDynamicHolder extends RecyclerView.ViewHolder {
        private TextView tvDelete, tvSetTop;
        private LinearLayout linearBottom;
        private ImageView icon_iv, more_tv;
        private TextView nick_name_tv;
        private TextView family_name_tv;
        private TextView content_tv;
        private RecyclerView pic_rcv;
        private StandardGSYVideoPlayer video_player;
        private LinearLayout original_ll;
        private TextView original_content_tv;
        private RecyclerView original_pic_rcv;
        private StandardGSYVideoPlayer original_video_player;
        private RelativeLayout current_rl;



        public FamilyDynamicHolder(View itemView) {
            super(itemView);
            // Each lookup returns null if the layout lacks that id; each cast assumes the view
            // class declared for the field.
            icon_iv = (ImageView) itemView.findViewById(R.id.icon_iv);
            nick_name_tv = (TextView) itemView.findViewById(R.id.nick_name_tv);
            family_name_tv = (TextView) itemView.findViewById(R.id.family_name_tv);
            more_tv = (ImageView) itemView.findViewById(R.id.more_tv);
            content_tv = (TextView) itemView.findViewById(R.id.content_tv);
            pic_rcv = (RecyclerView) itemView.findViewById(R.id.pic_rcv);
            video_player = (StandardGSYVideoPlayer) itemView.findViewById(R.id.video_player);
            original_ll = (LinearLayout) itemView.findViewById(R.id.original_ll);
            original_pic_rcv = (RecyclerView) itemView.findViewById(R.id.original_pic_rcv);
            original_content_tv = (TextView) itemView.findViewById(R.id.original_content_tv);
            original_video_player = (StandardGSYVideoPlayer) itemView.findViewById(R.id.original_video_player);
            current_rl = (RelativeLayout) itemView.findViewById(R.id.current_rl);
            tvDelete = (TextView) itemView.findViewById(R.id.tvDeleteArticle);
            tvSetTop = (TextView) itemView.findViewById(R.id.tvSetTop);
            linearBottom = (LinearLayout) itemView.findViewById(R.id.linearArticleManageBottom);



        }


    }
}
