/*
 * Shows the pending friend requests fetched from the chat API and lets the user accept or refuse
 * each one through the adapter's callbacks. initViews() creates one list that both this activity
 * and the adapter hold, and each fetch refills that list in place before notifying the adapter. A
 * fetch starts on screen creation, after each successful accept or refuse, when the adapter calls
 * RefreshListData(), and on a new-friend-apply bus event. Every request runs on the io scheduler
 * and is handled on the main thread, with a progress indicator shown for its duration.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.chat.adapter.NewFriendnApplyAdapter;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.chat.entity.NewFriendData;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.ChatAPI;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewFriendApplyListActivity extends BaseActivity implements NewFriendnApplyAdapter.NewfriendActionLinstener {
    @BindView(R.id.recyclerNewFriends)
    RecyclerView recyclerNewFriends;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    private NewFriendnApplyAdapter adapter;
    /**
     * The adapter holds this same instance, so it is cleared and refilled rather than replaced;
     * assigning a new list would leave the adapter showing stale rows.
     */
    private List<FriendBean> newFriends;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_friend_list;
    }

    @Override
    protected void initViews() {
        recyclerNewFriends.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerNewFriends.setItemAnimator(new DefaultItemAnimator());
        recyclerNewFriends.addItemDecoration(new DeviderDecoration(this, R.color.gray_EEE, (int) getResources().getDimension(R.dimen.dimen_1dp)));
        // The list and adapter must exist before getNewFriend() runs, because handleSuccess writes
        // into newFriends and notifies the adapter.
        newFriends = new ArrayList<>();
        adapter = new NewFriendnApplyAdapter(this, newFriends);
        adapter.setLinstener(this);
        recyclerNewFriends.setAdapter(adapter);
        getNewFriend();
    }

    @Override
    protected void setClickListener() {


    }

    @Override
    public void onAgree(int position, FriendBean newfriends) {
        // Only the requester's user id goes to the server, and 2 marks acceptance.
        operateApply(newfriends.getUserId(), 2);
    }

    @Override
    public void onRefuse(int position, FriendBean newfriends) {
        operateApply(newfriends.getUserId(), 1);
    }

    private void getNewFriend() {
        showProgress();
        RetrofitUtils.getInstance().getService(ChatAPI.class).getNewFriendApply().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<NewFriendData>() {
            @Override
            public void handleSuccess(NewFriendData newFriendData) {
                dismissProgress();
                // A null response only dismisses the progress indicator, leaving the list and the
                // empty view untouched.
                if (newFriendData != null) {
                    List<FriendBean> list = newFriendData.getFrindApplyList();
                    // A null list keeps the previous entries, but the adapter is still notified
                    // and the empty state is re-evaluated.
                    if (list != null) {
                        newFriends.clear();
                        newFriends.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                    // The flag passed is 1 on this success path and 2 on the failure path below,
                    // and the current list is passed in both cases.
                    showDataError(tvNoData, 1, newFriends);
                }
            }

            @Override
            public void handleFailed(String msg, int code) {
                super.handleFailed(msg, code);
                dismissProgress();
                // On failure the previously loaded entries stay in place, and only the empty-state
                // view is updated.
                showDataError(tvNoData, 2, newFriends);
            }
        });
    }

    @Override
    public void RefreshListData() {
        getNewFriend();
    }


    private void operateApply(String user_id, final int type) { //type=1拒绝  2=同意好友请求
        showProgress();
        RetrofitUtils.getInstance().getService(ChatAPI.class).operateNewfriendApply(user_id, type).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new JiaSubscriber<Integer>() {
            @Override
            public void handleSuccess(Integer integer) {
                dismissProgress();
                // The toast text depends on type, and any value other than 1 or 2 shows no toast
                // but still triggers the reload.
                if (type == 2) {
                    ToastUtils.showShort(R.string.text_pass_apply_newfriend);
                } else if (type == 1) {
                    ToastUtils.showShort(R.string.text_refuse_apply_newfriend);
                }
                // A refetch after every successful operation makes the list follow the server's
                // state instead of editing rows locally.
                getNewFriend();
            }

            @Override
            public void handleFailed(String msg, int code) {
                super.handleFailed(msg, code);
                // When the operation fails, no reload happens, so the list stays as it was.
                dismissProgress();
            }
        });
    }

    public static void open(Context context) {
        context.startActivity(new Intent(context, NewFriendApplyListActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveNewEvent(BusEvent event) {
        // All other bus event types are ignored, and this handler runs on the main thread, so it
        // can touch the adapter directly.
        if (event.getType() == BusEvent.EventType.TYPE_NEW_FRIEND_APPLY) {
            getNewFriend();
        }
    }
}
