/*
 * Shows a three-column grid of family hobby tags fetched from the mine service, lets the user pick
 * several, and returns the picks to the caller as an activity result. open starts the screen for a
 * result and passes the earlier picks as an extra. initViews reads that extra back, sets up the
 * grid and calls getData. getData refills the shared beans list and hands the earlier picks to the
 * adapter before redrawing. The title bar's right button reads the adapter's selection, sorts it,
 * and finishes with RESULT_OK only when at least one tag is picked.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.mine.adapter.FamilyLikeAdapter;
import com.cylelix.jiaenterfaces.mine.entity.FamilyLikeBean;
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.view.SpaceItemDecoration;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 家庭爱好多选页
 */
public class FamilyLikeActivity extends BaseActivity {
    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.empty_tv)
    TextView empty_tv;

    private FamilyLikeAdapter adapter;
    /**
     * This is the same list instance given to the adapter in initViews, so getData must refill it
     * in place; assigning a new list would not reach the adapter.
     */
    private List<FamilyLikeBean> beans = new ArrayList<>();
    /**
     * Replaced in initViews by the intent extra, so it is null when the caller passed null or no
     * extra.
     */
    private List<FamilyLikeBean> selectBean = new ArrayList<>();

    /**
     *
     * @param e 上下文
     * @param requestCode 请求码
     * @param selected 已选中的内容
     */
    public static void open(Activity e,int requestCode,List<FamilyLikeBean> selected){
        Intent intent = new Intent(e,FamilyLikeActivity.class);
        intent.putExtra("selectBean", (Serializable) selected);
        e.startActivityForResult(intent,requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_like;
    }

    @Override
    protected void setClickListener() {
        titleView.setOnRightTextBtnClickListener(new ZQTitleView.OnRightTextBtnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection lives in the adapter and is sorted by FamilyLikeBean's natural
                // ordering, so the caller gets the same order whatever order the tags were tapped
                // in.
                List<FamilyLikeBean> selectBeans = adapter.getSelectBeans();
                Collections.sort(selectBeans);
                // With nothing picked, the screen stays open and a toast asks for at least one
                // tag.
                if (selectBeans!=null && selectBeans.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("selectBean", (Serializable) selectBeans);
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    ToastUtils.showShort("至少勾选1个家庭爱好标签哦~");
                }
            }
        });
    }

    @Override
    protected void initViews() {
        selectBean = (List<FamilyLikeBean>) getIntent().getSerializableExtra("selectBean");
        adapter = new FamilyLikeAdapter(instance, beans);
        rcv.setLayoutManager(new GridLayoutManager(instance, 3));
        rcv.setItemAnimator(new DefaultItemAnimator());
        // Gaps are given in dp and converted to pixels, so the spacing keeps the same physical
        // size on any screen density.
        rcv.addItemDecoration(new SpaceItemDecoration(Uiutils.dip2px(instance,13),Uiutils.dip2px(instance,13),Uiutils.dip2px(instance,20)));
        rcv.setAdapter(adapter);
        // Both getData callbacks dismiss this progress indicator.
        showProgress();
        getData();
    }

    @Override
    public void RefreshListData() {
        super.RefreshListData();
        getData();
    }

    private void getData() {
        MineMoudle.getMineService().getFamilyLikeData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new JiaSubscriber<ArrayList<FamilyLikeBean>>() {
            @Override
            public void handleSuccess(ArrayList<FamilyLikeBean> familyLikeBeans) {
                dismissProgress();
                // A null or empty response leaves the previous tags in place rather than clearing
                // the grid.
                if (familyLikeBeans!=null && familyLikeBeans.size()>0) {
                    beans.clear();
                    beans.addAll(familyLikeBeans);
                    // The earlier picks are handed to the adapter after the new tags are in beans
                    // and before the redraw. One notifyDataSetChanged then shows both, and a later
                    // successful refresh applies them again.
                    if (selectBean!=null && selectBean.size()>0) {
                        adapter.setSelectBeans(selectBean);
                    }
                    adapter.notifyDataSetChanged();
                }
                // This runs even when the response was empty, so the base class decides from beans
                // whether to show the grid or the empty text.
                showErrorView(empty_tv,1,beans,rcv);
            }

            @Override
            public void handleFailed(String message, int code) {
                dismissProgress();
                super.handleFailed(message, code);
                showErrorView(empty_tv, 2, beans, rcv);
            }
        });
    }
}
