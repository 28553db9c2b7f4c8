// Stand-in for the RongCloud IM SDK: the providers that make and fill a message's view.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.RongMessageItemLongClickActionManager;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider<T> {
    View newView(Context context, ViewGroup group);

    /** Shows one content class, named by the subclass's @ProviderTag. */
    abstract class MessageProvider<T extends MessageContent> implements IContainerItemProvider<T> {
        public abstract void bindView(View view, int position, T content, UIMessage message);

        /** The one line the conversation list shows for the content. */
        public abstract Spannable getContentSummary(T content);

        public abstract void onItemClick(View view, int position, T content, UIMessage message);

        /** By default opens the long-press menu (RongMessageItemLongClickActionManager). */
        public void onItemLongClick(View view, int position, T content, UIMessage message) {
            RongMessageItemLongClickActionManager.getInstance().showMenu(view.getContext(), message);
        }
    }
}
