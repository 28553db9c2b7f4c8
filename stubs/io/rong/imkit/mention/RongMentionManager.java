// Stand-in for the RongCloud IM SDK: keeps the app's mention listener for the conversation screen.
package io.rong.imkit.mention;

public class RongMentionManager {
    private static final RongMentionManager instance = new RongMentionManager();

    private IMentionedInputListener mentionedInputListener;

    public static RongMentionManager getInstance() {
        return instance;
    }

    public void setMentionedInputListener(IMentionedInputListener listener) {
        mentionedInputListener = listener;
    }

    public IMentionedInputListener getMentionedInputListener() {
        return mentionedInputListener;
    }
}
