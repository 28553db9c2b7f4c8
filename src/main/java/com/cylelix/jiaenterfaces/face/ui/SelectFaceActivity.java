/*
 * Lets the user pick one or more families from the current user's family list and forwards the
 * choice to PublishFaceActivity. initViews reads the launch extras and builds the list, and
 * getData fills circleBeans from the server. The adapter reports the current selection through
 * OnItemClick. confirm joins the selected ids and names into comma-separated strings, opens the
 * publish screen and finishes.
 */
package com.cylelix.jiaenterfaces.face.ui;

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
import com.cylelix.jiaenterfaces.face.adapter.SelectFaceAdapter;
import com.cylelix.jiaenterfaces.face.entity.FaceListBean;
import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;
import com.cylelix.jiaenterfaces.mine.entity.FamilyListBean;
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择家族
 */
public class SelectFaceActivity extends BaseActivity implements SelectFaceAdapter.ItemClickListener {

    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.confirm_tv)
    TextView confirm_tv;
    @BindView(R.id.title_tv)
    TextView title_tv;

    private String type;
    private String showType;
    private boolean isMuti;//是否是多选
    /**
     * Stays null when no FaceListBean extra was passed, and is then forwarded as null.
     */
    private FaceListBean.ListBean listBean;
    private List<FamilyBean> circleBeans = new ArrayList<>();
    private SelectFaceAdapter adapter;
    /**
     * Replaced by whatever list the adapter passes to OnItemClick; confirm reads it.
     */
    private List<FamilyBean> selectCircleBeans = new ArrayList<>();
    private String circleIds;
    private String circleName;

    /**
     * isMuti is handed to the adapter and also decides whether the confirm label shows a count.
     * type, showType and bean are only carried through to PublishFaceActivity.
     */
    public static void open(Context context, String type, String showType, FaceListBean.ListBean bean, boolean isMuti) {
        Intent intent = new Intent(context, SelectFaceActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("showType", showType);
        intent.putExtra("FaceListBean", bean);
        intent.putExtra("isMuti", isMuti);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_face;
    }

    @OnClick(R.id.close_iv)
    public void close() {
        finish();
    }

    @OnClick(R.id.confirm_tv)
    public void confirm() {
        // An empty selection is rejected here, which also keeps the trailing-comma trim below from
        // running on an empty builder.
        if (selectCircleBeans.size() == 0) {
            ToastUtils.showShort(R.string.pls_choose_face);
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectCircleBeans.size(); i++) {
            builder.append(selectCircleBeans.get(i).getId() + ",");
        }
        // Drops the trailing comma: ids 12 and 34 build "12,34," and become "12,34". Names are
        // joined the same way and in the same order, so their positions line up with the ids.
        circleIds = builder.substring(0, builder.length() - 1);
        StringBuilder builder1 = new StringBuilder();
        for (int i = 0; i < selectCircleBeans.size(); i++) {
            builder1.append(selectCircleBeans.get(i).getName() + ",");
        }
        circleName = builder1.substring(0, builder1.length() - 1);
        PublishFaceActivity.open(instance, type, showType, listBean, circleIds, circleName);
        // The screen closes itself after handing off, so going back from the publish screen does
        // not return here.
        this.finish();
    }

    @Override
    protected void setClickListener() {
    }

    @Override
    protected void initViews() {
        title_tv.setText(R.string.choose_family);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        showType = intent.getStringExtra("showType");
        // Defaults to single selection when the extra is absent.
        isMuti = intent.getBooleanExtra("isMuti", false);
        if (intent.getSerializableExtra("FaceListBean") != null) {
            listBean = (FaceListBean.ListBean) intent.getSerializableExtra("FaceListBean");
        }

        rcv.setLayoutManager(new LinearLayoutManager(instance, RecyclerView.VERTICAL, false));
        rcv.setItemAnimator(new DefaultItemAnimator());
        rcv.addItemDecoration(new DeviderDecoration(instance, R.color.gray_EEE, (int) this.getResources().getDimension(R.dimen.dimen_1dp)));
        // The adapter holds circleBeans itself, so getData must refill that list rather than
        // assign a new one.
        adapter = new SelectFaceAdapter(this, isMuti, circleBeans, this);
        rcv.setAdapter(adapter);

        showProgress();
        getData();
    }

    private void getData() {
        // Requests page 1 with Integer.MAX_VALUE as the page size, so all families for the stored
        // user id come back in one call.
        MineMoudle.getMineService().getFamilies(SPUtils.share().getString("userId"), null, 1, Integer.MAX_VALUE, "1", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FamilyListBean>() {
                    @Override
                    public void handleSuccess(FamilyListBean bean) {
                        dismissProgress();
                        // A null body or a null list leaves the previous items in place.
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
    public void OnItemClick(List<FamilyBean> circleBeans) {
        selectCircleBeans = circleBeans;
        // The confirm label turns red on every selection callback, even when the list is empty.
        // Its text changes only in multi-select mode; for example, three items give the confirm
        // string followed by (3).
        confirm_tv.setTextColor(ContextCompat.getColor(this.instance, R.color.red_FB5751));
        if (isMuti) {
            if (circleBeans.size() == 0) {
                confirm_tv.setText(getString(R.string.confirm));
            } else
                confirm_tv.setText(getString(R.string.confirm) + "(" + circleBeans.size() + ")");
        }
    }
}
