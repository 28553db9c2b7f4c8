/*
 * Lets the user choose one or more of their circles and passes the choice on to
 * PublishFaceActivity. initViews reads the launch extras, sets up the list with an adapter over
 * circleBeans, then loads all of the user's circles through getData. The adapter reports each
 * change of selection through OnItemClick, which stores it and updates the confirm label. confirm
 * then joins the chosen ids and names and passes them, together with the launch extras, to the
 * publish screen before closing.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.circle.adapter.SelectCircleAdapter;
import com.cylelix.jiaenterfaces.circle.entry.CycleBean;
import com.cylelix.jiaenterfaces.face.entity.FaceListBean;
import com.cylelix.jiaenterfaces.face.ui.PublishFaceActivity;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择圈子: picks the circles a dynamic is forwarded to, then opens PublishFaceActivity with their ids.
 */
public class SelectCircleActivity extends BaseActivity implements SelectCircleAdapter.ItemClickListener {

    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.confirm_tv)
    TextView confirm_tv;
    @BindView(R.id.title_tv)
    TextView title_tv;

    /**
     * type and showType are passed on unchanged to PublishFaceActivity; this screen never uses
     * them itself.
     */
    private String type;
    private String showType;
    private boolean isMuti;//是否是多选
    private FaceListBean.ListBean listBean;
    /**
     * This is the list handed to the adapter, and getData refills this same instance instead of
     * replacing it.
     */
    private List<CycleBean.ListBean> circleBeans = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    /**
     * The list starts empty, so confirm rejects a tap made before any selection; OnItemClick later
     * replaces it with the list the adapter reports.
     */
    private List<CycleBean.ListBean> selectCircleBeans = new ArrayList<>();

    /**
     * Same extras as SelectFaceActivity.open; the bean may be null.
     */
    public static void open(Context context, String type, String showType, FaceListBean.ListBean bean, boolean isMuti) {
        Intent intent = new Intent(context, SelectCircleActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("showType", showType);
        // The bean is read back with getSerializableExtra, so it must make the round trip as a
        // Serializable extra. A null bean is accepted.
        intent.putExtra("FaceListBean", bean);
        intent.putExtra("isMuti", isMuti);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // The face-selection layout is reused here; initViews puts the circle title on it.
        return R.layout.activity_select_face;
    }

    @OnClick(R.id.close_iv)
    public void close() {
        finish();
    }

    @OnClick(R.id.confirm_tv)
    public void confirm() {
        if (selectCircleBeans.size() == 0) {
            ToastUtils.showShort(R.string.pls_choose_circle);
            return;
        }
        // Ids and names are joined with commas, e.g. circles 5 and 8 give "5,8".
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < selectCircleBeans.size(); i++) {
            if (i > 0) {
                ids.append(",");
                names.append(",");
            }
            // names is built in step with ids, so the nth name belongs to the nth id.
            ids.append(selectCircleBeans.get(i).getId());
            names.append(selectCircleBeans.get(i).getName());
        }
        // This screen finishes right after launching the publish screen, so going back from there
        // skips it.
        PublishFaceActivity.open(instance, type, showType, listBean, ids.toString(), names.toString());
        this.finish();
    }

    @Override
    protected void setClickListener() {
    }

    @Override
    protected void initViews() {
        title_tv.setText(R.string.text_choose_circle);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        showType = intent.getStringExtra("showType");
        isMuti = intent.getBooleanExtra("isMuti", false);
        // Without the extra, listBean stays null, and null is passed on to PublishFaceActivity.
        if (intent.getSerializableExtra("FaceListBean") != null) {
            listBean = (FaceListBean.ListBean) intent.getSerializableExtra("FaceListBean");
        }

        rcv.setLayoutManager(new LinearLayoutManager(instance, RecyclerView.VERTICAL, false));
        rcv.setItemAnimator(new DefaultItemAnimator());
        rcv.addItemDecoration(new DeviderDecoration(instance, R.color.gray_EEE, (int) this.getResources().getDimension(R.dimen.dimen_1dp)));
        // The adapter is created before any data exists, so it shows an empty list until getData
        // fills circleBeans and notifies it.
        adapter = createAdapter(isMuti, circleBeans);
        rcv.setAdapter(adapter);

        showProgress();
        getData();
    }

    /**
     * The method is protected so a subclass can supply a different adapter over the same list and
     * selection mode.
     */
    protected RecyclerView.Adapter createAdapter(boolean isMuti, List<CycleBean.ListBean> circleBeans) {
        return new SelectCircleAdapter(this, isMuti, circleBeans, this);
    }

    private void getData() {
        // Every circle the user belongs to, in one page.
        CircleModel.getService().getMyCircle(1, Integer.MAX_VALUE, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<CycleBean>() {
                    @Override
                    public void handleSuccess(CycleBean bean) {
                        dismissProgress();
                        // A null bean or a null list leaves the current rows untouched; only the
                        // progress is dismissed.
                        if (bean != null && bean.getList() != null) {
                            circleBeans.clear();
                            circleBeans.addAll(bean.getList());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void handleFailed(String s, int i) {
                        super.handleFailed(s, i);
                        dismissProgress();
                    }
                });
    }

    @Override
    public void OnItemClick(List<CycleBean.ListBean> selectBeans) {
        selectCircleBeans = selectBeans;
        // The label turns red on every selection callback, even when the selection has just become
        // empty.
        confirm_tv.setTextColor(ContextCompat.getColor(this.instance, R.color.red_FB5751));
        // Only multi-select shows a count: three chosen circles give the confirm text followed by
        // "(3)", and an empty selection restores the plain text. Single-select leaves the label
        // text unchanged.
        if (isMuti) {
            if (selectBeans.size() == 0) {
                confirm_tv.setText(getString(R.string.confirm));
            } else {
                confirm_tv.setText(getString(R.string.confirm) + "(" + selectBeans.size() + ")");
            }
        }
    }
}
