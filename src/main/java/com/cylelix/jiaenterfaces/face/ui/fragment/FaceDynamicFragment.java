package com.cylelix.jiaenterfaces.face.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.face.adapter.FaceDynamicAdapter;
import com.cylelix.jiaenterfaces.face.entity.FaceListBean;
import com.cylelix.jiaenterfaces.face.entity.UnreadMsgData;
import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;
import com.cylelix.jiaenterfaces.mine.entity.FamilyListBean;
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.library.VideoUtils;
import com.cylelix.jiaenterfaces.utils.net.BaseData;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.FaceAPI;
import com.cylelix.jiaenterfaces.utils.rongutils.RongUtils;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One page of the face feed. The type, "0".."4" in FaceFragment's tab order, picks the list:
 * 熟人 (the user's families, with the new-message and family header), 串门 (open families), 左邻
 * (followed and friends' families), 右舍 (open circles) and 逛店 (stores).
 */
public class FaceDynamicFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.dynamic_rcv)
    RecyclerView dynamic_rcv;
    @BindView(R.id.empty_tv)
    TextView empty_tv;

    private String type;
    private List<FaceListBean.ListBean> listBeans = new ArrayList<>();
    private List<FamilyBean> families = new ArrayList<>();
    private FaceDynamicAdapter adapter;
    /**
     * pageNum is 1-based; page 1 replaces the list and later pages append to it.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private int totalPage;

    public static FaceDynamicFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        FaceDynamicFragment fragment = new FaceDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the base class registers for the type-11 refresh event.
        isBindEvent = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.fg_face_dynamic;
    }

    @Override
    protected void setUpView(View view) {
        type = getArguments().getString("type");
        adapter = new FaceDynamicAdapter(mActivity, listBeans);
        adapter.setFragment(this);
        if ("0".equals(type)) {
            adapter.setShowHeader(true);
            adapter.setSource("0");
            adapter.setType("0");
            adapter.setMembers(families);
        }
        dynamic_rcv.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        dynamic_rcv.setItemAnimator(new DefaultItemAnimator());
        dynamic_rcv.addItemDecoration(new DeviderDecoration(mActivity, R.color.gray_F6, (int) getResources().getDimension(R.dimen.dimen_1dp)));
        dynamic_rcv.setAdapter(adapter);
        VideoUtils.initVideo(mActivity, dynamic_rcv, adapter);
        smartRefresh.setOnRefreshLoadMoreListener(this);
        loadHeader();
        getDynamics();
    }

    private Observable<BaseData<FaceListBean>> listRequest() {
        FaceAPI service = RetrofitUtils.getInstance().getService(FaceAPI.class);
        switch (type) {
            case "1":
                return service.getRecommendFaceList(pageNum, pageSize);
            case "2":
                return service.getFocusFaceList(pageNum, pageSize);
            case "3":
                return service.getYouSheFaceList(pageNum, pageSize);
            case "4":
                return service.getStoreFaceList(pageNum, pageSize);
            default:
                return service.getAllFaceList(pageNum, pageSize);
        }
    }

    private void getDynamics() {
        listRequest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FaceListBean>() {
                    @Override
                    public void handleSuccess(FaceListBean bean) {
                        // The views may be unbound by the time a late answer arrives.
                        if (smartRefresh == null) {
                            return;
                        }
                        closeProgressDialog();
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        if (pageNum == 1) {
                            listBeans.clear();
                        }
                        if (bean != null) {
                            totalPage = bean.getPages();
                            if (bean.getList() != null) {
                                listBeans.addAll(bean.getList());
                            }
                        }
                        adapter.notifyDataSetChanged();
                        showEmpty(1);
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        if (smartRefresh == null) {
                            return;
                        }
                        closeProgressDialog();
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        // A failed load-more asks for the same page next time.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        showEmpty(2);
                    }
                });
    }

    /**
     * The 熟人 page keeps its header (new messages, the user's families) on screen even with no
     * dynamics, so only the other pages swap the list for the empty view.
     */
    private void showEmpty(int pageIndex) {
        showDataError(empty_tv, pageIndex, listBeans, "0".equals(type) ? null : dynamic_rcv);
    }

    /**
     * Only the 熟人 page has a header: the unread family-dynamic count and the user's families.
     */
    private void loadHeader() {
        if (!"0".equals(type)) {
            return;
        }
        RetrofitUtils.getInstance().getService(FaceAPI.class)
                .getUnreadMsgData(1, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<UnreadMsgData>() {
                    @Override
                    public void handleSuccess(UnreadMsgData data) {
                        adapter.setMsgCount(data == null ? 0 : data.getNewMsgCount());
                        adapter.notifyItemChanged(0);
                    }
                });
        MineMoudle.getMineService().getFamilies(SPUtils.share().getString("userId"), null, 1, Integer.MAX_VALUE, "1", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FamilyListBean>() {
                    @Override
                    public void handleSuccess(FamilyListBean bean) {
                        families.clear();
                        if (bean != null && bean.getList() != null) {
                            families.addAll(bean.getList());
                        }
                        adapter.notifyItemChanged(0);
                    }
                });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        loadHeader();
        getDynamics();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (pageNum >= totalPage) {
            smartRefresh.finishLoadMoreWithNoMoreData();
        } else {
            pageNum++;
            getDynamics();
        }
    }

    @Override
    public void RefreshListData() {
        pageNum = 1;
        getDynamics();
    }

    /**
     * Coming back online reloads a page that has nothing to show yet.
     */
    @Override
    public void setNetworkChanged(boolean isAvailable) {
        super.setNetworkChanged(isAvailable);
        if (isAvailable && adapter != null && listBeans.isEmpty()) {
            pageNum = 1;
            loadHeader();
            getDynamics();
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (!menuVisible) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    /**
     * Type 11 is posted after a dynamic is published or shielded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BusEvent event) {
        if (event.getType() == BusEvent.EventType.TYPE_REFRESH_DYNAMIC && adapter != null) {
            pageNum = 1;
            getDynamics();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The adapter's share-to-contact returns the chosen friend; the selected dynamic goes to
        // them as a chat message.
        if (requestCode == FaceDynamicAdapter.REQUEST_SHARE_DYNAMIC && resultCode == Activity.RESULT_OK && data != null) {
            FriendBean friendBean = data.getParcelableExtra("data");
            if (friendBean != null) {
                RongUtils.sendDynamicMessage(adapter.getSelectedBean(), friendBean.getUserId());
            }
        }
    }
}
