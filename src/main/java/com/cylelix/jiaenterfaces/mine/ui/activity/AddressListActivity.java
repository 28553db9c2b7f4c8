/*
 * Lists the user's delivery addresses fetched from the server and lets the user add, edit or
 * delete one. In return mode, the default, the screen acts as a picker: tapping an address ends it
 * with RESULT_OK and the address as "addr", and a saved create or edit forwards the child's result
 * intent. Outside return mode, taps do nothing and a saved address triggers a reload. Adds and
 * edits both go to CreateNewAddrActivity under CREATE_NEW. A delete reloads the list and
 * broadcasts the removed id on EventBus.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.mine.adapter.ReceivedAddrAdapter;
import com.cylelix.jiaenterfaces.mine.entity.IntegrationAddr;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CommunityAPI;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//收货地址列表
public class AddressListActivity extends BaseActivity implements ReceivedAddrAdapter.OnAddrItemClickLisntener {
    /**
     * Request code shared by the add and edit flows, so onActivityResult treats a saved edit
     * exactly like a new address.
     */
    public static final int CREATE_NEW = 10;
    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.recyclerAddress)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    private ReceivedAddrAdapter addrAdapter;
    private List<IntegrationAddr> addrList;
    /**
     * Decides whether picking or saving an address closes the screen with a result.
     */
    private boolean isReturn;
    private CheckDialog checkDialog;
    /**
     * Address awaiting delete confirmation. It is set on every long press because the dialog is
     * built once and its listener reads this field.
     */
    private IntegrationAddr deleteAddr;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integration_address;
    }

    @Override
    protected void initViews() {
        // A missing extra defaults to true, so openActivity called without the varargs opens in
        // return mode.
        isReturn = getIntent().getBooleanExtra("returnData", true);

        addrList = new ArrayList<>();
        // getAllAddrs refills this same list object in place and then notifies the adapter.
        addrAdapter = new ReceivedAddrAdapter(this, addrList);
        addrAdapter.setLisntener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DeviderDecoration(this, R.color.gray_EEE, (int) getResources().getDimension(R.dimen.dimen_10dp)));
        recyclerView.setAdapter(addrAdapter);

        getAllAddrs();
    }

    @Override
    protected void setClickListener() {
        titleView.setOnRightTextBtnClickListener(new ZQTitleView.OnRightTextBtnClickListener() {
            @Override
            public void onClick(View view) {
                CreateNewAddrActivity.openActivity(AddressListActivity.this, null, CREATE_NEW);
            }
        });

    }

    /**
     * Only the first vararg is used; for example, openActivity(a, 5) leaves return mode on, while
     * openActivity(a, 5, false) turns it off.
     */
    public static void openActivity(Activity activity, int requestCode, boolean... isReturn) {
        Intent intent = new Intent(activity, AddressListActivity.class);
        if (isReturn != null && isReturn.length > 0) {
            intent.putExtra("returnData", isReturn[0]);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case CREATE_NEW:
                // A cancelled create or edit changes nothing. In return mode the child's result
                // intent is passed straight back to the caller; otherwise the list is reloaded to
                // show the saved address.
                if (resultCode == RESULT_OK) {
                    if (isReturn) {
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        getAllAddrs();
                    }
                }
                break;
        }
    }

    private void getAllAddrs() {
        showProgress();
        RetrofitUtils.getInstance().getService(MineAPI.class)
                .getIntegrationOrderAddrs(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<List<IntegrationAddr>>() {
                    @Override
                    public void handleSuccess(List<IntegrationAddr> result) {
                        dismissProgress();

                        // The list is cleared before refilling, so a null or empty response leaves
                        // it empty instead of stale. showDataError then receives state 1 together
                        // with the current list.
                        addrList.clear();
                        if (result != null && result.size() > 0) {
                            addrList.addAll(result);
                        }

                        addrAdapter.notifyDataSetChanged();
                        showDataError(tvEmpty, 1, addrList);
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();

                        // On failure the previous entries stay in addrList, and showDataError
                        // receives state 2.
                        showDataError(tvEmpty, 2, addrList);
                    }
                });
    }

    @Override
    public void RefreshListData() {
        super.RefreshListData();
        // A refresh request from the base class simply refetches the whole list.
        getAllAddrs();
    }

    @Override
    public void onItemClick(IntegrationAddr addr) {
        // Outside return mode a tap has no effect; editing goes through onEditAddr instead.
        if (isReturn) {
            Intent data = new Intent();
            data.putExtra("addr", addr);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onEditAddr(IntegrationAddr addr) {
        CreateNewAddrActivity.openActivity(this, addr, CREATE_NEW);
    }

    @Override
    public void onItemLongClick(IntegrationAddr addr) {
        deleteAddr = addr;

        // The dialog and its listener are created on the first long press only. Later presses
        // reuse it and rely on deleteAddr having just been updated.
        if (checkDialog == null) {
            checkDialog = new CheckDialog(instance, true);
            checkDialog.setMessageText("确定删除该地址？", null, "确定", "取消");
            checkDialog.setYesOnclickListener(() -> {
                checkDialog.dismiss();

                deleteAddr();
            });
        }

        if (!checkDialog.isShowing()) checkDialog.show();
    }

    private void deleteAddr() {
        showProgress();
        RetrofitUtils.getInstance().getService(CommunityAPI.class)
                .deleteAddr(deleteAddr.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber() {
                    @Override
                    public void handleSuccess(Object result) {
                        dismissProgress();
                        // The list is reloaded from the server rather than the row being removed
                        // locally. The deleted id is posted as TYPE_DELETE_ADDR so other
                        // subscribers can react.
                        getAllAddrs();

                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_DELETE_ADDR, deleteAddr.getId()));
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });
    }
}
