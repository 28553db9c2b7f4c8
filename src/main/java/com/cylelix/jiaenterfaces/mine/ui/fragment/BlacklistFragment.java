/*
 * Shows one of two people lists in an indexable list, chosen by the "type" argument: 0 loads the
 * blacklist and 1 loads the shield list. setUpView reads the type, builds the adapter with this
 * fragment as its click listener, configures the list and starts the first load. Each request runs
 * on the io scheduler and delivers on the main thread. There it clears the shared lists field,
 * refills it and hands it to the adapter. refresh reloads the same kind of list and then posts a
 * BusEvent on the default EventBus.
 */
package com.cylelix.jiaenterfaces.mine.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.mine.adapter.BlackListAdapter;
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.mine.entity.ShieldListBean;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.EventBus;

public class BlacklistFragment extends BaseFragment implements BlackListAdapter.ClickListener {


    @BindView(R.id.recyclerContact)
    IndexableLayout recyclerContact;
    private BlackListAdapter adapter;
    private int type;//0：黑名单 1：屏蔽名单
    private List<ShieldListBean.ListBean> lists = new ArrayList<>();

    /**
     * Stores the type in the arguments Bundle rather than a field, so Android keeps it when it
     * recreates the fragment.
     */
    public static BlacklistFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        BlacklistFragment fragment = new BlacklistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setUpView(View mRootView) {
        // getArguments() is non-null only when the fragment was built through newInstance, so
        // other construction paths fail here.
        type = getArguments().getInt("type");
        adapter = new BlackListAdapter(mActivity, this, type);
        //设置通讯录适配器
        recyclerContact.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // Draws a 1dp divider in gray_EEE between rows of the inner RecyclerView.
        recyclerContact.getRecyclerView().addItemDecoration(new DeviderDecoration(mActivity, R.color.gray_EEE, (int) getResources().getDimension(R.dimen.dimen_1dp)));
        recyclerContact.setOverlayStyle_MaterialDesign(getResources().getColor(R.color.blue_1478F6));
        recyclerContact.setAdapter(adapter);
        // Loading starts only after the adapter is attached, so the setDatas calls in the
        // callbacks always have a live adapter.
        getData();
    }

    private void getData() {
        // A type other than 0 or 1 sends no request and leaves the list empty.
        switch (type) {
            case 0:
                getBlackList();
                break;
            case 1:
                getShieldList();
                break;
        }
    }

    /**
     * 屏蔽名单
     */
    private void getShieldList() {
        // Asks for page 1 with a page size of Integer.MAX_VALUE, so the whole shield list comes
        // back in one response.
        MineMoudle.getMineService().getShieldList(1, Integer.MAX_VALUE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ShieldListBean>() {
                    @Override
                    public void handleSuccess(ShieldListBean bean) {
                        // A null bean or a null inner list leaves the previous rows on screen
                        // rather than clearing them.
                        if (bean != null && bean.getList() != null) {
                            lists.clear();
                            lists.addAll(bean.getList());
                            adapter.setDatas(lists);
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        // Failure only takes the JiaSubscriber default handling; the list keeps
                        // whatever it showed before.
                        super.handleFailed(msg, code);
                    }
                });
    }

    /**
     * 黑名单
     */
    private void getBlackList() {
        // The blacklist endpoint takes no paging arguments and returns a bare list rather than a
        // wrapper bean.
        MineMoudle.getMineService().getBlackList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ArrayList<ShieldListBean.ListBean>>() {
                    @Override
                    public void handleSuccess(ArrayList<ShieldListBean.ListBean> list) {
                        if (list != null) {
                            lists.clear();
                            lists.addAll(list);
                            adapter.setDatas(lists);
                        }

                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.fg_blacklist;
    }

    @Override
    public void refresh() {
        // Reloads the list for the current type, then posts a BusEvent with type 11 and message
        // "0" so other subscribers can react.
        getData();
        BusEvent e = new BusEvent();
        e.setType(11);
        e.setMessage("0");
        EventBus.getDefault().post(e);
    }

}
