/*
 * Lists circles in item_my_circles rows, each showing the avatar, name and member, topic and
 * dynamic counts; a tap opens the circle's dynamics screen. The layout also holds a create-circle
 * entry and a join button, which this adapter always hides. Optional status, type and price
 * markers are shown according to the bean's fields. Every visibility is set on each bind, so a
 * reused holder never keeps the previous circle's markers.
 */
package com.cylelix.jiaenterfaces.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.circle.entry.CycleBean;
import com.cylelix.jiaenterfaces.circle.ui.CircleDynamicActivity;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import java.util.List;

public class TACircleAdapter extends RecyclerView.Adapter<TACircleAdapter.CircleHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<CycleBean.ListBean> circles;

    public TACircleAdapter(Context context, List<CycleBean.ListBean> circles) {
        this.context = context;
        this.circles = circles;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public CircleHolder onCreateViewHolder(
            @NonNull
                    ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_my_circles, parent, false);
        CircleHolder holder = new CircleHolder(root);
        return holder;
    }

    @Override
    public int getItemCount() {
        return circles.size();
    }

    @Override
    public void onBindViewHolder(CircleHolder holder, int position) {
        // Final so the tap handler opens the circle bound to this row.
        final CycleBean.ListBean circle = circles.get(position);
        // Shows the circle content and hides the create entry, because every row here is an
        // existing circle.
        holder.linearContent.setVisibility(View.VISIBLE);
        holder.tvCreateCircle.setVisibility(View.GONE);
        // The avatar address is API_FILE followed by the circle's url field exactly as stored.
        ImageLoadUitls.loadHeaderImage(holder.imgCircleAvatar, APIConstance.API_FILE + circle.getUrl());
        holder.tvCircleName.setText(circle.getName());
        // Each count is placed into a string resource template with String.format, so the
        // template's placeholder must fit the getter's type.
        holder.tvCircleMember.setText(String.format(context.getString(R.string.text_circle_member_count), circle.getMembers()));
        holder.tvCircleTopics.setText(String.format(context.getString(R.string.text_circle_topic_count), circle.getTowntalks()));
        holder.tvDynamics.setText(String.format(context.getString(R.string.text_dynamic_count), circle.getDynamics()));
        // Reset first; the status icon appears again only for the statuses checked below.
        holder.imgCircleStatus.setVisibility(View.GONE);
        holder.tvJoinCircle.setVisibility(View.GONE);
        int circleStatus = circle.getStatus();
        // Status 2 or 3 shows the forbidden icon; any other status leaves it hidden.
        if (circleStatus == 2 || circleStatus == 3) {
            holder.imgCircleStatus.setVisibility(View.VISIBLE);
            holder.imgCircleStatus.setImageResource(R.drawable.icon_circle_status_forbidden);
        }
        // Category 2 shows the type icon; any other category hides it.
        if (circle.getCategory() == 2) {
            holder.imgCircleType.setVisibility(View.VISIBLE);
        } else {
            holder.imgCircleType.setVisibility(View.GONE);
        }
        // Only an isCharge value of 1 shows a price; for example, a money of 99 gives the text "￥
        // 99/年".
        if (circle.getIsCharge() == 1) {
            holder.tvCirclePrice.setVisibility(View.VISIBLE);
            holder.tvCirclePrice.setText("￥ " + circle.getMoney() + "/年");
        } else {
            holder.tvCirclePrice.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the circle id and name to the dynamics screen.
                CircleDynamicActivity.open(context, circle.getId(), circle.getName());

            }
        });

    }

    /**
     * Holds the row views, looked up once; the status icon comes from the id imgCircleStaus.
     */
    public static class CircleHolder extends RecyclerView.ViewHolder {
        private LinearLayout  linearContent;
        private TextView      tvCreateCircle;
        private EaseImageView imgCircleAvatar;
        private TextView      tvCircleName;
        private TextView      tvCircleMember;
        private TextView      tvCircleTopics;
        private TextView      tvDynamics;
        private TextView      tvJoinCircle;
        private TextView      tvCirclePrice;
        private ImageView     imgCircleStatus;
        private ImageView     imgCircleType;

        public CircleHolder(View itemView) {
            super(itemView);
            this.linearContent = itemView.findViewById(R.id.linearContent);
            this.tvCreateCircle = itemView.findViewById(R.id.tvCreateCircle);
            this.imgCircleAvatar = itemView.findViewById(R.id.imgCircleAvatar);
            this.tvCircleName = itemView.findViewById(R.id.tvCircleName);
            this.tvCircleMember = itemView.findViewById(R.id.tvMemberCount);
            this.tvCircleTopics = itemView.findViewById(R.id.tvTopicCount);
            this.tvDynamics = itemView.findViewById(R.id.tvDynamicCount);
            this.tvJoinCircle = itemView.findViewById(R.id.tvJoinCircle);
            this.tvCirclePrice = itemView.findViewById(R.id.tvCirclePrice);
            this.imgCircleStatus = itemView.findViewById(R.id.imgCircleStaus);
            this.imgCircleType = itemView.findViewById(R.id.imgCircleType);
        }
    }
}
