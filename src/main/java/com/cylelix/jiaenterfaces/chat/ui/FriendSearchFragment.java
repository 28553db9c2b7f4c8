/*
 * Shows friends found on the server for a keyword and narrows them locally by a typed query.
 * setKey stores the keyword and searches at once if the fragment is resumed; otherwise onResume
 * runs the search while no search has yet succeeded. searchFriends calls the chat API and hands
 * the list to bindDatas, which refills mDatas, points the adapter at it and reapplies any stored
 * query. bindQueryText either stores the lowercased query for that later pass or filters the
 * adapter right away. Tapping a row opens that friend's detail screen.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.chat.entity.User;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.net.APIConstance;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.ChatAPI;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.cylelix.jiaenterfaces.utils.view.EaseImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

public class FriendSearchFragment extends BaseFragment  {
    @BindView(R.id.recy)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_no_result)
    TextView mTvNoResult;
    private SearchAdapter mAdapter;
    private List<FriendBean> mDatas;
    //绑定进来的queryStr
    private String mQueryText;
    /**
     * Becomes true after the first successful search, even one that returns null; while it is
     * false, onResume repeats the search, so a failed search is retried on the next resume.
     */
    private boolean hasInit = false;

    private String keyWord;
    private String resourceId;

    public FriendSearchFragment(){
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_search_friend;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    protected void setUpView(View rootView) {
        mDatas = new ArrayList<>();
        // The adapter's items field starts as the very list mDatas, so changes to mDatas reach the
        // adapter without copying; filtering gives it a separate list.
        mAdapter = new SearchAdapter(  );

        mRecyclerView.setLayoutManager( new LinearLayoutManager( getActivity(), LinearLayoutManager.VERTICAL, false ) );
        mRecyclerView.setHasFixedSize( true );
        mRecyclerView.setItemAnimator( new DefaultItemAnimator() );
        mRecyclerView.addItemDecoration( new DeviderDecoration( getContext(),R.color.gray_EEE,
                ( int )getResources().getDimension( R.dimen.dimen_1dp ) ) );
        mRecyclerView.setAdapter( mAdapter );

    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs both no prior success and a non-empty keyword, so after a success a keyword set
        // while paused is not fetched here.
        if(!hasInit&&!TextUtils.isEmpty(keyWord)){
            searchFriends(keyWord);
        }
    }

    /**
     * Refills mDatas in place, so a null list just empties it, then re-points the adapter at
     * mDatas, dropping any filtered copy. When resumed, a stored query is reapplied so the list
     * stays narrowed, else the whole list is redrawn; when not resumed no refresh is requested.
     * The empty-result view is updated from mDatas in every case.
     */
    public void bindDatas(List<FriendBean> models ){
        mDatas.clear();
        if (models != null)
            mDatas.addAll( models );
        mAdapter.items = mDatas;
        if ( isResumed() ){
            if ( mQueryText != null )
                mAdapter.getFilter().filter( mQueryText );
            else
                mAdapter.notifyDataSetChanged();
        }
        showDataError(mTvNoResult,1,mDatas,null);
    }

    /**
     * Not resumed, or resumed before setUpView created mDatas: the lowercased query is stored for
     * bindDatas. Otherwise a non-empty query filters at once without being stored, and an empty
     * one changes nothing, so the last filtered list stays shown. str must be non-null in the
     * storing branches, where toLowerCase is called on it.
     */
    public void bindQueryText( String str ){
        if ( !isResumed() ){
            mQueryText = str.toLowerCase();
        }else
        if ( mDatas == null )
            mQueryText = str.toLowerCase();
        else if ( !TextUtils.isEmpty( str ) )
            mAdapter.getFilter().filter( str.toLowerCase() );
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * The request runs on the io scheduler and its callbacks on the main thread, which bindDatas
     * needs because it touches the adapter and views. A null list on success keeps the old data;
     * on failure the empty-result view is updated from whatever mDatas holds.
     */
    private void searchFriends(String key) {
        RetrofitUtils.getInstance()
                .getService(ChatAPI.class)
                .searchFriendByKey(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<List<FriendBean>>() {
                    @Override
                    public void handleSuccess(List<FriendBean> friends) {
                        if(friends != null){
                            bindDatas(friends);
                        }
                        hasInit = true;
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        showDataError(mTvNoResult,2,mDatas,null);
                    }
                });
    }


    public void setKey(String key) {
        this.keyWord = key;
        // When not resumed, the search waits for onResume, which only runs it while hasInit is
        // false.
        if(isResumed()){
            searchFriends(keyWord);
        }
    }

    /**
     * items is either mDatas itself or the filtered copy made in publishResults.
     */
    private class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.VH> implements Filterable {
        private List<FriendBean> items = new ArrayList<>();

        public SearchAdapter() {
            items = mDatas;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from( getActivity() ).
                    inflate( R.layout.fragment_search_friend_item_con,parent,false ));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            final FriendBean user = items.get(position);
            String url = APIConstance.API_FILE+user.getPortraitUrl();
            ImageLoadUitls.loadHeaderImage(holder.imgAvatar,url);
            holder.tvName.setText(items.get(position).getNickName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FriendDetailActivity.openFriendInfo(getContext(), user.getUserId());
                }
            });
        }

        @Override
        public Filter getFilter() {
            // Snapshots mDatas when getFilter is called, so each new Filter searches the full list
            // rather than the filtered items, and later changes to mDatas do not reach a running
            // filter. Filter runs performFiltering on a worker thread and publishResults on the
            // main thread.
            final List<FriendBean> source = new ArrayList<>( mDatas );
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<User> newDatas = new ArrayList<>();
                    for ( Iterator iterator = source.iterator(); iterator.hasNext(); ){
                        // Each element is treated as a User, and the match rule compares its
                        // pinyin and nickname with the constraint as given, which bindQueryText
                        // has lowercased.
                        IndexableEntity entity = (IndexableEntity) iterator.next();
                        User user = (User) entity;
                        // 拼音前缀或昵称包含关键字即匹配
                        if ( user.getPinyin().startsWith( constraint.toString()) || user.getNickName().contains( constraint ) ){
                            newDatas.add( user );
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.count = newDatas.size();
                    results.values = newDatas;
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    if ( results.values == null )
                        return;
                    ArrayList newDatas = (ArrayList)results.values;
                    // Copying gives items its own list, no longer aliasing mDatas; the next
                    // bindDatas re-points it at mDatas.
                    items = new ArrayList<FriendBean>( newDatas );
                    notifyDataSetChanged();
                }
            };
        }

         /**
          * Looks up the avatar and name views once per inflated row so later binds reuse them.
          */
         class VH extends RecyclerView.ViewHolder {
            private EaseImageView imgAvatar;
            private TextView tvName;
            public VH(View itemView) {
                super(itemView);
                imgAvatar = itemView.findViewById(R.id.imgAvatar);
                tvName = itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
