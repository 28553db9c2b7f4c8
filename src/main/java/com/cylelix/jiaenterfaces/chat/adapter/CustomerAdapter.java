/*
 * Lists customers with avatar, nickname, formatted open date and a direct or indirect status
 * label. A tap on a row either sends an outer file to that customer in a private conversation or
 * opens their friend detail page, depending on sendFile. The customer list is kept as the given
 * reference, not copied.
 */
package com.cylelix.jiaenterfaces.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.entity.Customer;
import com.cylelix.jiaenterfaces.chat.ui.ContactActivity;
import com.cylelix.jiaenterfaces.chat.ui.FriendDetailActivity;
import com.cylelix.jiaenterfaces.utils.commen.DateUtil;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import io.rong.imlib.model.Conversation;

import java.util.List;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.GroupHolder> {

    private List<Customer> customers;

    private LayoutInflater inflater;

    private Context context;

    /**
     * Read when a row is clicked, not when it binds, so changing it affects rows already on
     * screen; the default false opens friend details.
     */
    private boolean sendFile;

    public CustomerAdapter(Context context, List<Customer> customers) {
        this.context = context;
        this.customers = customers;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_customer, parent, false);
        GroupHolder groupHolder = new GroupHolder(view);
        return groupHolder;
    }

    @Override
    public void onBindViewHolder(GroupHolder holder, int position) {
        Customer customer = customers.get(position);
        String portraitUrl = customer.getPortraitUrl();
        if (!TextUtils.isEmpty(portraitUrl)) {
            // Values starting with "http" are used as they are. Anything else is treated as a
            // server path and prefixed with API_FILE. An empty URL clears the avatar.
            ImageLoadUitls.loadHeaderImage(holder.imgAvatar, portraitUrl.startsWith("http") ? portraitUrl : APIConstance.API_FILE + customer.getPortraitUrl());
        } else {
            // Clearing the drawable stops a recycled holder from showing the previous customer's
            // avatar.
            holder.imgAvatar.setImageDrawable(null);
        }
        holder.tvName.setText(customer.getNickName());
        // The open time goes through DateUtil.formatGMTUnixTime with the pattern yyyy/MM/dd and is
        // placed into the text_open_face_date format string.
        holder.tvOpenDate.setText(String.format(context.getString(R.string.text_open_face_date), DateUtil.formatGMTUnixTime(customer.getOpenTime(), "yyyy/MM/dd")));
        // The flag arrives as a string, and a non-numeric value makes parseInt throw
        // NumberFormatException; 0 shows "间接" (indirect) and 1 shows "直接" (direct), each in its
        // own color.
        int flag = Integer.parseInt(customer.getFlag());
        if (flag == 0) {
            holder.tvStatus.setText("间接");
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.red_F89D4C));
        } else if (flag == 1) {
            holder.tvStatus.setText("直接");
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.red_FB5751));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendFile) {
                    // The context is cast to Activity here, so the adapter must be built with an
                    // Activity whenever sendFile can be true.
                    ContactActivity.sendOuterFile(customer.getUserId(), (Activity) context, Conversation.ConversationType.PRIVATE,
                            customer.getNickName());
                } else {
                    FriendDetailActivity.openFriendInfo(context, customer.getUserId());
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the shared list, so the caller must notify the adapter after
        // changing it.
        return customers.size();
    }


    public void setSendFile(boolean sendFile) {
        this.sendFile = sendFile;
    }


    public static class GroupHolder extends RecyclerView.ViewHolder {

        private EaseImageView imgAvatar;
        private TextView tvName, tvOpenDate, tvStatus;


        public GroupHolder(View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.imgAvatar);
            tvName = itemView.findViewById(R.id.tvName);
            tvOpenDate = itemView.findViewById(R.id.tvOpenDate);
            tvStatus = itemView.findViewById(R.id.tvStatus);

        }
    }
}
