/*
 * Shows a circle's members in three sections (free, paying and restricted), each previewing up to
 * three members under a header with the full group count. open() passes the room id as the
 * "roomId" extra, and initViews reads it before building three lists, each backed by its own
 * adapter over a list owned by this activity. getCircleMember fetches all three groups in one
 * request and refills those lists in place, then notifies the adapters. The request runs from
 * initViews and again on every onResume. The "total" labels open the full list for one group, and
 * the restricted adapter reports back through refresh.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.circle.adapter.CircleMemberNewAdapter;
import com.cylelix.jiaenterfaces.circle.entry.AppointCircleMemberBean;
import com.cylelix.jiaenterfaces.circle.entry.CircleMemberBean;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MemberRefreshListener only so the restricted-members adapter can hide its section;
 * the free and paying adapters are given no listener.
 */
public class CircleMemberNewActivity extends BaseActivity implements CircleMemberNewAdapter.MemberRefreshListener {

    @BindView(R.id.search_tv)
    TextView search_tv;
    @BindView(R.id.free_rcv)
    RecyclerView free_rcv;
    @BindView(R.id.pay_rcv)
    RecyclerView pay_rcv;
    @BindView(R.id.mute_rcv)
    RecyclerView mute_rcv;
    @BindView(R.id.free_total_tv)
    TextView free_total_tv;
    @BindView(R.id.pay_total_tv)
    TextView pay_total_tv;
    @BindView(R.id.mute_total_tv)
    TextView mute_total_tv;
    @BindView(R.id.free_num_tv)
    TextView free_num_tv;
    @BindView(R.id.pay_num_tv)
    TextView pay_num_tv;
    @BindView(R.id.mute_num_tv)
    TextView mute_num_tv;
    @BindView(R.id.free_ll)
    LinearLayout free_ll;
    @BindView(R.id.pay_ll)
    LinearLayout pay_ll;
    @BindView(R.id.mute_ll)
    LinearLayout mute_ll;
    /**
     * Each adapter is built over the matching list field below, and getCircleMember clears and
     * refills those same list objects before notifying the adapter, so these lists are never
     * reassigned.
     */
    private CircleMemberNewAdapter freeMemberAdapter;
    private CircleMemberNewAdapter payMemberAdapter;
    private CircleMemberNewAdapter muteMemberAdapter;
    private String roomId;
    /**
     * Preview lists, holding at most three entries each after a load and empty until the first
     * response arrives.
     */
    private List<CircleMemberBean.ListBean> freeListBeans = new ArrayList<>();
    private List<CircleMemberBean.ListBean> payListBeans = new ArrayList<>();
    private List<CircleMemberBean.ListBean> muteListBeans = new ArrayList<>();
    private int pageNo = 1;
    /**
     * Sent as the size argument of getAppointCircleMember; nothing pages further, so a single
     * response has to carry every member used for the header counts.
     */
    private int pageSize = 1000;
    public static final int REQUEST_DETAIL = 13;

    @OnClick(R.id.close_iv)
    public void close() {
        finish();
    }

    @OnClick(R.id.search_tv)
    public void search() {
        // Opens the nickname search screen for the same room.
        CircleMemberSearchNewActivity.open(instance, roomId);
    }

