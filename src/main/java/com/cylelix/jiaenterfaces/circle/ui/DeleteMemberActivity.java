/*
 * Lists the members of a circle, a group or a tag, chosen by the type extra, and lets the user
 * pick some to remove. getData fills the beans list that the adapter shows, and the adapter
 * reports the current selection through OnItemClick. On confirm, circle and group modes send the
 * selected user ids to the server and finish with RESULT_OK on success, while tag mode makes no
 * call and returns the members that were not picked in the data extra.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.chat.entity.FriendBean;
import com.cylelix.jiaenterfaces.chat.entity.GroupInfo;
import com.cylelix.jiaenterfaces.circle.adapter.DeleteCircleMemberAdapter;
import com.cylelix.jiaenterfaces.circle.entry.CircleMemberBean;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.ChatAPI;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//删除成员
public class DeleteMemberActivity extends BaseActivity implements DeleteCircleMemberAdapter.ItemClickListener {
    public static final String SELECTBEANS = "selectBeans";
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.confirm_tv)
    TextView confirm_tv;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    /**
     * The adapter holds this same list, so getData clears and refills it instead of assigning a
     * new one; it holds CircleMemberBean.ListBean items in circle mode and FriendBean items in
     * group and tag modes.
     */
    private List<Object> beans = new ArrayList<>();
    /**
     * Replaced by the adapter's list in OnItemClick and empty until the first item click.
     */
    private List<Object> selectBeans = new ArrayList<>();
    private DeleteCircleMemberAdapter adapter;
    private String rmId;
    private int type;
    public static final int TYPE_CIRCLE = 0;//圈子
    public static final int TYPE_GROUP = 1;//群组
    public static final int TYPE_LABLE_TAG = 2;//标签

    @OnClick(R.id.cancel_tv)
    public void close() {
        finish();
    }

    @OnClick(R.id.confirm_tv)
    public void confirm() {
        // Circle and group modes do nothing when no one is selected.
        if (type == TYPE_CIRCLE || type == TYPE_GROUP) {
            if (selectBeans.size() > 0)
                deleteMember();
        } else if (type == TYPE_LABLE_TAG) {
            // Keeps every loaded member whose userId matches no selected one; for example beans A,
            // B, C with B selected gives A and C, and an empty selection returns the whole list.
            List<FriendBean> result = new ArrayList<>();//差集
            if (beans != null)
                for (int i = 0; i < beans.size(); i++) {
                    FriendBean friendBean = (FriendBean) beans.get(i);
                    boolean isEquals = true;
                    for (FriendBean a : (List<FriendBean>) (List) selectBeans)
                        if (friendBean.getUserId().equals(a.getUserId())) {
                            isEquals = false;
                        }
                    if (isEquals) result.add(friendBean);
                }

            Intent intent = new Intent();
            // The remaining members go back to the caller under the data key.
            intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) result);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /***
     * 移除用户
     */
    private void deleteMember() {
        showProgress();
        // ids follows the selection order, and each slot takes the userId from whichever bean type
        // that item is.
        String[] ids = new String[selectBeans.size()];
        for (int i = 0; i < selectBeans.size(); i++) {
            Object c = selectBeans.get(i);
            if (c instanceof CircleMemberBean.ListBean) {
                  CircleMemberBean.ListBean a = (CircleMemberBean.ListBean) c;
                ids[i] = a.getUserId();
            } else if (c instanceof FriendBean) {
                FriendBean a = (FriendBean) c;
                ids[i] = a.getUserId();
            }
        }
        // Gson turns the array into a JSON array string such as ["a","b"] for the request.
        CircleModel.getService().dissolveGroup(rmId, new Gson().toJson(ids), 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<String>() {
                    @Override
                    public void handleSuccess(String data) {
                        dismissProgress();
                        ToastUtils.showShort("移除成功");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void handleFailed(String erroMeg, int erroCode) {
                        dismissProgress();
                        super.handleFailed(erroMeg, erroCode);
                    }
                });
    }

    /**
     *
     * @param activity
     * @param requestCode
     * @param rmId        圈子id/群组ID/
     * @param type        0圈子 1群 2标签
     */
    public static void open(Activity activity, int requestCode, String rmId, int type) {
        Intent intent = new Intent(activity, DeleteMemberActivity.class);
        // The Serializable cast picks that overload of putExtra; the value is still a String, so
        // getStringExtra reads it back in initViews.
        intent.putExtra("rmId", (Serializable) rmId);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initViews() {
        confirm_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.red_FB5751, R.color.red_FB5751, 1));
        rmId = getIntent().getStringExtra("rmId");
        // A missing type extra falls back to circle mode.
        type = getIntent().getIntExtra("type", TYPE_CIRCLE);
        rcv.setLayoutManager(new LinearLayoutManager(instance, LinearLayoutManager.VERTICAL, false));
        rcv.setItemAnimator(new DefaultItemAnimator());
        rcv.addItemDecoration(new DeviderDecoration(instance, R.color.gray_EEE, Uiutils.dip2px(instance, 1)));
        // The adapter gets the beans list itself and this activity as its selection listener.
        adapter = new DeleteCircleMemberAdapter(instance, beans, this);
        rcv.setAdapter(adapter);
        tvTitle.setText(R.string.delete_member);
        // Loading starts once the list is set up; the progress shown in getData is dismissed by
        // whichever request runs.
        getData();
    }

    private void getData() {
        showProgress();
        if (type == TYPE_CIRCLE) {
            CircleModel.getService().getCircleMember(rmId, 1000)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JiaSubscriber<CircleMemberBean>() {
                        @Override
                        public void handleSuccess(CircleMemberBean data) {
                            dismissProgress();
                            // A null list leaves what is shown; otherwise the items are replaced
                            // in place and the adapter redraws.
                            if (data.getList() != null) {
                                beans.clear();
                                beans.addAll(data.getList());
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void handleFailed(String erroMeg, int erroCode) {
                            super.handleFailed(erroMeg, erroCode);
                            dismissProgress();
                        }
                    });
        } else if (type == TYPE_GROUP) {
            RetrofitUtils.getInstance()
                    .getService(ChatAPI.class)
                    .getGroupInfo(rmId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JiaSubscriber<GroupInfo>() {
                        @Override
                        public void handleSuccess(GroupInfo data) {
                            dismissProgress();
                            if (data != null) {
                                // Group mode takes the members from the group info; a null info or
                                // member list leaves the list unchanged.
                                List<FriendBean> datas = data.getMembers();
                                if (datas != null) {
                                    beans.clear();
                                    beans.addAll(datas);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void handleFailed(String erroMeg, int erroCode) {
                            super.handleFailed(erroMeg, erroCode);
                            dismissProgress();
                        }
                    });
        } else if (type == TYPE_LABLE_TAG) {
            RetrofitUtils.getInstance()
                    .getService(ChatAPI.class)
                    .getTagMembers(rmId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JiaSubscriber<List<FriendBean>>() {
                        @Override
                        public void handleSuccess(List<FriendBean> data) {
                            dismissProgress();
                            if (data != null) {
                                beans.clear();
                                beans.addAll(data);
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void handleFailed(String erroMeg, int erroCode) {
                            super.handleFailed(erroMeg, erroCode);
                            dismissProgress();
                        }
                    });
        }
    }

    @Override
    protected void setClickListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_columns;
    }

    @Override
    public void OnItemClick(List<Object> selectBeans) {
        this.selectBeans = selectBeans;
        // With three members picked the label shows the confirm text followed by (3); with none
        // the plain text comes back.
        if (this.selectBeans.size() == 0)
            confirm_tv.setText(getString(R.string.confirm));
        else
            confirm_tv.setText(getString(R.string.confirm) + "(" + this.selectBeans.size() + ")");
    }
}
