/*
 * Handles JlpNoticeMessage items in the conversation list. It supplies the title as the summary.
 * When the notice is tapped inside the family-service system conversation, it opens the order
 * detail page for the order id carried in the message's extra data.
 */
package com.cylelix.jiaenterfaces.chat.custommsg;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylelix.jiaenterfaces.community.ui.ProductOrderDetailActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = JlpNoticeMessage.class)
public class JlpNotificationProvider extends IContainerItemProvider.MessageProvider<JlpNoticeMessage> {
    private Context context;

    @Override
    public void bindView(View view, int i, JlpNoticeMessage content, UIMessage message) {

    }

    @Override
    public Spannable getContentSummary(JlpNoticeMessage content) {
        // The title alone is shown as the conversation-list summary.
        return new SpannableString(content.getTitle());
    }

    @Override
    public void onItemClick(View view, int i, JlpNoticeMessage content, UIMessage message) {
        // 系统通知
        if (message.getTargetId().equals("system-family-service-push")) {
            JlpNoticeMessage.ExtraMessage extra = content.getExtra();
            // A notice decoded without "extra" has a null ExtraMessage, so the tap does nothing.
            if (extra != null) {
                String orderId = extra.getOrderId();
                ProductOrderDetailActivity.startProductDetail(view.getContext(), orderId);
            }
        }
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        return null;
    }

    @Override
    public void onItemLongClick(View view, int i, JlpNoticeMessage jlpNoticeMessage, UIMessage message) {
        // Long press keeps the kit's default handling.
        super.onItemLongClick(view, i, jlpNoticeMessage, message);
    }

    private class ViewHolder {
        public TextView tvTitle;
        public TextView tvReason;
    }
}
