// Stand-in for the RongCloud IM SDK: keeps the app's mention listener for the conversation screen.
package io.rong.imkit.mention;

public class RongMentionManager {
    private static final RongMentionManager instance = new RongMentionManager();

    private IMentionedInputListener mentionedInputListener;
    private java.lang.ref.WeakReference<android.widget.EditText> input;

    public static RongMentionManager getInstance() {
        return instance;
    }

    public void setMentionedInputListener(IMentionedInputListener listener) {
        mentionedInputListener = listener;
    }

    public IMentionedInputListener getMentionedInputListener() {
        return mentionedInputListener;
    }

    /** The input box where the "@" that asked for a member was typed. */
    public void setInput(android.widget.EditText editText) {
        input = new java.lang.ref.WeakReference<>(editText);
    }

    /** Completes the pending "@" in that input box with the member's name. */
    public void mentionMember(io.rong.imlib.model.UserInfo userInfo) {
        android.widget.EditText editText = input == null ? null : input.get();
        if (editText != null && userInfo != null) {
            editText.append(userInfo.getName() + " ");
        }
    }
}
