/*
 * Loads one account-detail list from the mine service and shows it in a RecyclerView through
 * MyAccountAdapter. It also shares that list with other components over EventBus. setUpView wires
 * the adapter to the listBeans field and starts getData. The success callback refills that same
 * list, posts it as a type 33 event tagged with this fragment's type argument, and then refreshes
 * the adapter. Incoming refresh-account events go the other way and hand a selection list to the
 * adapter.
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

public class CircleIncomeFragment extends BaseFragment {
    @BindView(R.id.rcv)
    RecyclerView rcv;
    private MyAccountAdapter accountAdapter;
    /**
     * Backing list shared by reference with the adapter and with posted events; the code below
     * only refills it in place and never replaces it.
     */
    private List<MyAccountBean.JiaAccountDetailedModelBean.ListBean> listBeans = new ArrayList<>();
    private String type;

    /**
     * The type is kept in the arguments bundle, which Android restores when it recreates the
     * fragment, so setUpView can read it back.
     */
    public static CircleIncomeFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        CircleIncomeFragment circleIncomeFragment = new CircleIncomeFragment();
        circleIncomeFragment.setArguments(bundle);
        return circleIncomeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already true when the base class's onCreate
        // runs; onReceiveEvent only gets events while this fragment is registered with EventBus.
        isBindEvent=true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.fg_circle_income;
    }

    @Override
    protected void setUpView(View v) {
        // Relies on the fragment having been built by newInstance; without arguments getArguments
        // returns null here.
        type=getArguments().getString("type");
        rcv.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));
        rcv.setItemAnimator(new DefaultItemAnimator());
        rcv.addItemDecoration(new DividerItemDecoration(mActivity,DividerItemDecoration.VERTICAL));
        // The adapter holds listBeans itself, so getData can update rows by mutating that list and
        // calling notifyDataSetChanged.
        accountAdapter = new MyAccountAdapter(mActivity,listBeans);
        accountAdapter.setShowType("1");
        accountAdapter.setType("1");
        rcv.setAdapter(accountAdapter);
        getData();

    }

    private void getData(){
        // The request runs on the io scheduler and results come back on the main thread, so the
        // list and adapter below are touched only on the UI thread.
        MineMoudle.getMineService()
                .getMyAccount(null,"1","6",null,null,1,Integer.MAX_VALUE)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<MyAccountBean>() {
                    @Override
                    public void handleSuccess(MyAccountBean myAccountBean) {
                        if(myAccountBean!=null){

                            MyAccountBean.JiaAccountDetailedModelBean jiaAccountDetailedModel = myAccountBean.getJiaAccountDetailedModel();
                            if(jiaAccountDetailedModel!=null){
                                // Clear then addAll keeps the same list object that the adapter
                                // and earlier event receivers hold.
                                listBeans.clear();
                                listBeans.addAll(jiaAccountDetailedModel.getList());
                                BusEvent busEvent=new BusEvent();
                                busEvent.setType(33);
                                // The event carries the live list rather than a copy, so later
                                // refills here are visible to any receiver that kept it.
                                busEvent.setObj(listBeans);
                                busEvent.setMessage(type);
                                EventBus.getDefault().post(busEvent);

                                // Rows refresh only when the response and its detail model are
                                // non-null; otherwise the previous rows stay.
                                accountAdapter.notifyDataSetChanged();
                            }

                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(BusEvent event){
        if(event.getType()==BusEvent.EventType.TYPE_REFRESH_ACCOUNT_FG){
            // The cast only checks that obj is a List; the element type is not checked here.
            List<MyAccountBean.JiaAccountDetailedModelBean.ListBean> obj = (List<MyAccountBean.JiaAccountDetailedModelBean.ListBean>)event.getObj();
            accountAdapter.setSelectBeans(obj);
        }
    }


    /**
     * Removes in place every later entry whose non-empty orderRecordId equals an earlier entry's
     * id, keeping the first occurrence and returning the same list; the parameter hides the field
     * of the same name. For ids [a, b, a, a], i = 0 removes index 3 and then index 2, leaving [a,
     * b]. The inner loop counts down so a removal at j never shifts an entry still to be checked,
     * and entries with empty ids are never removed.
     */
    private List<MyAccountBean.JiaAccountDetailedModelBean.ListBean> noRepeatList(List<MyAccountBean.JiaAccountDetailedModelBean.ListBean> listBeans){
        for (int i = 0; i < listBeans.size()-1; i++) {
            for (int j = listBeans.size()-1; j >i ; j--) {
                String s = listBeans.get(i).getOrderRecordId();
                String s1 = listBeans.get(j).getOrderRecordId();
                if(!TextUtils.isEmpty(s)&&!TextUtils.isEmpty(s1)&&s.equals(s1)){
                    listBeans.remove(j);
                }
            }
        }
        return listBeans;
    }
}
