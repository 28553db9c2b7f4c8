// Stand-in for the RongCloud IM SDK: told when the user types "@" in a group conversation.
package io.rong.imkit.mention;

import io.rong.imlib.model.Conversation;

public interface IMentionedInputListener {
    /** true when the app picks the member itself. */
    boolean onMentionedInput(Conversation.ConversationType conversationType, String targetId);
}
