/*
 * Shows one of five lists in a RecyclerView, chosen by the "type" argument: groups of three kinds,
 * tag groups, or customers, each loaded from ChatAPI when the fragment is first resumed. setUpView
 * reads the arguments and builds the adapter for that type on a list field it keeps. The load
 * callbacks then clear and refill that same list and notify the adapter. For group types, a
 * nonzero mode turns on selection: groups passed in "selects" come back checked, and the confirm
 * button posts the checked groups on EventBus. With showFilter set, the adapter shows filterBeans
 * instead, the groups in groupBeans whose chat name contains the keyword given through setKey.
 */
package com.cylelix.jiaenterfaces.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.chat.adapter.CustomerAdapter;
import com.cylelix.jiaenterfaces.chat.adapter.GroupsAdapter;
import com.cylelix.jiaenterfaces.chat.adapter.TagGroupAdapter;
import com.cylelix.jiaenterfaces.chat.entity.Customer;
import com.cylelix.jiaenterfaces.chat.entity.GroupData;
import com.cylelix.jiaenterfaces.chat.entity.TagGroup;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.ChatAPI;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupListFragment extends BaseFragment {
    /**
     * Values 1 to 3 are also sent unchanged as the argument of getGroupsList; 4 and 5 pick the tag
     * and customer lists, which use other requests.
     */
    public static final int TYPE_NORMAL_GROUP = 1;
    public static final int TYPE_CIRCLE_GROUP = 2;
    public static final int TYPE_HOME_GROUP = 3;
    public static final int TYPE_TAG_GROUP = 4;
    public static final int TYPE_TAG_CUSTOMER = 5;


    @BindView(R.id.linearBottom)
    LinearLayout linearBottom;

    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.recyclerGroupList)
    RecyclerView recyclerGroups;

    @BindView(R.id.tvSeletedSize)
    TextView tvSelectSize;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;


    private GroupsAdapter adapter;
    private CustomerAdapter customerAdapter;

    private TagGroupAdapter tagAdapter;

    /**
     * Full list from the last group load; it is replaced only when the server returns a non-empty
     * list, so an empty reply leaves the previous groups in place.
     */
    private List<GroupData.SimpleGroupBean> groupBeans;
    private List<TagGroup> tagGroups;


    /**
     * Created only when showFilter is true, and the adapter is then built on it, so filterData
     * must refill it in place rather than assign a new list.
     */
    private List<GroupData.SimpleGroupBean> filterBeans;

    private List<Customer> customers;

    private int type;

    /**
     * Set true only by a successful getGroups, so the tag and customer lists, which never set it,
     * are fetched again on every resume.
     */
    private boolean hasInit;
    /**
     * Case-sensitive substring that filterData looks for in chat names; set through setKey.
     */
    private String keyWord;
    private boolean showFilter;
    private int mode;
    /**
     * Groups passed in as already selected, matched to loaded groups by id; may be null.
     */
    private ArrayList<GroupData.SimpleGroupBean> selects;
    private boolean sendFile;
    /**
     * Request codes for the tag editor and the contact picker; onActivityResult reloads the tags
     * for either one on RESULT_OK.
     */
    public static final int REQUEST_EDIT_TAG=0;
    private static final int REQUEST_CREATE_TAG=1;

   @OnClick(R.id.tvConfirm)
    void onSaveConfirm(){
       // Reads the checked groups from the group adapter. The posted list is what GroupsActivity,
       // on receiving the event, returns as its result.
       List<GroupData.SimpleGroupBean> checkedGroups = adapter.getCheckedGroups();
        if(checkedGroups!=null){
            // 26: selected groups confirmed
            EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_SELECT_GROUP,0,false,null,checkedGroups));
        }else{
            ToastUtils.showShort(R.string.no_group_selected);
        }
    }


    /**
     * Packs the settings under the keys that setUpView reads back; selects may be null, meaning
     * nothing is preselected.
     */
    public static GroupListFragment newInstance(int type,boolean showFilter,int mode,ArrayList<GroupData.SimpleGroupBean> selects) {
        GroupListFragment fragment = new GroupListFragment();
        Bundle args = new Bundle();
        args.putInt("type",type);
        args.putBoolean("showFilter",showFilter);
        args.putInt("mode",mode);
        args.putParcelableArrayList("selects",selects);
        fragment.setArguments(args);
        return fragment;
    }




    @Override
    protected int getLayout() {
        return R.layout.fragment_group_list;
    }

    @Override
    protected void setUpView(View view) {
        Bundle bundle = getArguments();
        // Missing arguments fall back to the normal group list and mode 0.
        type = bundle.getInt("type",TYPE_NORMAL_GROUP);
        showFilter = bundle.getBoolean("showFilter");
        mode = bundle.getInt("mode",0);
        selects = bundle.getParcelableArrayList("selects");
        recyclerGroups.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        recyclerGroups.setItemAnimator(new DefaultItemAnimator());
        // Divider lines between rows, with a height taken from the 1dp dimension resource.
        DeviderDecoration decoration = new DeviderDecoration(getContext(), R.color.gray_EEE, (int) getResources().getDimension(R.dimen.dimen_1dp));
        recyclerGroups.addItemDecoration(decoration);
        switch (type){
            case TYPE_NORMAL_GROUP:
            case TYPE_CIRCLE_GROUP:
            case TYPE_HOME_GROUP:
                groupBeans = new ArrayList<>();
                // The adapter keeps this list reference, so whichever list is chosen here is the
                // one that later loads or filters must clear and fill.
                if(showFilter){
                    filterBeans = new ArrayList<>();
                    adapter = new GroupsAdapter(getContext(),filterBeans,mode);
                }else{
                    adapter=new GroupsAdapter(getContext(),groupBeans,mode);
                }
                // mode 0 is plain listing; any other mode allows selection
                if(mode!=0){
                    linearBottom.setVisibility(View.VISIBLE);
                   // Starts the adapter's count at the number preselected; for example, three
                   // groups passed in give a count of 3 before any tap.
                   if(selects!=null){
                       adapter.setSelectSize(selects.size());
                   }
                    adapter.setLinstenr(new GroupsAdapter.CheckGroupLinstenr() {
                        @Override
                        public void onSelectChanged(int size) {
                            // Keeps the bottom bar's count in step with the adapter as groups are
                            // checked or unchecked.
                            tvSelectSize.setText(String.format(getString(R.string.text_selected_num),size));
                        }
                    });
                }
                recyclerGroups.setAdapter(adapter);
                break;
            case TYPE_TAG_GROUP:
                titleView.setRightBtnText(getString(R.string.text_create_lable));
                titleView.setOnRightTextBtnClickListener(new ZQTitleView.OnRightTextBtnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The picker's RESULT_OK under REQUEST_CREATE_TAG makes onActivityResult
                        // reload the tags.
                        ContactActivity.selectContact(GroupListFragment.this,REQUEST_CREATE_TAG,3,true,null);
                    }
                });
                tagGroups = new ArrayList<>();
                tagAdapter = new TagGroupAdapter(getContext(),tagGroups);
                recyclerGroups.setAdapter(tagAdapter);
                tagAdapter.setListener(new TagGroupAdapter.TagListener( ) {
                    @Override
                    public void onTagClick(TagGroup group) {
                        // Returning from the editor with RESULT_OK under REQUEST_EDIT_TAG reloads
                        // the tags.
                        EditTagActivity.openEditTagActivity(GroupListFragment.this, group, REQUEST_EDIT_TAG);
                    }
                });
                break;
            case TYPE_TAG_CUSTOMER:
                customers = new ArrayList<>();
                customerAdapter = new CustomerAdapter(getContext(),customers);
                recyclerGroups.setAdapter(customerAdapter);
                break;
        }
        // Filter mode hides the title bar whatever the type.
        if(showFilter){
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sendFile flag can be set before the view exists, so on each resume it is pushed into
        // whichever adapter setUpView created.
        if(adapter!=null&&sendFile){
            adapter.setSendFile(true);
        }else if(customerAdapter!=null&&sendFile){
            customerAdapter.setSendFile(true);
        }
        // Until a group load succeeds, each resume sets the title and fetches the list for the
        // type; after that, a resume only reapplies a non-empty keyword to the loaded groups.
        if(!hasInit){
            switch (type){
                case TYPE_NORMAL_GROUP:
                    titleView.setTitleText(getString(R.string.group_list));
                    getGroups();
                    break;
                case TYPE_CIRCLE_GROUP:
                    titleView.setTitleText(getString(R.string.text_circle_groups));
                    getGroups();
                    break;
                case TYPE_HOME_GROUP:
                    titleView.setTitleText(getString(R.string.text_home_group));
                    getGroups();
                    break;
                case TYPE_TAG_GROUP:
                    titleView.setTitleText(getString(R.string.tag_list));
                    getTags();
                    break;
                case TYPE_TAG_CUSTOMER:
                    titleView.setTitleText(getString(R.string.text_customer));
                    getCustomer();
                    break;
            }
        }else{
            if(!TextUtils.isEmpty(keyWord)){
                filterData();
            }
        }
    }

    private void getGroups() {
        // The dialog is closed in both the success and the failure callback.
        showProgressDialog();
        RetrofitUtils.getInstance().getService(ChatAPI.class)
                .getGroupsList(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<GroupData>() {
                    @Override
                    public void handleSuccess(GroupData groupData) {

                        closeProgressDialog();
                        // Marked loaded even if the reply is null or empty, so later resumes and
                        // setKey calls filter locally instead of fetching again.
                        hasInit = true;
                        if(groupData!=null){
                            List<GroupData.SimpleGroupBean> rmList = groupData.getRmList();
                            if(rmList!=null&&rmList.size()>0){
                                groupBeans.clear();
                                // mark previously selected groups as checked
                                if(mode!=0){
                                    if(selects!=null){
                                        // For each preselected group, every loaded group with the
                                        // same id is marked checked. For example, selects [A] and
                                        // loaded [A, B] leave only A checked.
                                        for (int i = 0; i < selects.size(); i++) {
                                            GroupData.SimpleGroupBean selectBean = selects.get(i);
                                            for (int j = 0; j < rmList.size(); j++) {
                                                GroupData.SimpleGroupBean bean = rmList.get(j);
                                                if(bean.getId().equals(selectBean.getId())){
                                                    bean.setChecked(true);
                                                    rmList.set(j,bean);
                                                }
                                            }
                                        }
                                    }
                                }
                              // The count shown is the number passed in, not the number matched,
                              // and it is set only when the reply has groups.
                              tvSelectSize.setText(String.format(getString(R.string.text_selected_num),selects==null?0:selects.size()));
                                groupBeans.addAll(rmList);
                            }
                            // Without a filter the adapter shows groupBeans directly; with one it
                            // shows nothing until a non-empty keyword builds filterBeans.
                            if(!showFilter){
                                adapter.notifyDataSetChanged();
                            }else{
                                if(!TextUtils.isEmpty(keyWord)){
                                    filterData();
                                }
                            }
                        }
                        // The empty hint follows the full list, not the filtered subset.
                        showEmpty(groupBeans);
                    }

                    @Override
                    public void handleFailed(String failReason, int whichError) {
                        super.handleFailed(failReason, whichError);
                        closeProgressDialog();
                        // On failure the previous list stays and hasInit stays false, so the next
                        // resume fetches again.
                        showEmpty(groupBeans);
                    }
                });
    }
    private void getTags() {
        showProgressDialog();
        RetrofitUtils.getInstance().getService(ChatAPI.class)
                .getTagGroups()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<List<TagGroup>>() {

                    @Override
                    public void handleSuccess(List<TagGroup> groups) {
                        closeProgressDialog();
                        // A null reply keeps the previous tags but still updates the empty hint.
                        if(groups!=null){
                            tagGroups.clear();
                            tagGroups.addAll(groups);
                            tagAdapter.notifyDataSetChanged();
                        }
                        showEmpty(tagGroups);
                    }

                    @Override
                    public void handleFailed(String failReason, int whichError) {
                        super.handleFailed(failReason, whichError);
                        closeProgressDialog();
                        showEmpty(tagGroups);
                    }
                });
    }
    private void getCustomer() {
        showProgressDialog();
        RetrofitUtils.getInstance().getService(ChatAPI.class)
                .getCustomers("key")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<List<Customer>>() {

                    @Override
                    public void handleSuccess(List<Customer> data) {
                        closeProgressDialog();
                        // A null reply keeps the previous customers but still updates the empty
                        // hint.
                        if(data!=null){
                            customers.clear();
                            customers.addAll(data);
                            customerAdapter.notifyDataSetChanged();
                        }
                        showEmpty(customers);
                    }

                    @Override
                    public void handleFailed(String failReason, int whichError) {
                        super.handleFailed(failReason, whichError);
                        closeProgressDialog();
                        showEmpty(customers);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads; cancelling the editor or the picker leaves the tag list as it
        // was.
        if(resultCode==Activity.RESULT_OK){
            switch (requestCode){
                case REQUEST_EDIT_TAG:
                    getTags();
                    break;
                case REQUEST_CREATE_TAG:
                    getTags();
                    break;
            }
        }
    }

    public void setKey(String key) {
        keyWord = key;
        // When the fragment is not resumed the keyword is only stored, and onResume applies it
        // once the fragment is shown.
        if(isResumed()){
            if(hasInit){
                filterData();
            }else{
                // The groups are not loaded yet, so fetch them; in filter mode getGroups applies
                // the stored keyword when it finishes.
                getGroups();
            }
        }
    }

    /**
     * Rebuilds filterBeans from groupBeans with a case-sensitive contains test, skipping empty
     * names. For example, keyword "Sal" keeps "Sales Team" but not "sales". It fills filterBeans,
     * which exists only when showFilter is true.
     */
    private void filterData() {
        filterBeans.clear();
        for (int i = 0; i < groupBeans.size(); i++) {
            GroupData.SimpleGroupBean groupsBean = groupBeans.get(i);
            String chatName = groupsBean.getChatName();
            if(!TextUtils.isEmpty(chatName)&&chatName.contains(keyWord)){
                filterBeans.add(groupsBean);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Only stores the flag, which onResume passes to the adapter, so it can be called before the
     * fragment is added.
     */
    public void setSendFile(boolean sendFile) {
        this.sendFile = sendFile;
    }

    /**
     * Shows the empty hint when the list has zero items and hides it otherwise.
     */
    private void showEmpty(List list){
        if(list.size()==0){
            tvEmpty.setVisibility(View.VISIBLE);
        }else{
            tvEmpty.setVisibility(View.GONE);
        }

    }
}
