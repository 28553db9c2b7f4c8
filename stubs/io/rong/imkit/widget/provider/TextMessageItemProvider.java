// Stand-in for the RongCloud IM SDK: the kit's own provider for text messages (registered by
// RongIM.init). Links in the text go to the app's ConversationClickListener.onMessageLinkClick,
// and open in a browser when it leaves them.
package io.rong.imkit.widget.provider;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

@ProviderTag(messageContent = TextMessage.class)
public class TextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        TextView view = new TextView(context);
        view.setPadding(16, 16, 16, 16);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }

    /** Shows the message's replacement text when it has one (UIMessage.setTextMessageContent). */
    @Override
    public void bindView(View view, int position, TextMessage content, UIMessage message) {
        CharSequence text = message.getTextMessageContent() != null ? message.getTextMessageContent() : content.getContent();
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Linkify.addLinks(spannable, Linkify.WEB_URLS);
        for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            spannable.setSpan(new LinkSpan(span.getURL(), message.getMessage()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) view).setText(spannable);
    }

    @Override
    public Spannable getContentSummary(TextMessage content) {
        return new SpannableString(content.getContent() == null ? "" : content.getContent());
    }

    @Override
    public void onItemClick(View view, int position, TextMessage content, UIMessage message) {
    }

    private static class LinkSpan extends ClickableSpan {
        private final String link;
        private final Message message;

        LinkSpan(String link, Message message) {
            this.link = link;
            this.message = message;
        }

        @Override
        public void onClick(View widget) {
            Context context = widget.getContext();
            RongIM.ConversationClickListener listener = RongIM.getInstance().getConversationClickListener();
            if (listener != null && listener.onMessageLinkClick(context, link, message)) {
                return;
            }
            // When no listener takes the link, it goes to any app that handles ACTION_VIEW and is
            // dropped if none does; the SDK's provider opens the kit's own web view screen
            // instead.
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            } catch (ActivityNotFoundException e) {
                // no browser on this device
            }
        }
    }
}
