/*
 * Shows the system conversations screen: initViews takes the SubConversationListFragment already
 * declared in the layout, gives it a URI naming the system conversation type, and hides the title
 * bar. The activity adds no click handling of its own.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;

import io.rong.imkit.fragment.SubConversationListFragment;
import io.rong.imlib.model.Conversation;

public class SubConversationsActivity extends BaseActivity {

    private LinearLayout linearTitle;

    @Override
    protected void initViews() {
        SubConversationListFragment subConversationListFragment = (SubConversationListFragment) getSupportFragmentManager().findFragmentById(R.id.subconversationlist);
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("subconversationlist").appendQueryParameter("type",
                        Conversation.ConversationType.SYSTEM.getName()).build();
        subConversationListFragment.setUri(uri);
        linearTitle = findViewById(R.id.linearTitle);
        linearTitle.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_conversation;
    }

    @Override
    protected void setClickListener() {

    }
}
