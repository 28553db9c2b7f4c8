/*
 * A menu screen with three text entries, each opening one activity: collections, sign-ups or
 * orders. setClickListener subscribes to the clicks on each entry through RxView with
 * throttleFirst, so only the first tap in any one-second window starts its activity. setUpView
 * does nothing.
 */
package com.cylelix.jiaenterfaces.community.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.community.ui.MyCollectionsActivity;
import com.cylelix.jiaenterfaces.community.ui.MyOrderActivity;
import com.cylelix.jiaenterfaces.community.ui.MySignupActivity;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

//我的fragment
public class CommunityMineFragment extends BaseFragment {


    @BindView(R.id.tvMyCollection)
    TextView tvMyCollection;

    @BindView(R.id.tvSignupCenter)
    TextView tvSignupCenter;

    @BindView(R.id.tvMyOrders)
    TextView tvMyOrders;

    public static CommunityMineFragment newInstance(){
        // The bundle is empty; the fragment takes no parameters.
        Bundle bundle = new Bundle();
        CommunityMineFragment fragment = new CommunityMineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_signup_center;
    }

    @Override
    protected void setUpView(View view) {


    }

    @Override
    protected void setClickListener() {
        super.setClickListener();

        // throttleFirst(1000 ms) passes the first click and drops every other click for the next
        // second; a double tap 200 ms apart opens MyCollectionsActivity once.
        RxView.clicks(tvMyCollection)
                .throttleFirst(1000,TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {

                        MyCollectionsActivity.startCollectionActivity(mActivity);
                    }
                });

        // Uses the same one-second throttle and opens the sign-up list.
        RxView.clicks(tvSignupCenter)
                .throttleFirst(1000,TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {

                        MySignupActivity.startMySignupActivity(mActivity);
                    }
                });


        // Uses the same one-second throttle and opens the order list.
        RxView.clicks(tvMyOrders)
                .throttleFirst(1000,TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {

                        MyOrderActivity.startMyOrderActivity(mActivity);
                    }
                });

    }
}
