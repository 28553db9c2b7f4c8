/*
 * Shows the circle posts that match a search keyword, loaded in one request and drawn by
 * FaceDynamicAdapter. The keyword arrives through setKeyWord, which fetches at once if the
 * fragment is resumed; otherwise onResume does the first fetch. hasInit stops later resumes from
 * repeating that fetch. Each response replaces the whole list, and the base class's showDataError
 * handles the empty or failed display in tvEmpty.
 */
package com.cylelix.jiaenterfaces.circle.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.face.adapter.FaceDynamicAdapter;
import com.cylelix.jiaenterfaces.face.entity.FaceListBean;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleApi;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends BaseFragment {

    @BindView(R.id.recyclerDynamics)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    private FaceDynamicAdapter adapter;
    private List<FaceListBean.ListBean> datas;
    /**
     * Becomes true after the first response, whether it succeeded or failed.
     */
    private boolean hasInit;
    private String keyWord;

    public static DynamicFragment newInstance() {
        return new DynamicFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void setUpView(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new DeviderDecoration(getContext(), R.color.gray_EEE, (int) getResources().getDimension(R.dimen.dimen_1dp)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        datas = new ArrayList<>();
        adapter = new FaceDynamicAdapter(getActivity(), datas);
        adapter.setFragment(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * While resumed, a new keyword always refetches, whatever hasInit says. A keyword set earlier
     * waits for onResume.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
        if (isResumed()) {
            getDynamics();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With an empty keyword no request is made.
        if (!TextUtils.isEmpty(keyWord) && !hasInit) {
            getDynamics();
        }
    }

    private void getDynamics() {
        // Asks for page 1 with Integer.MAX_VALUE as the page size, so all matches come back in one
        // page.
        RetrofitUtils.getInstance().getService(CircleApi.class)
                .searchCircleDynamics(keyWord, 1, Integer.MAX_VALUE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FaceListBean>() {
                    @Override
                    public void handleSuccess(FaceListBean faceListBean) {
                        hasInit = true;
                        List<FaceListBean.ListBean> list = faceListBean.getList();
                        // A null list keeps the previous results rather than clearing them.
                        if (list != null) {
                            datas.clear();
                            datas.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                        showDataError(tvEmpty, 1, datas, null);
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);
                        hasInit = true;
                        // Clearing on failure stops results from an earlier keyword staying on
                        // screen.
                        datas.clear();
                        adapter.notifyDataSetChanged();
                        showDataError(tvEmpty, 2, datas, null);
                    }
                });
    }
}
