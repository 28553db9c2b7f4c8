// Stand-in for the RongCloud IM SDK: an entry of the menu a long press on a message opens.
package io.rong.imkit.widget.provider;

import android.content.Context;

import io.rong.imkit.model.UIMessage;

public class MessageItemLongClickAction {
    public interface Filter {
        /** true when the entry is offered for this message. */
        boolean filter(UIMessage message);
    }

    public interface MessageItemLongClickListener {
        boolean onMessageItemLongClick(Context context, UIMessage message);
    }

    private String title;
    private int titleResId;
    private Filter filter;
    private MessageItemLongClickListener listener;

    public String getTitle(Context context) {
        return title != null ? title : context.getString(titleResId);
    }

    public boolean filter(UIMessage message) {
        return filter == null || filter.filter(message);
    }

    public MessageItemLongClickListener getListener() {
        return listener;
    }

    public static class Builder {
        private final MessageItemLongClickAction action = new MessageItemLongClickAction();

        public Builder title(String title) {
            action.title = title;
            return this;
        }

        public Builder titleResId(int titleResId) {
            action.titleResId = titleResId;
            return this;
        }

        public Builder showFilter(Filter filter) {
            action.filter = filter;
            return this;
        }

        public Builder actionListener(MessageItemLongClickListener listener) {
            action.listener = listener;
            return this;
        }

        /**
         * This Builder has no priority setter, unlike the SDK's, which orders the long-press menu
         * by priority.
         */
        public MessageItemLongClickAction build() {
            return action;
        }
    }
}
