package com.cylelix.jiaenterfaces.chat.custommsg;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.ui.FriendDetailActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * Ties this provider to FriendApplyMessage, so the kit uses it for every friend-request message.
 */
@ProviderTag(messageContent = FriendApplyMessage.class)
public class FriendApplyMessageProvider extends IContainerItemProvider.MessageProvider<FriendApplyMessage> {
    private Context context;

    @Override
    public void bindView(View view, int i, FriendApplyMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Sent messages get the right-hand bubble and received ones the left-hand bubble. Both
        // cases are set so a recycled view does not keep the wrong side.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.linearParent.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        } else {
            holder.linearParent.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }
        holder.applyName.setText(content.getFriendName());
        holder.applyDesc.setText(content.getInstruction());
    }

    @Override
    public Spannable getContentSummary(FriendApplyMessage friendApplyMessage) {
        // The conversation-list summary is the applicant's name followed by a fixed request
        // phrase.
        return new SpannableString(friendApplyMessage.getFriendName() + " 请求加您为好友");
    }

    @Override
    public void onItemClick(View view, int i, FriendApplyMessage content, UIMessage message) {
        // The profile screen is opened by the friendId carried in the message.
        FriendDetailActivity.openFriendInfo(view.getContext(), content.getFriendId());
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        this.context = context;
        ViewHolder holder = new ViewHolder();
        // Inflated without a parent; the list attaches the view later.
        View view = LayoutInflater.from(context).inflate(R.layout.item_apply_contact, null);
        holder.applyName = (TextView) view.findViewById(R.id.textApplier);
        holder.applyDesc = (TextView) view.findViewById(R.id.textInstruction);
        holder.linearParent = (LinearLayout) view.findViewById(R.id.linearParent);
        view.setTag(holder);
        return view;
    }

    @Override
    public void onItemLongClick(View view, int i, FriendApplyMessage friendApplyMessage, UIMessage message) {
        // Long press keeps the kit's default behaviour.
        super.onItemLongClick(view, i, friendApplyMessage, message);
    }

    private class ViewHolder {
        public TextView applyName;
        public TextView applyDesc;
        public LinearLayout linearParent;
    }
}
