/*
 * Two-pane service category screen: a list of top-level categories on the left, and on the right a
 * two-column grid of the selected category's subcategories. initViews builds both RecyclerViews
 * over beansOne and beansTwo and asks FamilyServicePresenter for data; the presenter answers
 * through getServiceSuccess or getServiceFail. The lists given to the adapters are cleared and
 * refilled in place and then notified, never reassigned. itemClick, the left adapter's listener
 * callback, swaps the right grid's contents.
 */
package com.cylelix.jiaenterfaces.community.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.community.adapter.ClassificationOneAdapter;
import com.cylelix.jiaenterfaces.community.adapter.ClassificationTwoAdapter;
import com.cylelix.jiaenterfaces.community.bean.FamilyServiceBean;
import com.cylelix.jiaenterfaces.community.presenter.FamilyServicePresenter;
import com.cylelix.jiaenterfaces.community.view.FamilyServiceView;
import com.cylelix.jiaenterfaces.main.ui.MainActivity;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务分类页
 */
public class TotalClassificationActivity extends BaseActivity implements FamilyServiceView, ClassificationOneAdapter.ItemClickListener {

    @BindView(R.id.left_rcv)
    RecyclerView left_rcv;
    @BindView(R.id.right_rcv)
    RecyclerView right_rcv;
    @BindView(R.id.data_ll)
    LinearLayout data_ll;
    @BindView(R.id.empty_tv)
    TextView empty_tv;
    @BindView(R.id.empty_right_tv)
    TextView empty_right_tv;
    private FamilyServicePresenter presenter;
    private ClassificationOneAdapter adapterOne;
    private ClassificationTwoAdapter adapterTwo;
    /**
     * Backing list for the left adapter; it is refilled in place, so the adapter keeps seeing the
     * same list.
     */
    private List<FamilyServiceBean.ProductsCategoryListBean> beansOne = new ArrayList<>();
    /**
     * Subcategories of the currently selected category, shown in the right grid.
     */
    private List<FamilyServiceBean.ProductsCategoryListBean.ListBean> beansTwo = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_service_classification;
    }

    @Override
    protected void setClickListener() {

    }

    public static void open(Context context) {
        context.startActivity(new Intent(context, TotalClassificationActivity.class));
    }

    @Override
    protected void initViews() {
        presenter = new FamilyServicePresenter(this, this);
        adapterOne = new ClassificationOneAdapter(this, beansOne, this);
        left_rcv.setLayoutManager(new LinearLayoutManager(instance, LinearLayoutManager.VERTICAL, false));
        left_rcv.setItemAnimator(new DefaultItemAnimator());
        left_rcv.setAdapter(adapterOne);
        adapterTwo = new ClassificationTwoAdapter(this, beansTwo);
        right_rcv.setLayoutManager(new GridLayoutManager(instance, 2));
        right_rcv.setItemAnimator(new DefaultItemAnimator());
        // 20 dp gap between grid cells, converted to pixels for this device's density.
        right_rcv.addItemDecoration(new SpaceItemDecoration(Uiutils.dip2px(instance, 20)));
        right_rcv.setAdapter(adapterTwo);
        // Both presenter callbacks dismiss this progress indicator.
        showProgress();
        presenter.getFamilyService();
    }

    /**
     * Reloads from the server; the lists are replaced only if the new response is non-empty.
     */
    @Override
    public void RefreshListData() {
        super.RefreshListData();
        presenter.getFamilyService();
    }

    @Override
    public void getServiceSuccess(FamilyServiceBean bean) {
        // A null left_rcv means the bound views are gone, so a late response is dropped.
        if (left_rcv == null) {
            return;
        }
        dismissProgress();
        List<FamilyServiceBean.ProductsCategoryListBean> list = bean.getProductsCategoryList();
        // A null or empty list keeps the previous data, so on the first load both lists stay empty
        // and the empty views can show. On success the right grid starts with the first category's
        // subcategories.
        if (list != null && list.size() > 0) {
            beansOne.clear();
            beansOne.addAll(list);
            beansTwo.clear();
            beansTwo.addAll(list.get(0).getList());
            adapterOne.notifyDataSetChanged();
            adapterTwo.notifyDataSetChanged();
        }
        // Mode 1 follows a successful load and mode 2 a failed one. The left check covers the
        // whole data_ll pane, and the right check covers only the grid.
        showErrorView(empty_tv, 1, beansOne, data_ll);
        showErrorView(empty_right_tv, 1, beansTwo, right_rcv);
    }


    @Override
    public void getServiceFail(String msg) {
        if (left_rcv == null) {
            return;
        }
        dismissProgress();
        // Only the left pane's state is updated on failure; the right pane keeps what it showed.
        showErrorView(empty_tv, 2, beansOne, data_ll);
    }

    @OnClick(R.id.close_iv)
    public void close() {
        finish();
    }

    @OnClick(R.id.right_iv)
    public void goMain() {
        MainActivity.open(instance, true);
    }

    @Override
    public void itemClick(FamilyServiceBean.ProductsCategoryListBean item) {
        // Refills the right grid from the clicked category and rechecks its empty state, so a
        // category with no subcategories shows empty_right_tv.
        beansTwo.clear();
        beansTwo.addAll(item.getList());
        adapterTwo.notifyDataSetChanged();
        showErrorView(empty_right_tv, 1, beansTwo, right_rcv);
    }
}
