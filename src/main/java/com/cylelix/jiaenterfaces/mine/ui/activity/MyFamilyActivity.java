/*
 * Shows the logged-in user's families in a vertical list and reloads them from the mine service
 * whenever the screen resumes or the base class asks for a refresh. The "type" extra given to
 * open() reaches the adapter unchanged. Loads clear and refill the one familyBeans list and then
 * notify the adapter, instead of swapping in a new list. Requests run on the io scheduler, and
 * their results are delivered on the main thread, where the views are changed.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.mine.adapter.MyFamilyHAdapter;
import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;
import com.cylelix.jiaenterfaces.mine.entity.FamilyListBean;
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的家庭: the current user's families. Type "0" adds the create-family row at the end.
 */
public class MyFamilyActivity extends BaseActivity {
    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.empty_tv)
    TextView empty_tv;

    /**
     * Given to the adapter in initViews. Each successful load clears and refills this list, then
     * calls notifyDataSetChanged.
     */
    private List<FamilyBean> familyBeans = new ArrayList<>();
    private MyFamilyHAdapter adapter;

    /**
     * The caller's type travels as the "type" string extra, which initViews reads back.
     */
    public static void open(Context context, String type) {
        Intent intent = new Intent(context, MyFamilyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_family;
    }

    @Override
    protected void initViews() {
        // A launch without the extra gives null here, which the next lines turn into "0" for the
        // adapter.
        String type = getIntent().getStringExtra("type");
        titleView.setTitleText(getString(R.string.text_my_family));
        adapter = new MyFamilyHAdapter(this, familyBeans, type == null ? "0" : type);
        rcv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcv.setItemAnimator(new DefaultItemAnimator());
        rcv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so a family created meanwhile shows up.
        getFamilies();
    }

    @Override
    protected void setClickListener() {
    }

    @Override
    public void RefreshListData() {
        super.RefreshListData();
        getFamilies();
    }

    private void getFamilies() {
        // The user id comes from SPUtils, which yields "" when the key is unset. subscribeOn(io)
        // keeps the request off the main thread, and observeOn(mainThread) lets both callbacks
        // touch views.
        MineMoudle.getMineService()
                .getFamilies(SPUtils.share().getString("userId"), null, 1, Integer.MAX_VALUE, null, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FamilyListBean>() {
                    @Override
                    public void handleSuccess(FamilyListBean familyListBean) {
                        // empty_tv is hidden on every success, whatever the count, so an empty
                        // result shows an empty list rather than the empty text.
                        empty_tv.setVisibility(View.GONE);
                        rcv.setVisibility(View.VISIBLE);
                        familyBeans.clear();
                        // A null body or null list leaves the list empty instead of throwing.
                        if (familyListBean != null && familyListBean.getList() != null) {
                            familyBeans.addAll(familyListBean.getList());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        // familyBeans is not cleared on failure, so it still holds the previous
                        // load when showErrorView receives it.
                        showErrorView(empty_tv, 2, familyBeans, rcv);
                    }
                });
    }
}
