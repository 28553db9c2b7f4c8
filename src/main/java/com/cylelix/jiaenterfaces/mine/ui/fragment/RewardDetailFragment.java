/*
 * Loads the reward record list once its view is set up and shows it through MyAccountAdapter after
 * calling setType("1") on it. After each successful load, the same list object is posted on the
 * default EventBus as a BusEvent of type 33, with the "type" argument as its message. The fragment
 * also subscribes to that bus: a TYPE_REFRESH_ACCOUNT_FG event passes the adapter a list of
 * selected records.
 */
package com.cylelix.jiaenterfaces.mine.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.mine.adapter.MyAccountAdapter;
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.mine.entity.MyAccountBean;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RewardDetailFragment extends BaseFragment {
    @BindView(R.id.rcv)
    RecyclerView rcv;
    private List<MyAccountBean.JiaAccountDetailedModelBean.ListBean> listBeans = new ArrayList<>();
    private MyAccountAdapter accountAdapter;
    private String type;

    public static RewardDetailFragment newInstance(String phone) {
        Bundle args = new Bundle();
        args.putString("type", phone);
        RewardDetailFragment fragment = new RewardDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already true while BaseFragment.onCreate runs;
        // onReceiveEvent receives events only when this fragment is registered with EventBus.
        isBindEvent=true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setUpView(View view) {
        // Requires creation through newInstance; the value read here becomes the message of every
        // posted BusEvent.
        type = getArguments().getString("type");

        rcv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rcv.setItemAnimator(new DefaultItemAnimator());
        rcv.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        accountAdapter = new MyAccountAdapter(mActivity, listBeans);
        // The filter fragment never calls setType on its adapter, so the two lists may render
        // differently.
        accountAdapter.setType("1");
        rcv.setAdapter(accountAdapter);

        getData();
    }

    @Override
    protected int getLayout() {
        return R.layout.fg_reward_detail;
    }

    private void getData() {
        // Sends no quick key and no dates, with "1" as the second argument where the filter
        // fragment passes null, and the same 1 and Integer.MAX_VALUE at the end.
        MineMoudle.getMineService()
                .getMyAccount(null, "1", "1",null,null, 1, Integer.MAX_VALUE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<MyAccountBean>() {
                    @Override
                    public void handleSuccess(MyAccountBean myAccountBean) {
                        if (myAccountBean != null) {
                            MyAccountBean.JiaAccountDetailedModelBean jiaPagerAccount = myAccountBean.getJiaAccountDetailedModel();
                            if (jiaPagerAccount != null) {
                                listBeans.clear();
                                listBeans.addAll(jiaPagerAccount.getList());

                                BusEvent busEvent = new BusEvent();
                                busEvent.setType(33);
                                // The event carries listBeans itself, not a copy, so the next
                                // load's clear and addAll change what receivers hold.
                                busEvent.setObj(listBeans);
                                busEvent.setMessage(type);
                                EventBus.getDefault().post(busEvent);

                                // EventBus delivers MAIN-mode events synchronously when posted
                                // from the main thread, so such subscribers run before the adapter
                                // is notified.
                                accountAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void handleFailed(String error, int errorCode) {
                        super.handleFailed(error, errorCode);
                    }
                });
    }

    /**
     * Runs on the main thread. obj must be a List of ListBean or null; the cast is unchecked, so a
     * list of another element type passes here and fails only when its elements are read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BusEvent event) {
        if (event.getType() == BusEvent.EventType.TYPE_REFRESH_ACCOUNT_FG) {
            List<MyAccountBean.JiaAccountDetailedModelBean.ListBean> selectBeans = (List<MyAccountBean.JiaAccountDetailedModelBean.ListBean>) event.getObj();
            accountAdapter.setSelectBeans(selectBeans);
        }
    }

    private List<MyAccountBean.JiaAccountDetailedModelBean.ListBean> noRepeatList(List<MyAccountBean.JiaAccountDetailedModelBean.ListBean> listBeans) {
        for (int i = 0; i < listBeans.size() - 1; i++) {
            for (int j = listBeans.size() - 1; j > i; j--) {
                String orderId = listBeans.get(i).getOrderRecordId();
                String nextOrderId = listBeans.get(j).getOrderRecordId();
                if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(nextOrderId) && orderId.equals(nextOrderId)) {
                    listBeans.remove(j);
                }
            }
        }
        return listBeans;
    }

}
