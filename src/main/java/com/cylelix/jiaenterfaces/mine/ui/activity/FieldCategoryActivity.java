/*
 * Lets the user pick expertise fields from a two-level category list and returns the chosen ids
 * and names to the caller. startCategories opens it for a result. initViews creates the shared
 * lists, shows a zero count, sets up the recycler with ChildFieldAdapter over categories, and
 * loads the data. A load flattens each parent, followed by its level-two children, into categories
 * and refreshes the adapter. The adapter's check callback keeps selectSize and the counter text
 * current. Confirm reads the adapter's selections, joins them with commas into the "ids" and
 * "names" extras, and finishes with RESULT_OK.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.mine.adapter.ChildFieldAdapter;
import com.cylelix.jiaenterfaces.mine.entity.FieldParent;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置擅长领域
 */
public class FieldCategoryActivity extends BaseActivity {

    @BindView(R.id.recyclerCategory)
    RecyclerView recyclerView;
    @BindView(R.id.linearSelectBottom)
    LinearLayout linearBottom;
    @BindView(R.id.tvSelected)
    TextView tvSelected;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    private ChildFieldAdapter adapter;//分类数据适配器
    /**
     * Changed only by the adapter's check callbacks, plus one or minus one per event; it is not
     * recomputed from getSelects.
     */
    private int selectSize = 0;//已经选择的数据量
    /**
     * Refilled from the adapter on each confirm and used to build the result strings.
     */
    private List<FieldParent.LevelTwosBean> selects;
    /**
     * Holds FieldParent and LevelTwosBean objects mixed in one list; the adapter gets this same
     * instance, so changing it and notifying updates the screen.
     */
    private List<Object> categories;

    /**
     * The caller gets the result in onActivityResult under requestCode, with extras "ids" and
     * "names".
     */
    public static void startCategories(Activity act, int requestCode) {

        Intent intent = new Intent(act, FieldCategoryActivity.class);
        act.startActivityForResult(intent, requestCode);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_field_category;
    }

    @Override
    protected void initViews() {
        // Both lists must exist before initRecycler, because the adapter keeps the categories
        // reference it is given.
        selects = new ArrayList<>();
        categories = new ArrayList<>();
        tvSelected.setText(String.format(getString(R.string.text_selected_num), selectSize));
        initRecycler();
        getAllCategories();
    }

    /**
     * 初始化recycler
     */
    private void initRecycler() {
        adapter = new ChildFieldAdapter(this, categories);
        adapter.setLinstener(new ChildFieldAdapter.CategoryChangeLinstener() {
            @Override
            public void onCheckChanged(boolean isCheck) {
                // Checking two items and then unchecking one gives 1, and the text is refreshed
                // after each change.
                if (isCheck) {
                    selectSize++;
                } else {
                    selectSize--;
                }
                tvSelected.setText(String.format(getString(R.string.text_selected_num), selectSize));
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * 获取所有分类
     */
    private void getAllCategories() {
        showProgress();
        RetrofitUtils.getInstance().getService(MineAPI.class)
                .getAllCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<List<FieldParent>>() {
                    @Override
                    public void handleSuccess(List<FieldParent> list) {
                        dismissProgress();
                        // A null list keeps whatever categories were shown before.
                        if (list != null) {
                            // Clearing first keeps a refresh from adding a second copy of every
                            // row.
                            categories.clear();
                            for (int i = 0; i < list.size(); i++) {
                                FieldParent parent = list.get(i);
                                categories.add(parent);
                                // Each parent is followed by its children, so parents A(a1, a2)
                                // and B(b1) become [A, a1, a2, B, b1] for the adapter.
                                categories.addAll(parent.getLevelTwos());
                            }
                            adapter.notifyDataSetChanged();
                        }
                        // Runs even when the list is null and passes the current categories; the
                        // failure path passes 2 in place of 1.
                        showDataError(tvNoData, 1, categories);
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                        showDataError(tvNoData, 2, categories);
                    }
                });
    }

    @Override
    public void RefreshListData() {
        getAllCategories();
    }

    /**
     * 确定选择
     */
    @OnClick(R.id.tvConfirmSelected)
    void onConfirmClick() {
        // Rebuilt from the adapter each time, so only the current selection is returned.
        selects.clear();
        selects.addAll(adapter.getSelects());
        // An empty selection shows a toast and keeps the page open with no result set.
        if (selects.size() == 0) {
            ToastUtils.showShort(R.string.text_field_null);
            return;
        }
        StringBuilder names = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        for (FieldParent.LevelTwosBean bean : selects) {

            // A comma goes before every item except the first; names "Art" and "Music" with ids 3
            // and 7 give "Art,Music" and "3,7".
            if (ids.length() != 0) {
                names.append(",");
                ids.append(",");
            }
            names.append(bean.getName());
            ids.append(bean.getId());
        }

        Intent intent = new Intent();
        intent.putExtra("ids", ids.toString());
        intent.putExtra("names", names.toString());
        // RESULT_OK is set only on this path; closing the page in any other way leaves the caller
        // without these extras.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void setClickListener() {

    }

}
