// Stand-in for the RongCloud IM SDK: the receiver of push notifications. A broadcast with action
// ACTION_ARRIVED or ACTION_CLICKED carries a PushNotificationMessage (extra "message") and the
// PushType's name (extra "pushType"). When the app leaves a click unhandled, the conversation opens.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_ARRIVED = "io.rong.push.action.NOTIFICATION_ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.action.NOTIFICATION_CLICKED";

    /** The stand-in shows no system notification, whatever this returns. */
    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    /** false lets the kit open the conversation. */
    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage message = intent.getParcelableExtra("message");
        if (message == null) {
            return;
        }
        String typeName = intent.getStringExtra("pushType");
        PushType pushType = typeName == null ? PushType.RONG : PushType.valueOf(typeName);
        if (ACTION_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, pushType, message);
        } else if (ACTION_CLICKED.equals(intent.getAction())
                && !onNotificationMessageClicked(context, pushType, message)) {
            RongIM.getInstance().startConversation(context,
                    Conversation.ConversationType.fromName(message.getConversationType()),
                    message.getTargetId(), message.getTargetUserName());
        }
    }
}
