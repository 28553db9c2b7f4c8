/*
 * Lets the user change two 0/1 privacy flags held for one friend, dontLookAtMe and dontLookAtHim,
 * each shown as a switch. The FriendBean passed in the intent seeds the switches, and then the
 * friend's record is fetched from the server and overwrites them. Each tap sends both flags
 * through setPrivacity. Both success and failure end in a fresh getFriendInfo, so after every
 * change the switches are reloaded from the server's values.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.ChatAPI;
import com.cylelix.jiaenterfaces.utils.view.SwitchView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PrivicitySettignActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.switchHideMyAct)
    SwitchView switchHideActivity;
    @BindView(R.id.switchViewActivity)
    SwitchView switchViewActivity;

    private FriendBean friendBean;
    /**
     * Each flag is 1 when its switch is on and 0 when it is off; any value other than 1 from the
     * server shows as off.
     */
    private int dontLookHim, dontLookMe;

    @OnClick(R.id.titleView)
    void onBackClick() {
        finish();
    }

    @Override
    protected void initViews() {
        // The extra under "friendId" holds a whole FriendBean, as put there by
        // openPrivicityActivity; without it the switches keep their layout defaults and no fetch
        // runs.
        friendBean = getIntent().getParcelableExtra("friendId");
        if (friendBean != null) {
            dontLookMe = friendBean.getDontLookAtMe();
            switchHideActivity.setOpened(dontLookMe == 1 ? true : false);

            dontLookHim = friendBean.getDontLookAtHim();
            switchViewActivity.setOpened(dontLookHim == 1 ? true : false);
            // The parcel may be out of date, so the server copy replaces its values once it
            // arrives.
            getFriendInfo(friendBean.getUserId());
        }

    }

    @Override
    protected void setClickListener() {
        switchHideActivity.setOnClickListener(this);
        switchViewActivity.setOnClickListener(this);
    }

    public static void openPrivicityActivity(Context context, FriendBean friendBean) {
        Intent intent = new Intent(context, PrivicitySettignActivity.class);
        intent.putExtra("friendId", friendBean);
        context.startActivity(intent);
    }

    private void setPrivacity() {
        showProgress();
        // Both flags are sent on every call, so the untouched one is resent with its current
        // value; for example, turning on the switch tied to dontLookMe while the other is off
        // sends 0 for dontLookHim and 1 for dontLookMe.
        RetrofitUtils.getInstance().getService(ChatAPI.class).setPrivacity(friendBean.getUserId(), dontLookHim, dontLookMe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer integer) {
                        dismissProgress();
                        getFriendInfo(friendBean.getUserId());
                    }

                    @Override
                    public void handleFailed(String msg, int errorCode) {
                        super.handleFailed(msg, errorCode);
                        dismissProgress();
                        // On failure the reload moves the switch the user just changed back to the
                        // server's value.
                        getFriendInfo(friendBean.getUserId());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switchHideMyAct:
                // The flag follows whatever state the switch reports when the click arrives.
                if (switchHideActivity.isOpened()) {
                    dontLookMe = 1;
                } else {
                    dontLookMe = 0;
                }
                setPrivacity();
                break;
            case R.id.switchViewActivity:
                if (switchViewActivity.isOpened()) {
                    dontLookHim = 1;
                } else {
                    dontLookHim = 0;
                }
                setPrivacity();
                break;
        }
    }

    private void getFriendInfo(String userId) {
        RetrofitUtils.getInstance().getService(ChatAPI.class).getFriendInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FriendBean>() {
                    @Override
                    public void handleSuccess(FriendBean friendBean) {
                        dismissProgress();
                        // Stores the server's flags so the next setPrivacity call resends them as
                        // the untouched value.
                        dontLookHim = friendBean.getDontLookAtHim();
                        dontLookMe = friendBean.getDontLookAtMe();
                        switchHideActivity.setOpened(dontLookMe == 1 ? true : false);
                        switchViewActivity.setOpened(dontLookHim == 1 ? true : false);
                    }

                    @Override
                    public void handleFailed(String msg, int errorCode) {
                        super.handleFailed(msg, errorCode);
                        dismissProgress();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privicity_setting;
    }
}
