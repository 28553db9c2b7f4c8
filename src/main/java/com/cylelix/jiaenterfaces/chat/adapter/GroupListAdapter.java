/*
 * Shows group conversations by title, and tapping a row opens that group chat through RongIM using
 * the conversation's target id. The adapter keeps its own list, filled by setConversations. It
 * also stores a share text and a file URI that callers set and read.
 */
package com.cylelix.jiaenterfaces.chat.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.FriendListViewHoder> {
    /**
     * Starts empty, so the item count is 0 until setConversations is called.
     */
    private List<Conversation> conversations = new ArrayList<>();

    private String shareText;
    private Uri fileUri;

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public Uri getFileUri() {
        return fileUri;
    }

    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri;
    }

    private Context context;

    public GroupListAdapter(Context context) {
        this.context = context;
    }


    @Override
    public FriendListViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_group_list_item, parent, false);
        return new FriendListViewHoder(view);
    }

    @Override
    public void onBindViewHolder(FriendListViewHoder hoder, int position) {
        // Declared final so the click listener below can capture it.
        final Conversation conversation = conversations.get(position);
        hoder.mTxtName.setText(conversation.getConversationTitle());
        hoder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat is always opened as a GROUP conversation, whatever type the stored
                // Conversation carries.
                RongIM.getInstance().startConversation(context, Conversation.ConversationType.GROUP, conversation.getTargetId(), conversation.getConversationTitle());
            }
        });
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    /**
     * Replaces the contents with the given elements, so later changes to the caller's list are not
     * seen; a null argument makes addAll throw NullPointerException.
     */
    public void setConversations(List<Conversation> conversations) {
        this.conversations.clear();
        this.conversations.addAll(conversations);
    }

    public class FriendListViewHoder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView mTxtName;

        public FriendListViewHoder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_avatar);
            mTxtName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
