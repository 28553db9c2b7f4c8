/*
 * Searches groups on the server by keyword and group type and lists the results, reusing the group
 * list layout with its title bar hidden. The host passes keywords through setKey. A resumed
 * fragment searches at once; otherwise the keyword is kept and hasLoaded is cleared, so the next
 * onResume runs the search. Results replace the contents of the list the adapter was built on, and
 * showDataError updates the empty view for success or failure.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.chat.adapter.SearchGroupAdapter;
import com.cylelix.jiaenterfaces.chat.entity.SearchGroup;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.ChatAPI;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GroupSearchFragment extends BaseFragment {
    /**
     * Passed unchanged as the type argument of searchGroups; setUpView falls back to TYPE_NORMAL
     * when no type was given.
     */
    public static final int TYPE_CIRCLE=2;
    public static final int TYPE_NORMAL=3;

    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.recyclerGroupList)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    private String key;
    private List<SearchGroup> groups;
    private SearchGroupAdapter adapter;
    /**
     * True only after a successful search; a failure leaves it false, so the next resume with a
     * keyword searches again.
     */
    private boolean hasLoaded;
    private int type;

    @Override
    protected int getLayout() {
        return R.layout.fragment_group_list;
    }


    public static GroupSearchFragment newInstance(int type) {
        GroupSearchFragment fragment = new GroupSearchFragment();
        Bundle args = new Bundle();
        args.putInt("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setUpView(View view) {
        titleView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        DeviderDecoration decoration = new DeviderDecoration(getContext(), R.color.gray_EEE, (int) getResources().getDimension(R.dimen.dimen_1dp));
        recyclerView.addItemDecoration(decoration);
        // The adapter keeps this list, so searches must refill it in place.
        groups = new ArrayList();
        adapter = new SearchGroupAdapter(getContext(), groups);
        recyclerView.setAdapter(adapter);
        // The default 3 is TYPE_NORMAL.
        type = getArguments().getInt("type",3);
    }

    private void searchData(String key) {
        // No progress dialog is shown, and each call starts its own request whose callback updates
        // the shared list.
        RetrofitUtils.getInstance().getService(ChatAPI.class)
                .searchGroups(key,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<List<SearchGroup>>() {

                    @Override
                    public void handleSuccess(List<SearchGroup> data) {
                        hasLoaded=true;
                        // A null reply keeps the previous results but still refreshes the adapter
                        // and the empty view.
                        if(data!=null){
                            groups.clear();
                            groups.addAll(data);
                        }
                        adapter.notifyDataSetChanged();
                        // 1: load succeeded
                        showDataError(tvEmpty,1,groups,null);
                    }

                    @Override
                    public void handleFailed(String failReason, int whichError) {
                        super.handleFailed(failReason, whichError);
                        // 2: load failed
                        showDataError(tvEmpty,2,groups,null);
                    }
                });
    }

    public void setKey(String key) {
        this.key = key;
        if(isResumed()){
            // A resumed fragment searches now; otherwise the key is left for onResume.
            searchData(key);
        }else{
            hasLoaded=false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs a pending search, such as a key set while hidden, or retries one that failed; an
        // empty key never searches.
        if(!TextUtils.isEmpty(key)&&!hasLoaded){
            searchData(key);
        }
    }
}
