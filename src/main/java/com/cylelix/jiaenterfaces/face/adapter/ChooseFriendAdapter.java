/*
 * Lists friends as selectable rows, each with a circular avatar and a display name. Each row reads
 * its entry from the list given to the constructor. The friend remark is shown when present, and
 * the general name otherwise. Tapping a row hands that row's bean straight to the click listener.
 * The adapter itself does no selection tracking, so the listener decides what a tap means.
 */
package com.cylelix.jiaenterfaces.face.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.face.entity.FriendsAndFocusBean;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;

import java.util.ArrayList;
import java.util.List;

public class ChooseFriendAdapter extends RecyclerView.Adapter<ChooseFriendAdapter.ViewHolder> {
    private Context context;
    private List<FriendsAndFocusBean.NormalFriendLists> columnsBeans;
    private FriendClickListener friendClickListener;
    private List<FriendsAndFocusBean.NormalFriendLists> selectBeans = new ArrayList<>();

    /**
     * Stores the list by reference, so the row count follows whatever the caller later puts in it,
     * once the caller notifies.
     */
    public ChooseFriendAdapter(Context context, List<FriendsAndFocusBean.NormalFriendLists> columnsBeans, FriendClickListener columnsClickListener) {
        this.context = context;
        this.columnsBeans = columnsBeans;
        this.friendClickListener = columnsClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_friend, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        FriendsAndFocusBean.NormalFriendLists bean = columnsBeans.get(i);
        ImageLoadUitls.loadCycleImage(viewHolder.friend_icon_iv, bean.getPortraitUrl());
        if(TextUtils.isEmpty(bean.getFriendRemark())){
            viewHolder.friend_name_tv.setText(bean.getNames());
        }else {
            viewHolder.friend_name_tv.setText(bean.getFriendRemark());
        }
        // The lambda captures the bean bound at this moment, so a recycled row reports whichever
        // friend it currently shows.
        viewHolder.itemView.setOnClickListener(v -> {
            friendClickListener.OnFriendClick(bean);
        });
    }

    @Override
    public int getItemCount() {
        return columnsBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatCheckBox check_iv;
        private TextView friend_name_tv;
        private ImageView friend_icon_iv;

        public ViewHolder(View itemView) {
            super(itemView);
            check_iv = itemView.findViewById(R.id.check_iv);
            friend_name_tv = itemView.findViewById(R.id.friend_name_tv);
            friend_icon_iv = itemView.findViewById(R.id.friend_icon_iv);
        }
    }

    /**
     * Receives the tapped friend entry, not its position.
     */
    public interface FriendClickListener {
        void OnFriendClick(FriendsAndFocusBean.NormalFriendLists bean);
    }
}
