/*
 * Shows one room's members of a single kind, chosen by the "type" extra, in a list whose title
 * carries the count. open() puts "roomId" and "type" into the intent. initViews() reads them, sets
 * up the RecyclerView around the shared listBeans list, shows progress and fires one request. The
 * success handler picks the charges, frees or forbiddens list according to type. It replaces
 * listBeans in place, retitles the screen and notifies the adapter. type must be present before
 * the request returns, because switching on a null String throws NullPointerException.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.content.Context;
import android.content.Intent;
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
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AppointCircleMemberActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appoint_circle_member;
    }

    @Override
    protected void setClickListener() {

    }

    @Override
    protected void initViews() {
        // Both extras are read before the adapter is built, because the adapter takes roomId and
        // the response handler later switches on type.
        roomId = getIntent().getStringExtra("roomId");
        type = getIntent().getStringExtra("type");
        rcv.setLayoutManager(new LinearLayoutManager(instance, LinearLayoutManager.VERTICAL, false));
        rcv.setItemAnimator(new DefaultItemAnimator());
        rcv.addItemDecoration(new DeviderDecoration(instance, R.color.gray_EEE, (int) getResources().getDimension(R.dimen.dimen_1dp)));
        // The adapter is given the listBeans list itself; the success handler clears and refills
        // that same list rather than assigning a new one, so notifyDataSetChanged is enough to
        // redraw.
        circleMemberAdapter = new CircleMemberNewAdapter(instance, listBeans, roomId);
        rcv.setAdapter(circleMemberAdapter);
        // Progress is shown here and dismissed in both the success and failure handlers, so every
        // finished request hides it.
        showProgress();
        getCircleMember(roomId);
    }

    private CircleMemberNewAdapter circleMemberAdapter;

    private List<CircleMemberBean.ListBean> listBeans = new ArrayList<>();

    private void getCircleMember(String roomId) {
        // Runs the request on the io scheduler and delivers on the main thread, which the handlers
        // need because they touch title_tv and the adapter.
        CircleModel.getService()
                .getAppointCircleMember(roomId, 1000, null, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<AppointCircleMemberBean>() {
                    @Override
                    public void handleSuccess(AppointCircleMemberBean appointCircleMemberBeans) {
                        dismissProgress();
                        // A type other than "1", "2" or "3" matches no case: progress is dismissed
                        // but the list stays empty and the title keeps its layout text.
                        switch (type) {
                            case "1":
                                // A null list leaves the previous rows and title untouched; an
                                // empty list clears the rows and shows a count of zero.
                                if (appointCircleMemberBeans.getCharges() != null) {
                                    listBeans.clear();
                                    List<CircleMemberBean.ListBean> chargerList = appointCircleMemberBeans.getCharges();
                                    // The title is a fixed label plus the size in parentheses,
                                    // e.g. three chargers give "收费成员(3)".
                                    title_tv.setText("收费成员" + "(" + chargerList.size() + ")");
                                    listBeans.addAll(chargerList);
                                    circleMemberAdapter.notifyDataSetChanged();
                                }
                                break;
                            case "2":
                                if (appointCircleMemberBeans.getFrees() != null) {
                                    listBeans.clear();
                                    List<CircleMemberBean.ListBean> freeList = appointCircleMemberBeans.getFrees();
                                    title_tv.setText("免费成员" + "(" + freeList.size() + ")");
                                    listBeans.addAll(freeList);
                                    circleMemberAdapter.notifyDataSetChanged();
                                }
                                break;
                            case "3":
                                //操作限制

                                if (appointCircleMemberBeans.getForbiddens() != null) {
                                    listBeans.clear();
                                    List<CircleMemberBean.ListBean> forBiddenList = appointCircleMemberBeans.getForbiddens();
                                    title_tv.setText("操作限制" + "(" + forBiddenList.size() + ")");
                                    listBeans.addAll(forBiddenList);
                                    circleMemberAdapter.notifyDataSetChanged();
                                }
                                break;
                        }

                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        // Progress is hidden first, then the base subscriber handles the failure
                        // message and code; the list keeps whatever it held.
                        dismissProgress();
                        super.handleFailed(msg, code);
                    }
                });
    }

    /**
     * rcv and title_tv are assigned by AppointCircleMemberActivity_ViewBinding and set back to
     * null by its unbind().
     */
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.title_tv)
    TextView title_tv;

    @OnClick(R.id.close_iv)
    public void close() {
        finish();
    }

    /**
     * Set only from the intent; it chooses which part of the response fills the list.
     */
    private String type;
    private String roomId;

    /**
     * The extra keys must match the ones initViews() reads, otherwise roomId and type arrive as
     * null.
     */
    public static void open(Context context, String roomId, String type) {
        Intent intent = new Intent(context, AppointCircleMemberActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

}
