/*
 * Renders a circle-join request in the chat list. newView inflates a row and caches its views in a
 * ViewHolder set as the view's tag, and bindView takes that holder back to fill the row for each
 * message. getContentSummary builds the one-line summary text, and taps on the row do nothing.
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

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 圈子申请消息
 */
@ProviderTag(messageContent = CircleApplyMessage.class)
public class CircleApplyMessageProvider extends IContainerItemProvider.MessageProvider<CircleApplyMessage> {
    private Context context;

    @Override
    public void bindView(View view, int index, CircleApplyMessage content, UIMessage data) {
        //自定义View的绑定。
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Sent messages get the right-hand bubble and received ones the left, so a reused row must
        // have its background set again on every bind.
        if (data.getMessageDirection() == Message.MessageDirection.SEND) {//消息方向，自己发送的
            viewHolder.linearParent.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        } else {
            viewHolder.linearParent.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }

        viewHolder.applyName.setText(content.getApplyUserName());
        viewHolder.applyDesc.setText(content.getContent());
    }

    @Override
    public Spannable getContentSummary(CircleApplyMessage content) {
        // The summary is built from two fields: for example, applyUserName "A" and circleName "B"
        // give "A 申请加入圈子：B".
        return new SpannableString(content.getApplyUserName() + " 申请加入圈子：" + content.getCircleName());
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        this.context = context;
        View view;

        ViewHolder viewHolder = new ViewHolder();
        // The row is inflated without a parent. bindView casts the tag set below back to a
        // ViewHolder, so every view returned here must carry that tag.
        view = LayoutInflater.from(context).inflate(R.layout.item_apply_contact,null);
        viewHolder.applyName = (TextView) view.findViewById(R.id.textApplier);
        viewHolder.applyDesc = view.findViewById(R.id.textInstruction);

        viewHolder.linearParent = view.findViewById(R.id.linearParent);

        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void onItemClick(View view, int position, CircleApplyMessage content, UIMessage data) {
    }

    @Override
    public void onItemLongClick(View view, int position, CircleApplyMessage content, UIMessage data) {
        super.onItemLongClick(view, position, content, data);
    }

    /**
     * Caches the view lookups so that bindView does not call findViewById on each bind.
     */
    private class ViewHolder {
        TextView applyName;
        TextView applyDesc;

        LinearLayout linearParent;
    }
}
