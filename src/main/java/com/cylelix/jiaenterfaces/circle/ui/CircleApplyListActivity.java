/*
 * Lists pending circle join applications and lets the user act on each one. The list loads on
 * start, on the adapter's refresh callback, after any accept or reject succeeds, and on a
 * TYPE_NEW_CIRCLE_APPLY bus event. The adapter reports actions through CircleApplyLinstener:
 * onOperate sends agreeApplyCircle and, on success, reloads everything. The applyers list is
 * shared with the adapter and updated in place. tvNoData is refreshed after every load.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.circle.adapter.CircleApplyAdapter;
import com.cylelix.jiaenterfaces.circle.entry.CircleApplyData;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleApplyListActivity extends BaseActivity implements CircleApplyAdapter.CircleApplyLinstener {
    @BindView(R.id.recyclerNewFriends)
    RecyclerView recyclerCircleApply;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    private CircleApplyAdapter adapter;
    private List<CircleApplyData.CircleApplyer> applyers;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_friend_list;
    }

    @Override
    protected void setClickListener() {
    }

    @Override
    protected void initViews() {
        // The list is created before the adapter so the adapter receives this same instance, which
        // later loads fill.
        applyers = new ArrayList<>();
        adapter = new CircleApplyAdapter(this, applyers);
        adapter.setLinstener(this);
        recyclerCircleApply.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerCircleApply.setItemAnimator(new DefaultItemAnimator());
        recyclerCircleApply.setAdapter(adapter);
        getCircleApplyList();
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, CircleApplyListActivity.class);
        context.startActivity(intent);
    }


    /**
     * 获取圈子申请人列表
     */
    private void getCircleApplyList() {
        showProgress();
        // Requests page 1 with Integer.MAX_VALUE as the size, so every application arrives in a
        // single response.
        RetrofitUtils.getInstance().getService(CircleApi.class).getApplyList(
                "0", "0", 1, Integer.MAX_VALUE
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<CircleApplyData>() {
            @Override
            public void handleSuccess(CircleApplyData circleApplyData) {
                dismissProgress();
                // A null response changes nothing. A response with a null list skips the clear but
                // still notifies the adapter, so the old rows stay.
                if (circleApplyData != null) {
                    List<CircleApplyData.CircleApplyer> circleApplyers = circleApplyData.getList();
                    if (circleApplyers != null) {
                        applyers.clear();
                        applyers.addAll(circleApplyers);
                    }
                    adapter.notifyDataSetChanged();
                }
                // Runs after success regardless of what arrived, so the no-data view always
                // reflects the current applyers.
                showDataError(tvNoData, 1, applyers);
            }

            @Override
            public void handleFailed(String msg, int code) {
                super.handleFailed(msg, code);
                dismissProgress();
                // On failure the previous rows are kept, so the no-data check sees the last
                // successful list.
                showDataError(tvNoData, 1, applyers);
            }
        });
    }

    @Override
    public void RefreshListData() {
        getCircleApplyList();
    }

    @Override
    public void onOperate(CircleApplyData.CircleApplyer applyer, int operateState) {
        // Only the applyer's id is sent; operateState is passed through unchanged from the
        // adapter.
        operateApplyment(applyer.getId(), operateState);
    }

    private void operateApplyment(String applyment, int operateState) {
        showProgress();
        RetrofitUtils.getInstance().getService(CircleApi.class).agreeApplyCircle(applyment, operateState)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer integer) {
                        dismissProgress();
                        // The full list is reloaded rather than the handled entry removed locally;
                        // getCircleApplyList shows progress again for that request.
                        getCircleApplyList();
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        // A failed operation does not reload, so the list stays as it was.
                        dismissProgress();
                    }
                });
    }

    /**
     * 接收事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BusEvent event) {
        // Any other event type is ignored. The MAIN thread mode lets the reload touch the adapter
        // directly.
        switch (event.getType()) {
            case BusEvent.EventType.TYPE_NEW_CIRCLE_APPLY:
                getCircleApplyList();
                break;
        }
    }
}
