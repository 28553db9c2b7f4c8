/*
 * Loads every member of a room once and filters the list locally by keyword. initViews reads the
 * "roomId" extra and requests up to 1000 members. The RecyclerView and its adapter are created
 * only when that response arrives with a non-null list. The keyboard search action then passes the
 * lower-cased keyword to the adapter's filter, with no further request. A search made before the
 * load succeeds does nothing, because the adapter is still null.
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
import com.cylelix.jiaenterfaces.circle.adapter.CircleMemberSearchAdapter;
import com.cylelix.jiaenterfaces.circle.entry.CircleMemberBean;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CircleMemberSearchActivity extends BaseActivity {

    @BindView(R.id.editKey)
    EditText editKey;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    /**
     * Null until the first successful load; setClickListener checks for this before filtering.
     */
    private CircleMemberSearchAdapter circleMemberSearchAdapter;
    private String roomId;
    /**
     * The full loaded member list handed to the adapter.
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
        Intent intent = new Intent(context, CircleMemberSearchActivity.class);
        intent.putExtra("roomId", roomId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_member_search;
    }

    @Override
    protected void initViews() {
        roomId = getIntent().getStringExtra("roomId");
        getCircleMember(roomId);
    }

    /**
     * The layout manager, divider and adapter are all set up inside the success callback rather
     * than in initViews, so the list has no adapter until data arrives.
     */
    private void getCircleMember(String roomId) {
        CircleModel.getService().getCircleMember(roomId, 1000)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<CircleMemberBean>() {
                    @Override
                    public void handleSuccess(CircleMemberBean bean) {
                        dismissProgress();
                        // A null list leaves the screen empty and the adapter null, so later
                        // searches are ignored.
                        if (bean.getList() != null) {
                            listBeans.clear();
                            List<CircleMemberBean.ListBean> list = bean.getList();
                            listBeans.addAll(list);
                            rcv.setLayoutManager(new LinearLayoutManager(instance, LinearLayoutManager.VERTICAL, false));
                            rcv.setItemAnimator(new DefaultItemAnimator());
                            rcv.addItemDecoration(new DeviderDecoration(instance, R.color.gray_EEE, (int) getResources().getDimension(R.dimen.dimen_1dp)));
                            circleMemberSearchAdapter = new CircleMemberSearchAdapter(instance, listBeans);
                            rcv.setAdapter(circleMemberSearchAdapter);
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
        // filters the loaded member list locally
        editKey.setOnEditorActionListener((v, actionId, event) -> {
            // Any other editor action skips filtering, and so does an empty keyword.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String key = editKey.getText().toString();
                if (!TextUtils.isEmpty(key) && listBeans != null && circleMemberSearchAdapter != null) {
                    // The keyword is lower-cased before filtering, so "Ann" is filtered as "ann".
                    circleMemberSearchAdapter.getFilter().filter(key.toLowerCase());
                }
            }
            // Returning true consumes every editor action, not only search.
            return true;
        });
    }
}
