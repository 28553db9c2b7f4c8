package com.cylelix.jiaenterfaces.chat.contactcard;

import android.view.View;

import com.cylelix.jiaenterfaces.chat.custommsg.ContactMessage;

/**
 * 名片点击监听器。
 */
public interface IContactCardClickListener {
    /**
     * 名片消息项点击事件。
     *
     * @param view           当前消息项视图。
     * @param contactMessage 名片消息。
     */
    void onContactCardClick(View view, ContactMessage contactMessage);

}
