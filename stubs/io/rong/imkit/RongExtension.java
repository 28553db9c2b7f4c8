// Stand-in for the RongCloud IM SDK: the conversation screen's input bar: the plugins of the
// extension modules, a text box and a send button.
package io.rong.imkit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class RongExtension extends LinearLayout {
    private final LinearLayout pluginBar;
    private final EditText inputEditText;
    private final Button sendButton;
    private Conversation.ConversationType conversationType;
    private String targetId;

    public RongExtension(Context context) {
        super(context);
        setOrientation(VERTICAL);
        pluginBar = new LinearLayout(context);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(pluginBar);
        addView(scroll);
        LinearLayout inputRow = new LinearLayout(context);
        inputEditText = new EditText(context);
        sendButton = new Button(context);
        sendButton.setText("发送");
        inputRow.addView(inputEditText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputRow.addView(sendButton);
        addView(inputRow);
    }

    /** Shows one entry per plugin; a click runs the plugin's onClick with the fragment and this bar. */
    public void setConversation(final Fragment fragment, Conversation.ConversationType type, String targetId,
                                List<IPluginModule> plugins) {
        this.conversationType = type;
        this.targetId = targetId;
        pluginBar.removeAllViews();
        for (final IPluginModule plugin : plugins) {
            TextView entry = new TextView(getContext());
            entry.setText(plugin.obtainTitle(getContext()));
            entry.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(getContext()), null, null);
            entry.setPadding(16, 8, 16, 8);
            entry.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    plugin.onClick(fragment, RongExtension.this);
                }
            });
            pluginBar.addView(entry);
        }
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public EditText getInputEditText() {
        return inputEditText;
    }

    public Button getSendButton() {
        return sendButton;
    }
}
