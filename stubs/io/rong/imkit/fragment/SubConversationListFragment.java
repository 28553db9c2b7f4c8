// Stand-in for the RongCloud IM SDK: the conversations of one type, named by the uri's "type"
// parameter (rong://<package>/subconversationlist?type=<type name>).
package io.rong.imkit.fragment;

import android.net.Uri;

import io.rong.imlib.model.Conversation;

public class SubConversationListFragment extends ConversationListFragment {
    private Conversation.ConversationType type;

    public void setUri(Uri uri) {
        type = Conversation.ConversationType.fromName(uri.getQueryParameter("type"));
        if (getView() != null) {
            refresh();
        }
    }

    @Override
    String getHostLayoutName() {
        return null;
    }

    @Override
    protected Conversation.ConversationType[] getConversationTypes() {
        return type == null ? new Conversation.ConversationType[0] : new Conversation.ConversationType[]{type};
    }
}
