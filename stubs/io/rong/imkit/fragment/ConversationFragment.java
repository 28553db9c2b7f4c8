// Stand-in for the RongCloud IM SDK: the conversation screen, an androidx Fragment built in code:
// the messages of the conversation named by its uri (setUri, else the activity's intent data
// rong://<package>/conversation/<type>?targetId=..), the plugin bar, a text box and a send button.
// A long press offers the registered long-press entries, and "更多" when showMoreClickItem() is
// true: multi-select, with getMoreClickActions() in a bar below.
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongMessageItemLongClickActionManager;
import io.rong.imkit.actions.IClickActions;
import io.rong.imkit.mention.IMentionedInputListener;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imkit.widget.provider.MessageItemLongClickAction;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationFragment extends Fragment implements RongIMClient.StoreObserver {
    private Uri uri;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private ListView listView;
    private MessageListAdapter adapter;
    private RongExtension extension;
    private LinearLayout moreBar;
    private List<IPluginModule> plugins = new ArrayList<>();
    private MessageItemLongClickAction moreAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(context);
        adapter = new MessageListAdapter(context);
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        extension = new RongExtension(context);
        root.addView(extension);
        moreBar = new LinearLayout(context);
        moreBar.setVisibility(View.GONE);
        root.addView(moreBar);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RongIMClient.getInstance().addStoreObserver(this);
        if (showMoreClickItem()) {
            moreAction = new MessageItemLongClickAction.Builder().title("更多")
                    .actionListener(new MessageItemLongClickAction.MessageItemLongClickListener() {
                        @Override
                        public boolean onMessageItemLongClick(Context context, UIMessage message) {
                            enterMoreActionState(message);
                            return true;
                        }
                    }).build();
            RongMessageItemLongClickActionManager.getInstance().addMessageItemLongClickAction(moreAction);
        }
        extension.getSendButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        extension.getInputEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                IMentionedInputListener listener = RongMentionManager.getInstance().getMentionedInputListener();
                if (listener != null && conversationType == Conversation.ConversationType.GROUP
                        && count == 1 && s.charAt(start) == '@') {
                    listener.onMentionedInput(conversationType, targetId);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        if (uri == null && getActivity() != null && getActivity().getIntent() != null) {
            uri = getActivity().getIntent().getData();
        }
        load();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeStoreObserver(this);
        RongMessageItemLongClickActionManager.getInstance().removeMessageItemLongClickAction(moreAction);
        super.onDestroyView();
    }

    /** Shows the conversation rong://<package>/conversation/<type name>?targetId=... */
    public void setUri(Uri uri) {
        this.uri = uri;
        if (getView() != null) {
            load();
        }
    }

    private void load() {
        if (uri == null) {
            return;
        }
        conversationType = Conversation.ConversationType.fromName(uri.getLastPathSegment());
        targetId = uri.getQueryParameter("targetId");
        if (conversationType == null || targetId == null) {
            return;
        }
        plugins = RongExtensionManager.getInstance().getPluginModules(conversationType);
        extension.setConversation(this, conversationType, targetId, plugins);
        reload();
        long time = getActivity() == null ? 0 : getActivity().getIntent().getLongExtra("indexMessageTime", 0);
        List<UIMessage> shown = adapter.getMessages();
        int index = shown.size() - 1;
        for (int i = 0; time > 0 && i < shown.size(); i++) {
            if (shown.get(i).getMessage().getSentTime() >= time) {
                index = i;
                break;
            }
        }
        listView.setSelection(index);
    }

    /** Reads the conversation from the store again, keeping the UIMessages already shown. */
    private void reload() {
        final Map<Integer, UIMessage> shown = new HashMap<>();
        for (UIMessage uiMessage : adapter.getMessages()) {
            shown.put(uiMessage.getMessage().getMessageId(), uiMessage);
        }
        // Asks for the whole conversation in one call, while the kit's fragment loads the history
        // a page at a time as the list is scrolled up.
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, null, -1, Integer.MAX_VALUE,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        List<UIMessage> list = adapter.getMessages();
                        list.clear();
                        for (int i = messages.size() - 1; i >= 0; i--) {
                            UIMessage old = shown.get(messages.get(i).getMessageId());
                            list.add(old != null ? old : new UIMessage(messages.get(i)));
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
    }

    @Override
    public void onStoreChanged(Message added) {
        if (conversationType == null || getView() == null) {
            return;
        }
        if (added == null) {
            reload();
            return;
        }
        if (added.getConversationType() != conversationType || !targetId.equals(added.getTargetId())) {
            return;
        }
        if (added.getMessageDirection() == Message.MessageDirection.RECEIVE) {
            if (!shouldUpdateMessage(added, 0)) {
                return;
            }
            RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
        }
        adapter.getMessages().add(new UIMessage(added));
        adapter.notifyDataSetChanged();
        listView.setSelection(adapter.getCount() - 1);
    }

    private void sendText() {
        String text = extension.getInputEditText().getText().toString();
        if (conversationType == null || text.trim().isEmpty()) {
            return;
        }
        Message message = Message.obtain(targetId, conversationType, TextMessage.obtain(text));
        RongIM.getInstance().sendMessage(message, null, null, (IRongCallback.ISendMessageCallback) null);
        extension.getInputEditText().setText("");
    }

    /** Whether a received message joins the list; left is how many more follow it. */
    public boolean shouldUpdateMessage(Message message, int left) {
        return true;
    }

    public MessageListAdapter getMessageAdapter() {
        return adapter;
    }

    /** The actions of the multi-select bar; none of the kit's own. */
    public List<IClickActions> getMoreClickActions() {
        return new ArrayList<>();
    }

    /** Whether the long-press menu offers "更多" (multi-select). */
    public boolean showMoreClickItem() {
        return false;
    }

    public List<Message> getCheckedMessages() {
        List<Message> checked = new ArrayList<>();
        for (UIMessage uiMessage : adapter.getMessages()) {
            if (uiMessage.isChecked()) {
                checked.add(uiMessage.getMessage());
            }
        }
        return checked;
    }

    private void enterMoreActionState(UIMessage first) {
        first.setChecked(true);
        adapter.setSelectMode(true);
        moreBar.removeAllViews();
        for (final IClickActions action : getMoreClickActions()) {
            ImageView entry = new ImageView(getContext());
            entry.setImageDrawable(action.obtainDrawable(getContext()));
            entry.setPadding(24, 16, 24, 16);
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onClick(ConversationFragment.this);
                }
            });
            moreBar.addView(entry);
        }
        moreBar.setVisibility(View.VISIBLE);
        extension.setVisibility(View.GONE);
    }

    /** Leaves multi-select: nothing checked, the input bar back. */
    public void resetMoreActionState() {
        for (UIMessage uiMessage : adapter.getMessages()) {
            uiMessage.setChecked(false);
        }
        adapter.setSelectMode(false);
        moreBar.setVisibility(View.GONE);
        extension.setVisibility(View.VISIBLE);
    }

    /** true when the press only left multi-select. */
    public boolean onBackPressed() {
        if (adapter != null && adapter.isSelectMode()) {
            resetMoreActionState();
            return true;
        }
        return false;
    }

    /** Results reach the plugins of this conversation too. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (IPluginModule plugin : plugins) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }
}
