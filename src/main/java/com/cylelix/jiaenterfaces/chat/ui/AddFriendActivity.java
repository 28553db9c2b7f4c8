/*
 * Opens a screen that only inflates the add-friend layout and binds its title view; it has no
 * click handling yet, and the static helper starts it from any context without extras.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

public class AddFriendActivity extends BaseActivity{

    @BindView(R.id.titleView)
    ZQTitleView titleView;

    /**
     * Uses the passed context to start the screen, so a non-activity context must be able to start
     * activities by itself.
     */
    public static void openAddFriend(Context context) {
        context.startActivity(new Intent(context, AddFriendActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setClickListener() {

    }
}
