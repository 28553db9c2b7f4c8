/*
 * Shows columns fetched from the server, lets the user pick several, and returns the picks to the
 * calling activity. open starts it for a result and passes earlier picks under SELECTBEANS.
 * initViews builds the list, restores those picks into the adapter and the confirm button, then
 * starts the fetch. The adapter reports each selection change through OnColumnsClick, which
 * replaces selectColumnsBeans and restyles the button. confirm sends that list back under the same
 * key, and only when it holds at least one item.
 */
package com.cylelix.jiaenterfaces.face.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.face.adapter.ColumnsAdapter;
import com.cylelix.jiaenterfaces.face.entity.ColumsBean;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.FaceMoudle;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddColumnsActivity extends BaseActivity implements ColumnsAdapter.ColumnsClickListener {
    /**
     * Extra key used in both directions: open passes earlier picks in and confirm passes the final
     * picks back, so the caller reads its result with this same key.
     */
    public static final String SELECTBEANS = "selectColumnsBeans";

    @BindView(R.id.confirm_tv)
    TextView confirm_tv;

    @BindView(R.id.rcv)
    RecyclerView rcv;
    private ColumnsAdapter adapter;
    /**
     * Backing list handed to the adapter; getData clears and refills this same instance, so
     * reassigning it would leave the adapter showing a stale list.
     */
    private List<ColumsBean> columnsBeans = new ArrayList<>();
    /**
     * Current picks. It starts empty, is replaced by the list from the Intent, and then by each
     * list the adapter passes to OnColumnsClick.
     */
    private List<ColumsBean> selectColumnsBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_columns;
    }

    @Override
    protected void setClickListener() {

    }

    @OnClick(R.id.cancel_tv)
    public void close() {
        finish();
    }

    @OnClick(R.id.confirm_tv)
    public void confirm() {
        // With nothing picked the tap is ignored and the screen stays open, so the caller never
        // gets an empty RESULT_OK.
        if (selectColumnsBeans.size() > 0) {
            Intent intent = new Intent();
            // The cast succeeds only when the list's runtime type is Serializable; ArrayList, as
            // created here, is.
            intent.putExtra(SELECTBEANS, (Serializable) selectColumnsBeans);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    public static void open(Activity activity, int requestcode, List<ColumsBean> selectColumnsBeans) {
        Intent intent = new Intent(activity, AddColumnsActivity.class);
        // A null list is allowed; initViews then sees no extra and skips the restore.
        intent.putExtra(SELECTBEANS, (Serializable) selectColumnsBeans);
        activity.startActivityForResult(intent, requestcode);
    }

    @Override
    protected void initViews() {
        // The button starts grey and turns red only once at least one column is picked.
        confirm_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90,
                R.color.black_999, R.color.black_999, 1));
        rcv.setLayoutManager(new LinearLayoutManager(instance, RecyclerView.VERTICAL, false));
        rcv.setItemAnimator(new DefaultItemAnimator());
        rcv.addItemDecoration(new DeviderDecoration(instance, R.color.gray_EEE, Uiutils.dip2px(instance, 1)));
        adapter = new ColumnsAdapter(instance, columnsBeans, this);
        rcv.setAdapter(adapter);
        // Restores earlier picks so reopening the screen shows them; the adapter is given the same
        // list object this activity keeps.
        if (getIntent().getSerializableExtra(SELECTBEANS) != null) {
            selectColumnsBeans = (List<ColumsBean>) getIntent().getSerializableExtra(SELECTBEANS);
            if (selectColumnsBeans.size() > 0) {
                adapter.setSelectBeans(selectColumnsBeans);
                // For example, two earlier picks give the confirm text followed by "(2)".
                confirm_tv.setText(getString(R.string.confirm) + "(" + selectColumnsBeans.size() + ")");
                confirm_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90,
                        R.color.red_FB5751, R.color.red_FB5751, 1));
            } else {
                confirm_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90,
                        R.color.black_999, R.color.black_999, 1));
            }
        }

        // Progress is shown before the request and hidden in both the success and the failure
        // callback, so it cannot stay on screen after either outcome.
        showProgress();
        getData();

    }


    private void getData() {
        FaceMoudle.getService().getcolumns()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<ArrayList<ColumsBean>>() {
                    @Override
                    public void handleSuccess(ArrayList<ColumsBean> columsBeans) {
                        dismissProgress();
                        // clear plus addAll keeps the adapter's list instance, which
                        // notifyDataSetChanged then redraws with the server's columns.
                        columnsBeans.clear();
                        columnsBeans.addAll(columsBeans);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        // Runs JiaSubscriber's default failure handling before hiding progress;
                        // the list keeps whatever it showed before.
                        super.handleFailed(message, code);
                        dismissProgress();
                    }
                });
    }

    @Override
    public void OnColumnsClick(List<ColumsBean> selectColumnsBeans) {
        this.selectColumnsBeans = selectColumnsBeans;
        if (this.selectColumnsBeans.size() == 0) {
            confirm_tv.setText(getString(R.string.confirm));
            confirm_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.black_999, R.color.black_999, 1));
        } else {
            confirm_tv.setText(getString(R.string.confirm) + "(" + this.selectColumnsBeans.size() + ")");
            confirm_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.red_FB5751, R.color.red_FB5751, 1));
        }
    }
}
