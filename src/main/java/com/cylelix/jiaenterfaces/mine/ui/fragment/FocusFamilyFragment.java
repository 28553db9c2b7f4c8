/*
 * Fetches the focus-family list for the user id stored in SPUtils and shows it in a RecyclerView.
 * When there is nothing to show, it switches to an empty-state or failure message view. setUpView
 * wires FocusFamilyAdapter to the beans list and calls getData, and RefreshListData calls getData
 * again. Each response refills beans in place and decides which of rcv and empty_tv is visible.
 */
package com.cylelix.jiaenterfaces.mine.ui.fragment;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.base.JiaApplication;
import com.cylelix.jiaenterfaces.mine.adapter.FocusFamilyAdapter;
import com.cylelix.jiaenterfaces.mine.entity.FocusFamilyBean;
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FocusFamilyFragment extends BaseFragment{

    @BindView(R.id.rcv)
    RecyclerView rcv;


    @BindView(R.id.empty_tv)
    TextView empty_tv;

    private FocusFamilyAdapter adapter;
    /**
     * Shared with the adapter by reference; getData refills it in place so the adapter sees the
     * new rows.
     */
    private List<FocusFamilyBean.ListBean> beans=new ArrayList<>();
    @Override
    protected int getLayout() {
        return R.layout.fg_focus_family;
    }

    /**
     * Stores type under the key "type" in the fragment's arguments bundle.
     */
    public static FocusFamilyFragment newInstance(String type){
        FocusFamilyFragment focusFamilyFragment=new FocusFamilyFragment();
        Bundle bundle=new Bundle();
        bundle.putString("type",type);
        focusFamilyFragment.setArguments(bundle);
        return focusFamilyFragment;
    }

    @Override
    protected void setUpView(View v) {
        // Uses the application instance, rather than the activity, as the layout manager's
        // context.
        rcv.setLayoutManager(new LinearLayoutManager(JiaApplication.instance,LinearLayoutManager.VERTICAL,false));
        rcv.setItemAnimator(new DefaultItemAnimator());
        adapter = new FocusFamilyAdapter(mActivity,beans);
        rcv.setAdapter(adapter);
        getData();
    }

    @Override
    public void RefreshListData() {
        // Runs the base class refresh first, then reloads from the service.
        super.RefreshListData();
        getData();
    }

    private void getData() {
            // The user id is read at call time, so a refresh uses whichever id is stored then;
            // results arrive on the main thread, where the views are changed.
            MineMoudle.getMineService()
                    .getFocusFamily(SPUtils.share().getString("userId"))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JiaSubscriber<FocusFamilyBean>() {
                        @Override
                        public void handleSuccess(FocusFamilyBean focusFamilyBean) {
                            // Both callbacks close the progress dialog first, so it is dismissed
                            // whether the request succeeds or fails.
                            closeProgressDialog();
                            // A null response or null list leaves the previous rows and visibility
                            // unchanged.
                            if(focusFamilyBean!=null&&focusFamilyBean.getList()!=null){
                                beans.clear();
                                beans.addAll(focusFamilyBean.getList());
                                if(beans.size()>0){
                                    empty_tv.setVisibility(View.GONE);
                                    rcv.setVisibility(View.VISIBLE);
                                    adapter.notifyDataSetChanged();
                                }else {
                                    // An empty list hides the RecyclerView and shows the empty
                                    // message with its icon above the text.
                                    empty_tv.setVisibility(View.VISIBLE);
                                    rcv.setVisibility(View.GONE);
                                    empty_tv.setText("你还没有关注过家庭呢");
                                    // Only the top drawable is set; the null arguments clear the
                                    // left, right and bottom drawables.
                                    empty_tv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.focus_family_empty),null,null);
                                }

                            }
                        }

                        @Override
                        public void handleFailed(String msg, int code) {
                            closeProgressDialog();
                            super.handleFailed(msg, code);
                            empty_tv.setVisibility(View.VISIBLE);
                            // Lets link spans in failedString respond to taps; without it a
                            // clickable span would show but not react.
                            empty_tv.setMovementMethod(LinkMovementMethod.getInstance());
                            empty_tv.setText(failedString);
                            empty_tv.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.data_load_failed),null,null);
                            // On failure the list view is hidden, but beans keeps its earlier
                            // contents.
                            rcv.setVisibility(View.GONE);
                        }
                    });

    }
}
