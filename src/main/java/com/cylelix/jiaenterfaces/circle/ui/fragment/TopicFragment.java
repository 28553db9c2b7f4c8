/*
 * Searches topics by keyword and shows the results in a list. searchTopics requests page 1 with
 * size Integer.MAX_VALUE, clears the topics list shared with the adapter, refills it and updates
 * the empty or error view. It runs from setKey while the fragment is resumed, and from onResume
 * while a key is set and no response has arrived yet. Unlike MyCircleFragment, hasInit is set on
 * failure too, so a failed search is not retried on resume.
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
import com.cylelix.jiaenterfaces.circle.adapter.TopicAdapter;
import com.cylelix.jiaenterfaces.circle.entry.TopicListBean;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TopicFragment extends BaseFragment  {

    @BindView(R.id.recyclerTopics)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    private TopicAdapter adapter ;

    /**
     * The same instance the adapter holds, so it is changed in place and never reassigned.
     */
    private List<TopicListBean.ListBean>topics;

    @Override
    protected int getLayout() {
        return R.layout.fragment_topic;
    }

    @Override
    protected void setUpView(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        topics = new ArrayList<>();
        adapter = new TopicAdapter(getContext(),topics,"1");
        recyclerView.setAdapter(adapter);
    }



    private String key;

    @Override
    public void onResume() {
        super.onResume();
        // No request is sent until a non-empty key has been set.
        if(!TextUtils.isEmpty(key)&&!hasInit)
          searchTopics();
    }

    /**
     * While resumed, any key, even an empty one, triggers a search right away.
     */
    public void setKey(String key) {
        this.key = key;
        if(isResumed())
            searchTopics();
    }

    private boolean hasInit;
    private void searchTopics(){
        RetrofitUtils
                .getInstance()
                .getService(CircleApi.class)
                .searchTopics(key,1,Integer.MAX_VALUE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<TopicListBean>() {
                    @Override
                    public void handleSuccess(TopicListBean topicListBean) {
                        // The list is cleared before the response is checked, so a null or empty
                        // result leaves the list empty.
                        topics.clear();
                        if(topicListBean!=null&&topicListBean.getList()!=null){
                        List<TopicListBean.ListBean> datas = topicListBean.getList();
                        if(datas!=null&&datas.size()>0){
                            topics.addAll(datas);
                        }
                    }
                        adapter.notifyDataSetChanged();
                        hasInit = true;
                        showDataError(tvEmpty, 1, topics, null);

                    }

                    @Override
                    public void handleFailed(String msg, int type) {
                        super.handleFailed(msg, type);
                        hasInit = true;
                        showDataError(tvEmpty, 2, topics, null);
                    }
                });
    }
}
