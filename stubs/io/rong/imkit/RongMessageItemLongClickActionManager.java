// Stand-in for the RongCloud IM SDK: keeps the long-press menu entries and shows the menu.
package io.rong.imkit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.MessageItemLongClickAction;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongMessageItemLongClickActionManager {
    private static final RongMessageItemLongClickActionManager instance = new RongMessageItemLongClickActionManager();

    /**
     * Starts empty in this stub, while the kit's manager fills this list with its own entries,
     * such as copy and delete, when IMKit starts; here only entries the app adds are offered.
     */
    private final List<MessageItemLongClickAction> actions = new CopyOnWriteArrayList<>();

    public static RongMessageItemLongClickActionManager getInstance() {
        return instance;
    }

    public void addMessageItemLongClickAction(MessageItemLongClickAction action) {
        if (action != null && !actions.contains(action)) {
            actions.add(action);
        }
    }

    public void removeMessageItemLongClickAction(MessageItemLongClickAction action) {
        actions.remove(action);
    }

    /** The entries whose filter takes this message, in the order they were added. */
    public List<MessageItemLongClickAction> getMessageItemLongClickActions(UIMessage message) {
        List<MessageItemLongClickAction> offered = new ArrayList<>();
        for (MessageItemLongClickAction action : actions) {
            if (action.filter(message)) {
                offered.add(action);
            }
        }
        return offered;
    }

    /** Opens the menu for a message; picking an entry runs its listener. */
    public void showMenu(final Context context, final UIMessage message) {
        final List<MessageItemLongClickAction> offered = getMessageItemLongClickActions(message);
        if (offered.isEmpty()) {
            return;
        }
        String[] titles = new String[offered.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = offered.get(i).getTitle(context);
        }
        new AlertDialog.Builder(context).setItems(titles, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MessageItemLongClickAction.MessageItemLongClickListener listener = offered.get(which).getListener();
                if (listener != null) {
                    listener.onMessageItemLongClick(context, message);
                }
            }
        }).show();
    }
}