    /**
     * Callers must come through here, or set the same "roomId" extra, because initViews reads the
     * room id only from that extra; without it roomId is null and is passed to every adapter and
     * request.
     */
    public static void open(Context context, String roomId) {
        Intent intent = new Intent(context, CircleMemberNewActivity.class);
        intent.putExtra("roomId", roomId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_member_new;
    }

    @Override
    protected void initViews() {
        search_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.white, R.color.gray_EEE, 1));
        // Read before the adapters are created, since each adapter is given roomId.
        roomId = getIntent().getStringExtra("roomId");
        // All three RecyclerViews get the same setup: a vertical list, the default animator and a
        // 1dp gray divider.
        free_rcv.setLayoutManager(new LinearLayoutManager(instance, LinearLayoutManager.VERTICAL, false));
        free_rcv.setItemAnimator(new DefaultItemAnimator());
        free_rcv.addItemDecoration(new DeviderDecoration(instance, R.color.gray_EEE, (int) getResources().getDimension(R.dimen.dimen_1dp)));
        freeMemberAdapter = new CircleMemberNewAdapter(instance, freeListBeans, roomId);
        free_rcv.setAdapter(freeMemberAdapter);
        pay_rcv.setLayoutManager(new LinearLayoutManager(instance, LinearLayoutManager.VERTICAL, false));
        pay_rcv.setItemAnimator(new DefaultItemAnimator());
        pay_rcv.addItemDecoration(new DeviderDecoration(instance, R.color.gray_EEE, (int) getResources().getDimension(R.dimen.dimen_1dp)));
        payMemberAdapter = new CircleMemberNewAdapter(instance, payListBeans, roomId);
        pay_rcv.setAdapter(payMemberAdapter);
        mute_rcv.setLayoutManager(new LinearLayoutManager(instance, LinearLayoutManager.VERTICAL, false));
        mute_rcv.setItemAnimator(new DefaultItemAnimator());
        mute_rcv.addItemDecoration(new DeviderDecoration(instance, R.color.gray_EEE, (int) getResources().getDimension(R.dimen.dimen_1dp)));
        muteMemberAdapter = new CircleMemberNewAdapter(instance, muteListBeans, roomId);
        // Only the restricted section registers the refresh listener, so it is the only section
        // the adapter side can hide.
        muteMemberAdapter.setListener(this);
        mute_rcv.setAdapter(muteMemberAdapter);
        // Either callback in getCircleMember hides the spinner shown here.
        showProgress();
        getCircleMember(roomId);
    }

    /**
     * Fetches all three groups in one call on the io scheduler and applies them on the main
     * thread. For each group present in the response, the preview list is cleared and refilled
     * with the first three members (subList(0, 3) when there are more). The section is then shown
     * with the group's full size in its header, or hidden when the group is empty. Example: 5 free
     * members give 3 rows and a header count of 5, and 0 members hide the section. A group that is
     * null in the response leaves that section exactly as it was.
     */
    private void getCircleMember(String roomId) {
        CircleModel.getService().getAppointCircleMember(roomId, pageSize, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<AppointCircleMemberBean>() {
                    @Override
                    public void handleSuccess(AppointCircleMemberBean bean) {
                        // The view bindings set free_ll to null when they are cleared, so this
                        // drops a response that arrives afterwards instead of touching null views.
                        if (free_ll == null)
                            return;
                        dismissProgress();
                        // each section previews at most three members, the header shows the full count
                        if (bean.getFrees() != null) {
                            freeListBeans.clear();
                            List<CircleMemberBean.ListBean> list = bean.getFrees();
                            if (list != null && list.size() > 0) {
                                if (list.size() > 3) {
                                    freeListBeans.addAll(list.subList(0, 3));
                                } else {
                                    freeListBeans.addAll(list);
                                }
                            }
                            freeMemberAdapter.notifyDataSetChanged();
                            if (freeListBeans.size() > 0) {
                                free_ll.setVisibility(View.VISIBLE);
                                // list.size() is the full group size, not the preview size, so the
                                // header can read 12 while only 3 rows are shown.
                                free_num_tv.setText("免费成员" + "(" + list.size() + ")");
                                freeMemberAdapter.notifyDataSetChanged();
                            } else
                                free_ll.setVisibility(View.GONE);
                        }
                        // Same steps as the free group, applied to the paying section.
                        if (bean.getCharges() != null) {
                            payListBeans.clear();
                            List<CircleMemberBean.ListBean> list = bean.getCharges();
                            if (list != null && list.size() > 0) {
                                if (list.size() > 3) {
                                    payListBeans.addAll(list.subList(0, 3));
                                } else {
                                    payListBeans.addAll(list);
                                }
                            }
                            payMemberAdapter.notifyDataSetChanged();
                            if (payListBeans.size() > 0) {
                                pay_ll.setVisibility(View.VISIBLE);
                                pay_num_tv.setText("付费成员" + "(" + list.size() + ")");
                                payMemberAdapter.notifyDataSetChanged();
                            } else
                                pay_ll.setVisibility(View.GONE);
                        }
                        // Same steps again for the restricted section.
                        if (bean.getForbiddens() != null) {
                            muteListBeans.clear();
                            List<CircleMemberBean.ListBean> list = bean.getForbiddens();
                            if (list != null && list.size() > 0) {
                                if (list.size() > 3) {
                                    muteListBeans.addAll(list.subList(0, 3));
                                } else {
                                    muteListBeans.addAll(list);
                                }
                            }
                            muteMemberAdapter.notifyDataSetChanged();
                            if (muteListBeans.size() > 0) {
                                mute_ll.setVisibility(View.VISIBLE);
                                mute_num_tv.setText("操作限制" + "(" + list.size() + ")");
                                muteMemberAdapter.notifyDataSetChanged();
                            } else
                                mute_ll.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        // Same guard as on success: a failure that arrives after the bindings are
                        // cleared is ignored.
                        if (free_ll == null)
                            return;
                        dismissProgress();
                        // The base failure handling runs only after the spinner is hidden.
                        super.handleFailed(msg, code);
                    }
                });
    }

    /**
     * One PerfectClickListener serves all three "total" labels, and the string passed to
     * AppointCircleMemberActivity selects the group: "2" for free, "1" for paying and "3" for
     * restricted.
     */
    @Override
    protected void setClickListener() {
        PerfectClickListener clickListener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.free_total_tv:
                        AppointCircleMemberActivity.open(instance, roomId, "2");
                        break;
                    case R.id.pay_total_tv:
                        AppointCircleMemberActivity.open(instance, roomId, "1");
                        break;
                    case R.id.mute_total_tv:
                        AppointCircleMemberActivity.open(instance, roomId, "3");
                        break;
                }
            }
        };
        free_total_tv.setOnClickListener(clickListener);
        pay_total_tv.setOnClickListener(clickListener);
        mute_total_tv.setOnClickListener(clickListener);
    }

    /**
     * Refetches on every resume, so the sections reflect membership changes made on screens opened
     * from here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCircleMember(roomId);
    }

    /**
     * Called by the restricted adapter. Type "0" hides the whole restricted section without
     * refetching, and any other value does nothing.
     */
    @Override
    public void refresh(String type) {
        if (type.equals("0"))
            mute_ll.setVisibility(View.GONE);
    }
}
