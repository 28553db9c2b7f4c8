/*
 * Loads one page of a user's circles or families and lists it. newInstance stores the type, state
 * and user id as arguments, and setUpView reads them, builds the list for that type and starts one
 * request. On success the list is replaced, the empty view is updated and a TYPE_SHOW_TA_NUMBER
 * event carries the state and item count to the host activity. On failure only the empty view
 * changes. Only the list and adapter matching the type are ever created.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.chat.adapter.TACircleAdapter;
import com.cylelix.jiaenterfaces.circle.entry.CycleBean;
import com.cylelix.jiaenterfaces.mine.adapter.MyFamilyHAdapter;
import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;
import com.cylelix.jiaenterfaces.mine.entity.FamilyListBean;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.ChatAPI;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleApi;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TAFragment extends BaseFragment {
    /**
     * Argument keys shared by newInstance and setUpView.
     */
    public static final String FRAG_TYPE = "fragType";
    public static final String FRAG_STATE = "fragState";
    public static final String USER_ID = "userId";
    /**
     * The two page states. TAActivity creates one page with each and uses the same 0 and 1 when it
     * reads the count events.
     */
    public static final int STATE_CREAT = 0;
    public static final int STATE_JOIN = 1;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    private int fragType;
    private int fragState;
    private String userId;
    private TACircleAdapter circleAdapter;
    /**
     * Created only for TYPE_CIRCLE and left null otherwise.
     */
    private List<CycleBean.ListBean> circles;
    /**
     * Created only for TYPE_FAMILY and left null otherwise.
     */
    private List<FamilyBean> families;
    private MyFamilyHAdapter familyHAdapter;

    /**
     * The values go into the arguments bundle rather than fields, so they come back when the
     * system recreates the fragment.
     */
    public static TAFragment newInstance(int fragType, int fragState,String userId) {
        TAFragment fragment = new TAFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(FRAG_TYPE, fragType);
        arguments.putInt(FRAG_STATE, fragState);
        arguments.putString(USER_ID,userId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_ta_fragment;
    }

    @Override
    protected void setUpView(View view) {
        // Expects the arguments that newInstance sets; a fragment built another way has none.
        Bundle arguments = getArguments();
        fragType = arguments.getInt(FRAG_TYPE);
        fragState = arguments.getInt(FRAG_STATE);
        userId = arguments.getString(USER_ID);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        recyclerView.addItemDecoration(new DeviderDecoration(getActivity(), R.color.transparent, (int) getResources().getDimension(R.dimen.dimen_10dp)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Any type other than TYPE_CIRCLE or TYPE_FAMILY sets no adapter and makes no request.
        if (fragType == TAActivity.TYPE_CIRCLE) {
            //他的圈子
            circles = new ArrayList<>();
            circleAdapter = new TACircleAdapter(getActivity(), circles);
            recyclerView.setAdapter(circleAdapter);
            getHisCircles();
        } else if (fragType == TAActivity.TYPE_FAMILY) {
            //他的家
            families = new ArrayList<>();
            familyHAdapter = new MyFamilyHAdapter(getContext(), families, "1");
            familyHAdapter.setShowFamilyValue(true);
            recyclerView.setAdapter(familyHAdapter);
            getHisFamilies();
        }
    }

    //获取他的创建或加入的圈子列表
    private void getHisCircles() {
        showProgressDialog();
        // fragState is sent unchanged as 0 or 1. The request runs on an io thread, and the result
        // is delivered on the main thread, where the list and adapter are changed.
        RetrofitUtils.getInstance().getService(CircleApi.class).getHisCircles(userId,fragState)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<List<CycleBean.ListBean>>() {
                    @Override
                    public void handleSuccess(List<CycleBean.ListBean> listBeans) {
                        closeProgressDialog();
                        // Clearing first makes a repeated call replace the list rather than append
                        // to it.
                        circles.clear();
                        circles.addAll(listBeans);
                        circleAdapter.notifyDataSetChanged();
                        showDataError(tvEmpty,1,circles,recyclerView);
                        // The count is sent as text after the list is filled. TAActivity parses it
                        // and adds it to its title total.
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_SHOW_TA_NUMBER,fragState,""+circles.size()));
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        // No count event is posted on failure, so the activity's total and this
                        // page's tab label stay unchanged.
                        super.handleFailed(msg, code);
                        closeProgressDialog();
                        showDataError(tvEmpty,2,circles,recyclerView);
                    }
                });
    }

    //获取他的创建或加入的家列表
    private void getHisFamilies() {
        showProgressDialog();
        // The state is shifted by one for this call, so created is sent as 1 and joined as 2. 1
        // and Integer.MAX_VALUE are the last two arguments.
        RetrofitUtils.getInstance().getService(ChatAPI.class).getHisFamilies(userId,(fragState+1),1,Integer.MAX_VALUE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FamilyListBean>() {
                    @Override
                    public void handleSuccess(FamilyListBean familyListBean) {
                        closeProgressDialog();
                        families.clear();
                        // Only the list inside the response is shown and counted.
                        families.addAll(familyListBean.getList());
                        familyHAdapter.notifyDataSetChanged();
                        showDataError(tvEmpty,1,families,recyclerView);
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_SHOW_TA_NUMBER,fragState,""+families.size()));
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        closeProgressDialog();
                        showDataError(tvEmpty,2,families,recyclerView);
                    }
                });
    }

}
