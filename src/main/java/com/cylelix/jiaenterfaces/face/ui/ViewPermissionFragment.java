/*
 * Shows the visibility choices for a post in one of two modes, picked by the type argument. Type 0
 * shows three mutually exclusive checkboxes (public, contacts, current family) and hides the list.
 * Any other type hides those rows and shows a list backed by ViewPermissionAdapter. The first
 * onResume loads families for type 1 or tag groups for type 2 into lists that the adapter shares.
 * The host reads the result through getPlatform or getAdapter.
 */
package com.cylelix.jiaenterfaces.face.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.chat.entity.TagGroup;
import com.cylelix.jiaenterfaces.face.adapter.ViewPermissionAdapter;
import com.cylelix.jiaenterfaces.mine.entity.FamilyBean;
import com.cylelix.jiaenterfaces.mine.entity.FamilyListBean;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.ChatAPI;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ViewPermissionFragment extends BaseFragment {

    /**
     * Values for the type argument. Only 1 and 2 trigger a request in getData, and 0 is the only
     * value that shows the checkboxes.
     */
    public static final int FRAGMENT_TYPE_CONTACTS = 3; //选择联系人
    public static final int FRAGMENT_TYPE_PLATFORM = 0; //选择平台
    public static final int FRAGMENT_TYPE_FAMILY = 1; //选择家族
    public static final int FRAGMENT_TYPE_TAGGROUP = 2; //选择标签分组
    public static final String SOURCE_TYPE = "type";

    @BindView(R.id.linearPublic)
    LinearLayout linearPublic;
    @BindView(R.id.linearContacts)
    LinearLayout linearContact;
    @BindView(R.id.linearCurrentFamily)
    LinearLayout linearCurrentFamily;
    @BindView(R.id.checkPublic)
    CheckBox checkPublic;
    @BindView(R.id.checkContacts)
    CheckBox checkContacts;
    @BindView(R.id.checkCurrentFamily)
    CheckBox checkCurrent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    // 0:公开(平台)  1:联系人可见 2:当前家族可见
    private int checkPlatform = 0;
    private int type;
    private List<FamilyBean> familyBeans;
    private List<TagGroup> tagGroups;
    private ViewPermissionAdapter adapter;
    private String familyName;
    private String familyId;

    /**
     * Checking a box unchecks the other two and records its code. Those unchecks come back here
     * with isChecked false and are ignored, so there is no loop. Unchecking the selected box by
     * hand leaves checkPlatform at its last value.
     */
    @OnCheckedChanged({R.id.checkPublic, R.id.checkContacts, R.id.checkCurrentFamily})
    void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.checkCurrentFamily:
                    checkPublic.setChecked(false);
                    checkContacts.setChecked(false);
                    checkPlatform = 2;
                    break;

                case R.id.checkContacts:
                    checkPublic.setChecked(false);
                    checkCurrent.setChecked(false);
                    checkPlatform = 1;
                    break;


                case R.id.checkPublic:
                    checkContacts.setChecked(false);
                    checkCurrent.setChecked(false);
                    checkPlatform = 0;
                    break;
            }
        }
    }

    /**
     * Set by the first getData call so later resumes do not reload. It is set for every type,
     * including types that make no request.
     */
    private boolean init;

    /**
     * The arguments are stored in a Bundle so they survive fragment re-creation; setUpView reads
     * them back.
     */
    public static ViewPermissionFragment newInstance(int type, String familyName, String familyId) {
        ViewPermissionFragment myFragment = new ViewPermissionFragment();

        Bundle args = new Bundle();
        args.putString("familyName", familyName);
        args.putString("familyId", familyId);
        args.putInt(SOURCE_TYPE, type);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    protected void setUpView(View view) {
        type = getArguments().getInt(ViewPermissionFragment.SOURCE_TYPE);
        familyName = getArguments().getString("familyName");
        familyId = getArguments().getString("familyId");

        // Any non-zero type uses the list layout. The adapter and its backing lists exist only on
        // this path, so for type 0 getAdapter returns null.
        if (type != 0) {
            linearPublic.setVisibility(View.GONE);
            linearContact.setVisibility(View.GONE);
            linearCurrentFamily.setVisibility(View.GONE);

            initRecyclerView();
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!init) {
            getData();
        }
    }

    private void initRecyclerView() {
        familyBeans = new ArrayList<>();
        tagGroups = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DeviderDecoration(getContext(), R.color.gray_EEE, (int) this.getResources().getDimension(R.dimen.dimen_1dp)));
        // The adapter gets both lists and the type; each request fills only the list that matches
        // the type.
        adapter = new ViewPermissionAdapter(getContext(), type, familyBeans, tagGroups);
        recyclerView.setAdapter(adapter);
    }


    private void getData() {
        if (type == ViewPermissionFragment.FRAGMENT_TYPE_FAMILY) {
            getFamilyList();
        } else if (type == ViewPermissionFragment.FRAGMENT_TYPE_TAGGROUP) {
            getTagGroups();
        }
        init = true;
    }

    //请求家族列表
    private void getFamilyList() {
        // Asks for page 1 with up to 1000 entries, passing the stored user id and familyId as
        // arguments.
        RetrofitUtils.getInstance().getService(MineAPI.class)
                .getOtherFamilies(SPUtils.share().getString("userId"), null, familyId, 1, 1000)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FamilyListBean>() {
                    @Override
                    public void handleSuccess(FamilyListBean bean) {
                        if (bean != null && bean.getList() != null) {
                            List<FamilyBean> familyBeans = bean.getList();
                            if (familyBeans != null) {
                                // Copies into the existing familyBeans list, because the adapter
                                // holds that object.
                                ViewPermissionFragment.this.familyBeans.clear();
                                ViewPermissionFragment.this.familyBeans.addAll(familyBeans);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void handleFailed(String s, int i) {
                        super.handleFailed(s, i);
                        // closeProgressDialog runs only on failure; the success path does not
                        // touch the progress dialog.
                        closeProgressDialog();
                    }
                });
    }

    //请求标签分组
    private void getTagGroups() {
        RetrofitUtils.getInstance().getService(ChatAPI.class)
                .getTagGroups()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<List<TagGroup>>() {
                    @Override
                    public void handleSuccess(List<TagGroup> tagGroups) {
                        if (tagGroups != null) {
                            ViewPermissionFragment.this.tagGroups.clear();
                            ViewPermissionFragment.this.tagGroups.addAll(tagGroups);
                        }
                        // notifyDataSetChanged runs even when the response is null, and then
                        // redraws the previous items.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void handleFailed(String s, int i) {
                        super.handleFailed(s, i);
                        closeProgressDialog();
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_platforms;
    }

    public ViewPermissionAdapter getAdapter() {
        return adapter;
    }

    /**
     * Returns 0, 1 or 2 as listed at checkPlatform. It starts at 0 and changes only through the
     * checkboxes shown for type 0.
     */
    public int getPlatform() {
        return checkPlatform;
    }

}
