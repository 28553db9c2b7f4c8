/*
 * Lists tag groups in item_view_permission rows, showing each tag's name and its member nicknames
 * joined by commas. The row checkbox is hidden. A tap hands the tag to the TagListener set through
 * setListener, which must be set before any tap, or the click throws NullPointerException.
 */
package com.cylelix.jiaenterfaces.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.entity.TagGroup;

import java.util.List;

public class TagGroupAdapter extends RecyclerView.Adapter<TagGroupAdapter.TagHolder> {
    private List<TagGroup> tagGroups;
    private LayoutInflater inflater;
    private Context        context;

    private TagListener listener;

    public TagGroupAdapter(Context context, List<TagGroup> tagGroups) {
        this.context = context;
        this.tagGroups = tagGroups;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public TagHolder onCreateViewHolder(
            @NonNull
                    ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.item_view_permission, parent, false);
        TagHolder holder = new TagHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(TagHolder holder, int position) {
        final TagGroup tag = tagGroups.get(position);
        // Hidden on every bind because rows here are tapped, not checked.
        holder.checkBox.setVisibility(View.GONE);
        holder.tvTagName.setText(tag.getName());
        //拼接标签中的成员
        List<String> members = tag.getNickNames();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < members.size(); i++) {
            // The comma goes in only once the builder holds text, so ["A", "B", "C"] gives
            // "A,B,C". A leading empty name adds no comma, so ["", "B"] gives "B".
            if (sb.length() != 0) {
                sb.append(",");
            }
            sb.append(members.get(i));
        }
        holder.tvTagMembers.setText(sb.toString());
        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole tag is passed back; the adapter does no selection itself.
                        listener.onTagClick(tag);
                    }
                }
        );
    }


    @Override
    public int getItemCount() {
        return tagGroups.size();
    }

    public interface TagListener {
        void onTagClick(TagGroup tag);
    }

    public void setListener(TagListener listener) {
        this.listener = listener;
    }

    /**
     * Maps tvName to the tag name and tvDesc to the member list.
     */
    public static class TagHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private TextView tvTagName;
        private TextView tvTagMembers;

        public TagHolder(View itemView) {
            super(itemView);
            this.checkBox = itemView.findViewById(R.id.checkBox);
            this.tvTagName = itemView.findViewById(R.id.tvName);
            this.tvTagMembers = itemView.findViewById(R.id.tvDesc);
        }
    }
}
