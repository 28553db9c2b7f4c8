package com.cylelix.jiaenterfaces.face.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.face.adapter.FaceSearchAdapter;
import com.cylelix.jiaenterfaces.face.entity.FaceDynamicSearchData;
import com.cylelix.jiaenterfaces.face.entity.SearchMemberData;
import com.cylelix.jiaenterfaces.mine.entity.FamilyListBean;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.FaceAPI;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the face search: members (type 0), families (type 1) or face dynamics (type 2)
 * matching the keyword that FaceSearchActivity hands in with setKey.
 */
public class FaceSearchResultFragment extends BaseFragment {
    private static final String TYPE = "type";

    private RecyclerView recyclerView;
    private TextView tvEmpty;
    private FaceSearchAdapter adapter;
    private final List<Object> datas = new ArrayList<>();
    private int type;
    private String key;

    public static FaceSearchResultFragment newInstance(int type) {
        FaceSearchResultFragment fragment = new FaceSearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_topic;
    }

    @Override
    protected void setUpView(View view) {
        type = getArguments().getInt(TYPE);
        recyclerView = view.findViewById(R.id.recyclerTopics);
        tvEmpty = view.findViewById(R.id.tvEmpty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FaceSearchAdapter(getContext(), datas, type);
        recyclerView.setAdapter(adapter);
        if (!TextUtils.isEmpty(key)) {
            search();
        }
    }

    public void setKey(String key) {
        this.key = key;
        if (adapter != null) {
            search();
        }
    }

    private void search() {
        Observable<? extends Object> observable;
        if (type == 0) {
            observable = RetrofitUtils.getInstance().getService(FaceAPI.class).searchMember(key, Integer.MAX_VALUE, 1);
        } else if (type == 1) {
            observable = RetrofitUtils.getInstance().getService(MineAPI.class)
                    .getOtherFamilies(SPUtils.share().getString("userId"), key, null, 1, Integer.MAX_VALUE);
        } else {
            observable = RetrofitUtils.getInstance().getService(FaceAPI.class).searchFaceDynamic(key, Integer.MAX_VALUE, 1);
        }
        ((Observable) observable).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Object>() {
                    @Override
                    public void handleSuccess(Object result) {
                        datas.clear();
                        List<?> found = null;
                        if (result instanceof SearchMemberData) {
                            found = ((SearchMemberData) result).getList();
                        } else if (result instanceof FamilyListBean) {
                            found = ((FamilyListBean) result).getList();
                        } else if (result instanceof FaceDynamicSearchData && ((FaceDynamicSearchData) result).getDynamicList() != null) {
                            found = ((FaceDynamicSearchData) result).getDynamicList().getList();
                        }
                        if (found != null) {
                            datas.addAll(found);
                        }
                        adapter.notifyDataSetChanged();
                        showDataError(tvEmpty, 1, datas, recyclerView);
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        showDataError(tvEmpty, 2, datas, recyclerView);
                    }
                });
    }
}
