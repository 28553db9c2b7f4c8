/*
 * Shows group search results in item_contact rows, using the row holder from GroupsAdapter. Each
 * row shows the group cover and chat name, and a tap opens a RongIM group conversation for that
 * room. The list is used as passed, so the caller updates it and notifies the adapter.
 */
package com.cylelix.jiaenterfaces.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.entity.SearchGroup;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class SearchGroupAdapter extends RecyclerView.Adapter<GroupsAdapter.GroupHolder> {
    private Context context;
    private List<SearchGroup> groups;
    private LayoutInflater inflater;

    public SearchGroupAdapter(Context context, List<SearchGroup> groups) {
        this.context = context;
        this.groups = groups;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public GroupsAdapter.GroupHolder onCreateViewHolder(
            @NonNull
                    ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_contact,parent,false);
        GroupsAdapter.GroupHolder holder = new GroupsAdapter.GroupHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(GroupsAdapter.GroupHolder holder, int position) {
        // Declared final so the click handler below opens the group bound to this row.
        final SearchGroup group = groups.get(position);
        String avatar = group.getCover();
        if (!TextUtils.isEmpty(avatar)) {
            // Covers that start with "http" (including "https") are used as they are. Anything
            // else is treated as a path under API_FILE, so "a/b.png" becomes API_FILE + "a/b.png".
            // A null or empty cover clears the avatar.
            String fileUrl = avatar.startsWith("http") ? avatar : APIConstance.API_FILE + avatar;
            ImageLoadUitls.loadHeaderImage(holder.imgAvatar,fileUrl);
        } else {
            // Clearing matters because holders are reused; without it, a row with no cover would
            // show the previous group's avatar.
            holder.imgAvatar.setImageDrawable(null);
        }
        holder.tvName.setText(group.getChatName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The room id is the conversation target and the chat name is its title.
                RongIM.getInstance().startConversation(context, Conversation.ConversationType.GROUP,group.getRoomId(),group.getChatName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // There are no header or footer rows; the count is the number of results.
        return groups.size();
    }
}
