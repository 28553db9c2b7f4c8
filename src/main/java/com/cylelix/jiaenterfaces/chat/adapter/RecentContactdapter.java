/*
 * Adapter for a list of recent RongIM conversations, drawn with activity_group_list_item rows. The
 * adapter owns its conversation list: setConversations copies entries into it, and the row count
 * follows that list. A file Uri and share text can be stored on the adapter for the caller.
 * setConversations does not notify, so the caller must call a notify method after it.
 */
package com.cylelix.jiaenterfaces.chat.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class RecentContactdapter extends RecyclerView.Adapter<RecentContactdapter.FriendListViewHoder> {
    /**
     * Starts empty, so the count is 0 until setConversations runs.
     */
    private List<Conversation> conversations = new ArrayList<>();
    private Uri fileUri;

    public Uri getFileUri() {
        return fileUri;
    }

    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri;
    }

    private Context            context;

    public RecentContactdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public FriendListViewHoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_group_list_item, parent, false);
        FriendListViewHoder holder = new FriendListViewHoder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull FriendListViewHoder holder, final int position) {

    }


    @Override
    public int getItemCount() {
        return conversations.size();
    }

    public class FriendListViewHoder extends RecyclerView.ViewHolder {
        private ImageView image;
        private ImageView xing_icon_iv;
        private TextView  mTxtName;

        public FriendListViewHoder(View item) {
            super(item);
            image = item.findViewById(R.id.img_avatar);
            mTxtName = item.findViewById(R.id.tv_name);
            xing_icon_iv = item.findViewById(R.id.xing_icon_iv);
        }
    }

    private String shareText;

    public void setText(String shareText) {
        this.shareText = shareText;
    }

    public void setConversations(List<Conversation> list) {
        // Clear followed by addAll replaces the contents, so later changes to the passed list do
        // not reach the adapter. A null list makes addAll throw NullPointerException.
        this.conversations.clear();
        this.conversations.addAll(list);
    }
}
