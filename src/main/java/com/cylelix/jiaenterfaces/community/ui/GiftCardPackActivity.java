/*
 * Shows the gift card pack layout with no view setup or click handling of its own.
 */
package com.cylelix.jiaenterfaces.community.ui;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;

public class GiftCardPackActivity extends BaseActivity{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_giftcard_pack;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setClickListener() {

    }
}
