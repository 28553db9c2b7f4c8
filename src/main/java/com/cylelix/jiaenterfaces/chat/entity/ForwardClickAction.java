/*
 * Supplies a click action for the messaging library's conversation screen: it shows the dark share
 * icon and, when tapped, asks the conversation fragment for its checked messages.
 */
package com.cylelix.jiaenterfaces.chat.entity;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.cylelix.jiaenterfaces.R;

import io.rong.imkit.actions.IClickActions;
import io.rong.imkit.fragment.ConversationFragment;

public class ForwardClickAction implements IClickActions {
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.icon_share_dark);
    }

    @Override
    public void onClick(Fragment fragment) {
        // The cast assumes the action is attached to a ConversationFragment; any other fragment
        // type throws ClassCastException here.
        ConversationFragment fragmentTmp = (ConversationFragment) fragment;
        fragmentTmp.getCheckedMessages();
    }
}
