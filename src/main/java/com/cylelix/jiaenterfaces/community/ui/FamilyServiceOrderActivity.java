package com.cylelix.jiaenterfaces.community.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.community.ui.fragment.FamilyServiceOrderListFragment;

/**
 * Hosts the order list fragment alone in R.id.container, with no click handling.
 */
public class FamilyServiceOrderActivity extends BaseActivity {
    @BindView(R.id.container)
    LinearLayout container;

    public static void open(Context context) {
        context.startActivity(new Intent(context, FamilyServiceOrderActivity.class));
    }

    @Override
    protected void initViews() {
        // A new fragment is added only when the container holds none. commitAllowingStateLoss does not throw
        // after state is saved, but the add can then be lost when the state is restored.
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentById(R.id.container) != null) {
            return;
        }
        FamilyServiceOrderListFragment orderListFragment = new FamilyServiceOrderListFragment();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.container, orderListFragment);
        transaction.show(orderListFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_service_order;
    }

    @Override
    protected void setClickListener() {

    }
}
