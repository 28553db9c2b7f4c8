// Stand-in for the RongCloud IM SDK: the conversation list, an androidx Fragment built in code. Each
// row shows the title, the latest message's summary and the unread count; a click goes to the app's
// ConversationListBehaviorListener, else opens the conversation. When the app has a layout named
// rong_conversation_list, the list is shown inside its view with id rong_conversation_list.
package io.rong.imkit.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment implements RongIMClient.StoreObserver {
    private static final String HOST_LAYOUT = "rong_conversation_list";

    private final List<UIConversation> conversations = new ArrayList<>();
    private final ConversationAdapter adapter = new ConversationAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        String hostLayout = getHostLayoutName();
        int layoutId = hostLayout == null ? 0
                : context.getResources().getIdentifier(hostLayout, "layout", context.getPackageName());
        if (layoutId == 0) {
            return listView;
        }
        View host = inflater.inflate(layoutId, container, false);
        ViewGroup slot = host.findViewById(context.getResources().getIdentifier(hostLayout, "id", context.getPackageName()));
        slot.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return host;
    }

    /** The app layout that holds the list, or null to show the list alone. */
    String getHostLayoutName() {
        return HOST_LAYOUT;
    }

    /** The types listed; all when empty. */
    protected Conversation.ConversationType[] getConversationTypes() {
        return new Conversation.ConversationType[0];
    }

    protected <T extends View> T findViewById(View view, int id) {
        return view.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RongIMClient.getInstance().addStoreObserver(this);
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeStoreObserver(this);
        super.onDestroyView();
    }

    @Override
    public void onStoreChanged(Message added) {
        if (getView() != null) {
            refresh();
        }
    }

    void refresh() {
        conversations.clear();
        for (Conversation conversation : RongIMClient.getInstance().getConversationList(getConversationTypes())) {
            String title = conversation.getConversationTitle();
            if (title == null || title.isEmpty()) {
                title = RongIM.getInstance().getConversationTitle(conversation.getConversationType(), conversation.getTargetId());
            }
            conversations.add(new UIConversation(conversation, title));
        }
        adapter.notifyDataSetChanged();
    }

    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public UIConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final UIConversation conversation = conversations.get(position);
            final Context context = parent.getContext();
            // Rows in this stub have no portrait and no time of the latest message, both of which
            // the kit's list rows show.
            LinearLayout row = new LinearLayout(context);
            row.setPadding(24, 16, 24, 16);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(context);
            title.setTextColor(Color.BLACK);
            title.setText(conversation.getUIConversationTitle());
            texts.addView(title);
            TextView summary = new TextView(context);
            summary.setTextColor(Color.GRAY);
            summary.setSingleLine(true);
            Message latest = conversation.getLatestMessage();
            summary.setText(latest == null ? "" : RongIM.getInstance().getContentSummary(latest.getContent()));
            texts.addView(summary);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView unread = new TextView(context);
            unread.setTextColor(Color.WHITE);
            unread.setBackgroundColor(Color.RED);
            unread.setPadding(12, 4, 12, 4);
            unread.setText(String.valueOf(conversation.getUnReadMessageCount()));
            unread.setVisibility(conversation.getUnReadMessageCount() > 0 ? View.VISIBLE : View.GONE);
            row.addView(unread);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationListBehaviorListener listener = RongIM.getInstance().getConversationListBehaviorListener();
                    if (listener == null || !listener.onConversationClick(context, v, conversation)) {
                        RongIM.getInstance().startConversation(context, conversation.getConversationType(),
                                conversation.getConversationTargetId(), conversation.getUIConversationTitle());
                    }
                }
            });
            row.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    RongIM.ConversationListBehaviorListener listener = RongIM.getInstance().getConversationListBehaviorListener();
                    // When no listener takes the long press, this stub does nothing, while the
                    // kit's list then opens a dialog to pin or delete the conversation.
                    return listener != null && listener.onConversationLongClick(context, v, conversation);
                }
            });
            return row;
        }
    }
}
