/*
 * Renders a list of system notices for one notice sender, under a single header row. Position 0 is
 * the header, whose icon and caption are picked from senderId. Positions 1 and up show the
 * messages offset by one, filling date, title and reason from a JlpNoticeMessage. Tapping a notice
 * opens a screen chosen by senderId, and any exception during that dispatch is ignored.
 * setSenderId must be called before the list is bound, because both the header switch and the
 * click routing read it.
 */
package com.cylelix.jiaenterfaces.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.custommsg.JlpNoticeMessage;
import com.cylelix.jiaenterfaces.community.ui.FamilyServiceActivity;
import com.cylelix.jiaenterfaces.community.ui.GoodsProbationActivity;
import com.cylelix.jiaenterfaces.community.ui.ProductOrderDetailActivity;
import com.cylelix.jiaenterfaces.mine.ui.activity.SignInCalendarActivity;
import com.cylelix.jiaenterfaces.utils.commen.DateUtil;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Message> messages;
    private LayoutInflater inflater;
    /**
     * Sender id that selects both the header look and the tap destination. Switching on it while
     * it is null throws NullPointerException.
     */
    private String senderId;

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public NoticeAdapter(Context context, List<Message> messages) {
        this.context = context;
        this.messages = messages;
        this.inflater = LayoutInflater.from(this.context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull
                    ViewGroup parent, int viewType) {
        // Only position 0 gets view type 0 (see getItemViewType), so only the first row is a
        // header.
        if (viewType == 0) {
            View titleView = inflater.inflate(R.layout.item_system_notice_title, parent, false);
            return new NoticeTitleHolder(titleView);
        }
        View noticeView = inflater.inflate(R.layout.item_notification_list, parent, false);
        return new NotificationHolder(noticeView);
    }

    @Override
    public void onBindViewHolder(
            @NonNull
                    RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NoticeTitleHolder) {
            // These defaults match the cash-out case and are overwritten by whichever case
            // matches.
            int iconResId = R.drawable.icon_notice_cashout;
            int textResId = R.string.text_cash_out_apply;
            switch (senderId) {
                case "system-cashout-apply":
                    iconResId = R.drawable.icon_notice_cashout;
                    textResId = R.string.text_cash_out_apply;
                    break;
                case "system-certificate-apply":
                    iconResId = R.drawable.icon_notice_certificate;
                    textResId = R.string.text_certification_apply;
                    break;
                case "system-circle-apply":
                    iconResId = R.drawable.icon_notice_circle;
                    textResId = R.string.tab_circle;
                    break;
                case "system-feed-back":
                    iconResId = R.drawable.icon_notice_feedback;
                    textResId = R.string.text_feed_back;
                    break;
                case "system-open-family-face-push":
                    iconResId = R.drawable.icon_notice_openface;
                    textResId = R.string.text_notice;
                    break;
                case "system-family-service-push":
                    iconResId = R.drawable.icon_notice_family_service;
                    textResId = R.string.text_family_service;
                    break;
                case "system-sign-push":
                    iconResId = R.drawable.icon_notice_family_service;
                    textResId = R.string.text_sign_in_remind;
                    break;
                case "system-products-try-push":
                    iconResId = R.drawable.icon_notice_family_service;
                    textResId = R.string.text_good_try_use;
                    break;
                // The collage success and fail senders share the open-face icon and the generic
                // notice caption; they differ only in where a tap leads.
                case "system-collage-activity-fail-push":
                    iconResId = R.drawable.icon_notice_openface;
                    textResId = R.string.text_notice;
                    break;
                case "system-collage-activity-success-push":
                    iconResId = R.drawable.icon_notice_openface;
                    textResId = R.string.text_notice;
                    break;
                default:
                    // unknown sender: leave the title untouched
                    return;
            }
            NoticeTitleHolder titleHolder = (NoticeTitleHolder) holder;
            ImageLoadUitls.loadLocalResource(titleHolder.imgNoticeType, iconResId);
            titleHolder.tvNoticeType.setText(textResId);
        } else if (holder instanceof NotificationHolder) {
            // The header takes position 0, so position 1 maps to messages[0] and the last position
            // maps to the last message.
            final Message msg = messages.get(position - 1);
            MessageContent content = msg.getContent();
            // Messages of any other content type leave the row's text as it was inflated.
            if (content instanceof JlpNoticeMessage) {
                NotificationHolder notification = (NotificationHolder) holder;
                notification.tvNoticeDate.setText(DateUtil.formatUnixTime(msg.getSentTime(), "yyyy/MM/dd HH:mm"));
                notification.tvNoticeTitle.setText(((JlpNoticeMessage) content).getTitle());
                // A null or empty reason hides the description line. Visibility is set in both
                // branches, so a rebound row does not keep its previous state.
                if (TextUtils.isEmpty(((JlpNoticeMessage) content).getReason())) {
                    notification.tvNoticeDesc.setVisibility(View.GONE);
                } else {
                    notification.tvNoticeDesc.setVisibility(View.VISIBLE);
                    notification.tvNoticeDesc.setText(((JlpNoticeMessage) content).getReason());
                }
            }
            // The listener is attached even for content that is not a JlpNoticeMessage. The casts
            // inside then fail, and the catch below absorbs that.
            holder.itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Any exception here, such as a failed cast or a null extra, ends the
                            // tap silently without opening anything.
                            try {
                                // The first two senders are matched with equals and the later ones
                                // with endsWith, so a sender id carrying a prefix still reaches
                                // those later branches.
                                if (senderId.equals("system-family-service-push")) {
                                    String orderId = ((JlpNoticeMessage) msg.getContent()).getExtra().getOrderId();
                                    // A null or empty order id opens nothing.
                                    if (!TextUtils.isEmpty(orderId)) {
                                        ProductOrderDetailActivity.startProductDetail(context, orderId);
                                    }
                                } else if (senderId.equals("system-sign-push")) {
                                    SignInCalendarActivity.open(context);
                                } else if (senderId.endsWith("system-products-try-push")) {
                                    JlpNoticeMessage message = (JlpNoticeMessage) msg.getContent();
                                    // In this branch, only a notice without an extra opens the
                                    // goods probation list.
                                    if (message.getExtra() == null) {
                                        GoodsProbationActivity.open(context);
                                    } else {
                                        String goodsTryType = message.getExtra().getGoodsTryType();
                                        if (goodsTryType.equals("1")) {
                                        }
                                    }
                                } else if (senderId.endsWith("system-collage-activity-success-push")) {
                                    // Success and failure both open FamilyServiceActivity; success
                                    // goes through the overload that takes two flags.
                                    FamilyServiceActivity.open(context, false, true);
                                } else if (senderId.endsWith("system-collage-activity-fail-push")) {
                                    FamilyServiceActivity.open(context);
                                }
                            } catch (Exception ex) {
                                //Swallow
                            }
                        }
                    }
            );
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty message list still shows the title row.
        return messages.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type: 0 selects the header holder, and each later row
        // gets a notification holder. RecyclerView keeps its pools per type, so it does not reuse
        // those holders at other positions.
        return position;
    }

    /**
     * Non-static inner holders that keep only the view references, looked up once at creation.
     */
    public class NoticeTitleHolder extends RecyclerView.ViewHolder {
        private EaseImageView imgNoticeType;
        private TextView      tvNoticeType;

        public NoticeTitleHolder(View itemView) {
            super(itemView);
            this.imgNoticeType = itemView.findViewById(R.id.imgNoticeType);
            this.tvNoticeType = itemView.findViewById(R.id.tvNoticeType);
        }
    }

    public class NotificationHolder extends RecyclerView.ViewHolder {
        private TextView tvNotice;
        private TextView tvNoticeDate;
        private TextView tvNoticeTitle;
        private TextView tvNoticeDesc;

        public NotificationHolder(View itemView) {
            super(itemView);
            this.tvNotice = itemView.findViewById(R.id.tvNotice);
            // Holder field names differ from the layout ids: tvNoticeDate, tvNoticeTitle and
            // tvNoticeDesc read tvDate, tvTitle and tvReason.
            this.tvNoticeDate = itemView.findViewById(R.id.tvDate);
            this.tvNoticeTitle = itemView.findViewById(R.id.tvTitle);
            this.tvNoticeDesc = itemView.findViewById(R.id.tvReason);
        }
    }

}
