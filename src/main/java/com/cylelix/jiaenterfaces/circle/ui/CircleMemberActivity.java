/*
 * Shows the members of one circle in a five-column grid. open starts the screen with a "roomId"
 * extra, and initViews reads it, sets up the grid and adapter, shows progress and requests the
 * members. The request runs on an IO thread and delivers its result on the main thread. On success
 * the shared list is refilled and the adapter redraws, and both outcomes dismiss the progress. The
 * search icon opens the member search screen for the same room.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.circle.adapter.CircleMemberAdapter;
import com.cylelix.jiaenterfaces.circle.entry.CircleMemberBean;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;
import com.cylelix.jiaenterfaces.utils.view.SpaceItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈成员界面
 */
public class CircleMemberActivity extends BaseActivity {


    /**
     * Read from the "roomId" intent extra in initViews; it is null if the screen was started
     * without that extra.
     */
    private String roomId;

    @BindView(R.id.rcv)
    RecyclerView rcv;


    /**
     * The same list instance is handed to the adapter in initViews, and the success handler
     * refills it in place before notifying the adapter.
     */
    private List<CircleMemberBean.ListBean> listBeans = new ArrayList<>();
    private CircleMemberAdapter circleMemberAdapter;


    @OnClick(R.id.close_iv)
    public void close() {
        finish();
    }

    @OnClick(R.id.search_iv)
    public void search() {
        CircleMemberSearchActivity.open(instance,roomId);
    }



    /**
     * The "roomId" extra put here is the key that initViews reads, so both must stay in step.
     */
    public static void open(Context context, String roomId) {
        Intent intent = new Intent(context, CircleMemberActivity.class);
        intent.putExtra("roomId", roomId);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_member;
    }

    @Override
    protected void initViews() {
        // roomId must be read before getCircleMember runs below, since the request uses it.
        roomId = getIntent().getStringExtra("roomId");
        // Five items per row, so 12 members fill rows of 5, 5 and 2.
        rcv.setLayoutManager(new GridLayoutManager(instance, 5));
        rcv.setItemAnimator(new DefaultItemAnimator());
        // The spacing is given as 20 dp and converted to pixels for the screen's density.
        rcv.addItemDecoration(new SpaceItemDecoration(Uiutils.dip2px(instance, 20)));
        circleMemberAdapter = new CircleMemberAdapter(instance,listBeans);
        rcv.setAdapter(circleMemberAdapter);
        // Progress shown here is dismissed by both the success and the failure handler.
        showProgress();
        getCircleMember(roomId);

    }

    private void getCircleMember(String roomId){
        // subscribeOn runs the call on an IO thread, and observeOn delivers the result on the main
        // thread so the handlers can touch views.
        CircleModel.getService().getCircleMember(roomId,1000)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<CircleMemberBean>() {
                    @Override
                    public void handleSuccess(CircleMemberBean circleMemberBean) {
                        dismissProgress();
                        // A null list leaves the current items on screen, while an empty list
                        // clears them.
                        if(circleMemberBean.getList() != null){
                            listBeans.clear();
                            List<CircleMemberBean.ListBean> list = circleMemberBean.getList();
                            listBeans.addAll(list);
                            // Both adapter flags are set on every successful load, before the
                            // refresh, so the redraw uses them.
                            circleMemberAdapter.setType("2");
                            circleMemberAdapter.setShowType("1");
                            circleMemberAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void handleFailed(String message, int state) {
                        // Progress is dismissed first, then the default failure handling runs.
                        dismissProgress();
                        super.handleFailed(message, state);
                    }
                });

    }

    @Override
    protected void setClickListener() {

    }
}
