/*
 * Lists the user's friends fetched from the server and returns the single friend tapped to the
 * calling activity. open starts it for a result. initViews sets up the list around the adapter and
 * starts the fetch. Each tap the adapter reports through OnFriendClick puts that friend in the
 * result under SELECTBEANS and closes the screen at once.
 */
package com.cylelix.jiaenterfaces.face.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.face.adapter.ChooseFriendAdapter;
import com.cylelix.jiaenterfaces.face.entity.FriendsAndFocusBean;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.FaceMoudle;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChooseFriendActivity extends BaseActivity implements ChooseFriendAdapter.FriendClickListener {
    public static final String SELECTBEANS = "selectFriendBeans";
    public static final int REQUESTCODE = 370;

    @BindView(R.id.rcv)
    RecyclerView rcv;
    private ChooseFriendAdapter adapter;
    /**
     * Backing list shared with the adapter; getData refills this same instance so the adapter sees
     * the new rows.
     */
    private List<FriendsAndFocusBean.NormalFriendLists> columnsBeans = new ArrayList<>();
    private List<FriendsAndFocusBean.NormalFriendLists> selectColumnsBeans = new ArrayList<>();


    @OnClick(R.id.cancel_tv)
    public void close() {
        finish();
    }

    public static void open(Activity activity, int requestcode) {
        Intent intent = new Intent(activity, ChooseFriendActivity.class);
        activity.startActivityForResult(intent, requestcode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_friends;
    }

    @Override
    protected void setClickListener() {

    }

    @Override
    protected void initViews() {
        rcv.setLayoutManager(new LinearLayoutManager(instance, RecyclerView.VERTICAL, false));
        rcv.setItemAnimator(new DefaultItemAnimator());
        rcv.addItemDecoration(new DeviderDecoration(instance, R.color.gray_EEE, Uiutils.dip2px(instance, 1)));
        adapter = new ChooseFriendAdapter(instance, columnsBeans, this);
        rcv.setAdapter(adapter);
        // Progress is hidden again in both the success and the failure callback.
        showProgress();
        getData();

    }


    private void getData() {
        FaceMoudle.getService().getforcusAndFriend()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FriendsAndFocusBean>() {
                    @Override
                    public void handleSuccess(FriendsAndFocusBean bean) {
                        dismissProgress();
                        // A null friend list leaves the current rows untouched, while an empty
                        // list clears them.
                        if (bean.getNormalFriendLists() != null) {
                            columnsBeans.clear();
                            columnsBeans.addAll(bean.getNormalFriendLists());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        // Runs JiaSubscriber's default failure handling, then hides progress; the
                        // list keeps its earlier rows.
                        super.handleFailed(message, code);
                        dismissProgress();
                    }
                });
    }

    @Override
    public void OnFriendClick(FriendsAndFocusBean.NormalFriendLists normalFriendLists) {
        Intent intent = new Intent();
        // This single-object putExtra compiles only because NormalFriendLists is Serializable or
        // Parcelable; the caller reads it back with SELECTBEANS.
        intent.putExtra(SELECTBEANS, normalFriendLists);
        setResult(Activity.RESULT_OK, intent);
        // Finishing right after setResult means each opening returns at most one friend.
        finish();
    }
}
