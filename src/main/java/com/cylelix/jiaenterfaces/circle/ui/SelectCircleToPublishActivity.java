/*
 * Reuses SelectCircleActivity and changes only how the screen is started and which adapter fills
 * its list. open() packs the type, showType, face bean and multi-select flag into the launch
 * intent and starts this subclass. createAdapter() is the hook through which the base screen gets
 * its list adapter. It returns a SelectCircleToPublishAdapter that reports item clicks back to
 * this activity.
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
import com.cylelix.jiaenterfaces.circle.adapter.SelectCircleToPublishAdapter;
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
 * 选择圈子发布: picks the circle a new dynamic is published in, then opens PublishFaceActivity for it.
 */
public class SelectCircleToPublishActivity extends SelectCircleActivity implements SelectCircleToPublishAdapter.ItemClickListener {

    /**
     * Same extras as SelectFaceActivity.open; the bean may be null.
     */
    public static void open(Context context, String type, String showType, FaceListBean.ListBean bean, boolean isMuti) {
        // The intent names this subclass, not the base activity, so the shared screen runs with
        // the adapter chosen below.
        Intent intent = new Intent(context, SelectCircleToPublishActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("showType", showType);
        // A null bean is stored as a null extra under the same key, so readers of FaceListBean
        // must allow for null.
        intent.putExtra("FaceListBean", bean);
        intent.putExtra("isMuti", isMuti);
        context.startActivity(intent);
    }

    /**
     * Receives the multi-select flag and the circle list from the base screen.
     */
    @Override
    protected RecyclerView.Adapter createAdapter(boolean isMuti, List<CycleBean.ListBean> circleBeans) {
        // The fourth argument, this, routes item clicks to this activity's ItemClickListener
        // methods. The list passed in is handed to the adapter as it is.
        return new SelectCircleToPublishAdapter(this, isMuti, circleBeans, this);
    }
}
