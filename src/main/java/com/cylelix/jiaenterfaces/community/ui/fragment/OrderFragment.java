/*
 * Inflates the order layout and does nothing else: newInstance attaches an empty arguments bundle,
 * and setUpView is empty, so everything shown comes from the layout itself.
 */
package com.cylelix.jiaenterfaces.community.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;

public class OrderFragment extends BaseFragment {

    public static OrderFragment newInstance() {
        Bundle args = new Bundle();

        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayout() {
        return R.layout.fg_order;
    }

    @Override
    protected void setUpView(View view) {

    }
}
