/*
 * Shows the user's invitation bonus, invite count and the list of invited people, all from one
 * request to the mine service. initViews sets up a vertical, divided list over beans, shows
 * progress and calls getData. On success the handler refills beans in place and notifies the
 * adapter, or shows an empty-state message when there are no entries. On failure it shows an error
 * text in that same empty view. RefreshListData repeats the load, and the invite button opens
 * InviteFriendActivity.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.mine.adapter.InviteRecordAdapter;
import com.cylelix.jiaenterfaces.mine.entity.InviteRecordBean;
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请记录
 */
public class InviteRecordActivity extends BaseActivity {
    /**
     * The adapter is built over this list; getData clears and refills it before notifying the
     * adapter.
     */
    private List<InviteRecordBean.InvitationListBean> beans=new ArrayList<>();
    private InviteRecordAdapter adapter;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.empty_tv)
    TextView empty_tv;
    @BindView(R.id.invite_money_tv)
    TextView invite_money_tv;
    @BindView(R.id.invite_number_tv)
    TextView invite_number_tv;
    @BindView(R.id.invite_tv)
    TextView invite_tv;

    @OnClick(R.id.back_iv)
    public void close(){
        finish();
    }

    /**
     * 打开页面
     *
     * @param context
     */
    public static void open(final Context context) {
        context.startActivity(new Intent(context, InviteRecordActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_record;
    }

    @Override
    protected void initViews() {

            Uiutils.setTranslateMode(instance);
            rcv.setLayoutManager(new LinearLayoutManager(instance, LinearLayoutManager.VERTICAL, false));
            rcv.setItemAnimator(new DefaultItemAnimator());
            rcv.addItemDecoration(new DividerItemDecoration(instance, DividerItemDecoration.VERTICAL));
            // The adapter is attached before the first load starts, so the list can be notified as
            // soon as data arrives.
            adapter = new InviteRecordAdapter(instance, beans);
            rcv.setAdapter(adapter);
            showProgress();
            getData();


    }

    /**
     * 获取邀请记录
     */
    private void getData() {
        MineMoudle.getMineService()
                .getInviteRecord(1, 1000)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<InviteRecordBean>() {
                    @Override
                    public void handleSuccess(InviteRecordBean inviteRecordBean) {
                    	// After unbind the bound fields are null, so a response that arrives once
                    	// the screen is gone returns here before touching any view, leaving the
                    	// progress indicator as it is.
                    	if(invite_money_tv == null) {
                    		return;
                    	}
                        dismissProgress();
                        // A bonus value of 12.5 and a count of 3, for example, are shown as ¥12.5
                        // and 3人.
                        invite_money_tv.setText("¥" + inviteRecordBean.getInvitationBonus());
                        invite_number_tv.setText(inviteRecordBean.getInvitationCount() + "人");
                        // Clearing first makes a repeated load from RefreshListData replace the
                        // old rows instead of adding to them.
                        beans.clear();
                        beans.addAll(inviteRecordBean.getInvitationList());
                        // The list and the empty view are swapped by visibility; the empty case
                        // also puts the invite_empty drawable above its text.
                        if (beans.size() > 0) {
                            empty_tv.setVisibility(View.GONE);
                            rcv.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        } else {
                            empty_tv.setVisibility(View.VISIBLE);
                            rcv.setVisibility(View.GONE);
                            empty_tv.setText("还没邀请到好友，快去邀请得分红吧");
                            empty_tv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.invite_empty), null, null);
                        }
                    }

                    @Override
                    public void handleFailed(String errorMessage, int errorCode) {
                        super.handleFailed(errorMessage, errorCode);
                        // Same null guard as in the success handler, checked after the parent
                        // handling has run.
                        if(invite_money_tv == null) {
                        	return;
                        }
                        dismissProgress();
                        empty_tv.setVisibility(View.VISIBLE);
                        // LinkMovementMethod lets any link inside failedString be clicked, and the
                        // data_load_failed drawable is placed above the text.
                        empty_tv.setMovementMethod(LinkMovementMethod.getInstance());
                        empty_tv.setText(failedString);
                        empty_tv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.data_load_failed), null, null);
                        rcv.setVisibility(View.GONE);

                    }
                });
    }

    @Override
    public void RefreshListData() {
        // Runs the parent step, then reloads; it does not show the progress indicator itself.
        super.RefreshListData();
        getData();
    }

    @Override
    protected void setClickListener() {
         // Only invite_tv is given this listener, so the single case is the only one reached.
         PerfectClickListener clickListener=new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(final View view) {
                switch (view.getId()){
                    case  R.id.invite_tv:
                        InviteFriendActivity.open(instance);
                        break;
                }
            }
        };
        invite_tv.setOnClickListener(clickListener);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI so the share library can finish any flow it started
        // from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }
}
