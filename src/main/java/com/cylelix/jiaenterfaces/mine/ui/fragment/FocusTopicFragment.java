/*
 * Shows the signed-in user's followed topics in a vertical list that is loaded once, when the view
 * is set up. setUpView configures the RecyclerView, builds the adapter over the shared beans list,
 * and then calls getData. getData fetches topics for the userId stored in SPUtils on an IO thread
 * and handles the reply on the main thread. A non-empty reply refills beans in place and shows the
 * list. An empty reply or a failure hides the list and shows empty_tv with a message and an icon
 * above it.
 */
package com.cylelix.jiaenterfaces.mine.ui.fragment;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.base.JiaApplication;
import com.cylelix.jiaenterfaces.mine.adapter.FocusTopicAdapter;
import com.cylelix.jiaenterfaces.mine.entity.FocusTopicBean;
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FocusTopicFragment extends BaseFragment {

    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.empty_tv)
    TextView empty_tv;
    private FocusTopicAdapter adapter;

    /**
     * The adapter holds this same list object, so getData must refill it in place; assigning a new
     * list would leave the adapter showing stale rows.
     */
    private List<FocusTopicBean.ListBean> beans = new ArrayList<>(); // 数据

    /**
     * Stores the given type under the "type" key in the arguments bundle that is attached to the
     * new fragment.
     */
    public static FocusTopicFragment newInstance(String type) {
        FocusTopicFragment fragment = new FocusTopicFragment();
        Bundle b = new Bundle();
        b.putString("type", type);
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    protected void setUpView(View rootView) {

        rcv.setLayoutManager(new LinearLayoutManager(JiaApplication.instance, LinearLayoutManager.VERTICAL, false));
        rcv.setItemAnimator(new DefaultItemAnimator());
        rcv.addItemDecoration(new DividerItemDecoration(JiaApplication.instance, DividerItemDecoration.VERTICAL));

        // The adapter has to exist before getData runs, because the success callback calls
        // notifyDataSetChanged on it.
        adapter = new FocusTopicAdapter(mActivity, beans);
        rcv.setAdapter(adapter);

        // This is the only place that calls getData, so data loads once per view setup and there
        // is no refresh path.
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        MineMoudle.getMineService()
                .getFocusTopic(SPUtils.share().getString("userId"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FocusTopicBean>() {
                    @Override
                    public void handleSuccess(FocusTopicBean focusTopicBean) {

                        // If the reply or its list is null, the current rows and the view
                        // visibility stay exactly as they were.
                        if (focusTopicBean != null && focusTopicBean.getList() != null) {

                            beans.clear();
                            beans.addAll(focusTopicBean.getList());
                            // For example, a reply with 3 topics shows the list and refreshes the
                            // adapter, while a reply with 0 topics hides the list and shows the
                            // no-data text.
                            if (beans.size() > 0) {
                                empty_tv.setVisibility(View.GONE);
                                rcv.setVisibility(View.VISIBLE);

                                adapter.notifyDataSetChanged();
                            } else {
                                empty_tv.setVisibility(View.VISIBLE);
                                rcv.setVisibility(View.GONE);

                                empty_tv.setText("你还没有关注过话题呢");
                                // The drawable goes in the top slot, so the icon sits above the
                                // message text.
                                empty_tv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.face_no_data), null, null);
                            }
                        }

                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        // The inherited failure handling runs first, and only then does the view
                        // switch to the failure state.
                        super.handleFailed(message, code);
                        empty_tv.setVisibility(View.VISIBLE);
                        // LinkMovementMethod lets clickable spans inside failedString react to
                        // taps.
                        empty_tv.setMovementMethod(LinkMovementMethod.getInstance());
                        empty_tv.setText(failedString);
                        empty_tv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.data_load_failed), null, null);
                        rcv.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected int getLayout() {
        // This layout must contain the ids rcv and empty_tv, because the binding class requires
        // both views.
        return R.layout.fg_focus_topic;
    }
}
