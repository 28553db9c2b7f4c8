/*
 * Adds a contact-card entry to the chat input's plugin panel. onClick stores the open conversation
 * and starts ContactActivity with REQUEST_CONTACT_CARD. onActivityResult turns the returned
 * FriendBean into a ContactMessage and sends it with RongIM to that stored conversation. The two
 * calls share conversationType and targetId, so a result that arrives without an earlier click is
 * dropped.
 */
package com.cylelix.jiaenterfaces.chat.contactcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.chat.custommsg.ContactMessage;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.chat.ui.ContactActivity;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * 名片: picks one friend and sends that friend's card into the current conversation.
 */
public class ContactCardPlugin implements IPluginModule {
    /**
     * onActivityResult ignores every other request code, so this value must not clash with other
     * result codes handled in the same screen.
     */
    private static final int REQUEST_CONTACT_CARD = 20;

    private Conversation.ConversationType conversationType;
    private String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.icon_chat_newfriend);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.text_contact_card);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The conversation is kept so the result, which arrives later, goes to the same place.
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        ContactActivity.selectContact(currentFragment, REQUEST_CONTACT_CARD, 1, false, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks, other requests and results without an Intent all return here without
        // sending anything.
        if (requestCode != REQUEST_CONTACT_CARD || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        FriendBean friend = data.getParcelableExtra("data");
        // targetId is null when onClick never ran on this instance.
        if (friend == null || targetId == null) {
            return;
        }
        // Filled the same way as RongUtils.sendFrinedCard.
        ContactMessage message = new ContactMessage();
        message.setFriendId(friend.getUserId());
        message.setFriendName(friend.getNickName());
        message.setInstruction(friend.getCellphone());
        message.setImgUrl(APIConstance.API_FILE + friend.getPortraitUrl());
        // The three nulls give no push content, no push data and no send callback.
        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, message), null, null, null);
    }
}
