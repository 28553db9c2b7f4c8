/*
 * Searches a room's members by nickname on the server and shows the matches. initViews builds the
 * list once over listBeans, using a CircleMemberNewAdapter that is given the room id. Each
 * keyboard search action with a non-empty keyword sends a new request, and its result replaces
 * listBeans in place before the adapter is notified. It uses the same layout as
 * CircleMemberSearchActivity, so the same editKey, rcv, imgClear and tvCancel ids are bound.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.circle.adapter.CircleMemberNewAdapter;
import com.cylelix.jiaenterfaces.circle.entry.CircleMemberBean;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CircleMemberSearchNewActivity extends BaseActivity {

    @BindView(R.id.editKey)
    EditText editKey;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    /**
     * Built once in initViews over listBeans and reused for every search.
     */
    private CircleMemberNewAdapter circleMemberSearchAdapter;
    private String roomId;
    /**
     * Replaced in place by each result; it starts empty, so the list stays blank until the first
     * search.
     */
    private List<CircleMemberBean.ListBean> listBeans = new ArrayList<>();

    @OnClick(R.id.imgClear)
    void onEditClear() {
        editKey.setText("");
    }

    @OnClick(R.id.tvCancel)
    void onCancelClick() {
        finish();
    }

    public static void open(Context context, String roomId) {
        Intent intent = new Intent(context, CircleMemberSearchNewActivity.class);
        intent.putExtra("roomId", roomId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Shares its layout with CircleMemberSearchActivity.
        return R.layout.activity_circle_member_search;
    }

    @Override
    protected void initViews() {
        roomId = getIntent().getStringExtra("roomId");

        rcv.setLayoutManager(new LinearLayoutManager(instance, LinearLayoutManager.VERTICAL, false));
        rcv.setItemAnimator(new DefaultItemAnimator());
        rcv.addItemDecoration(new DeviderDecoration(instance, R.color.gray_EEE, (int) getResources().getDimension(R.dimen.dimen_1dp)));
        circleMemberSearchAdapter = new CircleMemberNewAdapter(instance, listBeans, roomId);
        rcv.setAdapter(circleMemberSearchAdapter);
    }

    /**
     * Shows the spinner for each request, and both callbacks hide it. When searches overlap, each
     * success clears and refills the list, so the last response to arrive decides what is shown.
     */
    private void getCircleMember(String roomId, String nickname) {
        showProgress();
        CircleModel.getService().searchCircleMember(roomId, nickname)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ArrayList<CircleMemberBean.ListBean>>() {
                    @Override
                    public void handleSuccess(ArrayList<CircleMemberBean.ListBean> listBeans) {
                        dismissProgress();
                        // A null result keeps the previous matches on screen, while an empty
                        // result clears them.
                        if (listBeans != null) {
                            CircleMemberSearchNewActivity.this.listBeans.clear();
                            CircleMemberSearchNewActivity.this.listBeans.addAll(listBeans);
                            circleMemberSearchAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        dismissProgress();
                        super.handleFailed(msg, code);
                    }
                });
    }

    @Override
    protected void setClickListener() {
        editKey.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String key = editKey.getText().toString();
                // An empty keyword sends nothing and leaves the current results in place.
                if (!TextUtils.isEmpty(key)) {
                    getCircleMember(roomId, key);
                }
            }
            // Returning true consumes every editor action, not only search.
            return true;
        });
    }
}
