/*
 * Menu screen with three buttons that open the collections, sign-up and orders screens. It loads
 * activity_signup_center and has no setup or state of its own; all behavior comes from the
 * @OnClick methods.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;

public class SignupCenterActivitiy extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_signup_center;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setClickListener() {

    }

    @OnClick(R.id.tvMyCollection)
    void onCollectionsClick() {
        MyCollectionsActivity.startCollectionActivity(this);
    }

    @OnClick(R.id.tvSignupCenter)
    void onSignupCenterClick() {
        MySignupActivity.startMySignupActivity(this);
    }

    @OnClick(R.id.tvMyOrders)
    void onOrdersClick() {
        MyOrderActivity.startMyOrderActivity(this);
    }

    /**
     * Launch helper; no extras are needed because the screen keeps no state.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SignupCenterActivitiy.class);
        context.startActivity(intent);
    }
}
