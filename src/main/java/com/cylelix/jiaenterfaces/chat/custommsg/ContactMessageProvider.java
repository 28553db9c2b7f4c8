/*
 * Renders a contact card in the chat list. newView inflates the same row layout the circle request
 * uses and caches its views in a ViewHolder tag, and bindView fills the avatar, name and signature
 * from the ContactMessage. Tapping the card opens the detail screen for the card's friendId, and
 * the summary is a fixed label.
 */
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
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 名片消息
 */
@ProviderTag(messageContent = ContactMessage.class)
public class ContactMessageProvider extends IContainerItemProvider.MessageProvider<ContactMessage> {
    private Context context;

    @Override
    public void bindView(View view, int index, ContactMessage content, UIMessage data) {
        //自定义View的绑定。
        ViewHolder viewHolder = (ViewHolder) view.getTag();

        // Unlike the circle request, this provider never changes the row's background by message
        // direction.
        ImageLoadUitls.loadHeaderImage(viewHolder.imgAvatar,content.getImgUrl());
        viewHolder.applyName.setText(content.getFriendName());
        viewHolder.applyDesc.setText(content.getInstruction());
    }

    @Override
    public Spannable getContentSummary(ContactMessage content) {
        // The text is fixed, so the summary never shows whose card was shared.
        return new SpannableString("【名片信息】");
    }

    @Override
    public void onItemClick(View view, int position, ContactMessage content, UIMessage data) {
        //跳转到详情页
        FriendDetailActivity.openFriendInfo(view.getContext(),content.getFriendId());
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        this.context = context;
        View view;

        ViewHolder viewHolder = new ViewHolder();
        view = LayoutInflater.from(context).inflate(R.layout.item_apply_contact,null);
        viewHolder.applyName = (TextView) view.findViewById(R.id.textApplier);
        viewHolder.applyDesc = view.findViewById(R.id.textInstruction);
        viewHolder.imgAvatar = view.findViewById(R.id.imgAvatar);

        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void onItemLongClick(View view, int position, ContactMessage content, UIMessage data) {
        super.onItemLongClick(view, position, content, data);
    }

    private class ViewHolder {
        TextView applyName;
        TextView applyDesc;

        LinearLayout linearParent;

        /**
         * 用户头像
         */
        EaseImageView imgAvatar;
    }
}
