/*
 * Sets up a member-choosing screen: a vertical list with divider lines, and a back control that
 * closes the page. open starts it with no extras and no result request.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;

/**
 * 选择当前成员
 */

public class ChooseFamilyMemberActivity extends BaseActivity {
    @BindView(R.id.rcv)
    RecyclerView rcv;

    /**
     * Wired to back_iv by the binding class; it only finishes the page.
     */
    @OnClick(R.id.back_iv)
    public void close() {
        finish();
    }

    public static void open(Context mContext) {
        mContext.startActivity(new Intent(mContext, ChooseFamilyMemberActivity.class));
    }

    @Override
    protected void initViews() {
        rcv.setLayoutManager(new LinearLayoutManager(instance, RecyclerView.VERTICAL, false));
        rcv.setItemAnimator(new DefaultItemAnimator());
        // Standard framework divider between the vertical rows.
        rcv.addItemDecoration(new DividerItemDecoration(instance, DividerItemDecoration.VERTICAL));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_family_member;
    }

    @Override
    protected void setClickListener() {

    }
}
