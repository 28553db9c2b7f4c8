/*
 * Lists the members of one family, lets the user edit or delete a member, and lets the user leave
 * the family. initViews reads the family ID and host flag from the intent and loads the members,
 * and the adapter calls onEidt and onDelete for each row. Deleting and leaving share one bottom
 * confirmation dialog. Each caller sets action before opening it, a delete also stores memberId,
 * and the confirm button dispatches on action to deleteMember or exitFamily. A successful delete
 * sets RESULT_OK and reloads the list; leaving either logs the user out or finishes with
 * RESULT_OK, depending on the server reply.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.face.entity.FamilyMemberListBean;
import com.cylelix.jiaenterfaces.mine.adapter.ManageFamilyMemberAdapter;
import com.cylelix.jiaenterfaces.mine.entity.DeleteFamilyMemberBean;
import com.cylelix.jiaenterfaces.mine.entity.FamilyMember;
import com.cylelix.jiaenterfaces.utils.commen.LoginUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.FaceAPI;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FamilyMemberManageActivity extends BaseActivity implements ManageFamilyMemberAdapter.ManageLinstener, View.OnClickListener {
    /**
     * 静态变量用于传值
     */
    public static final String IS_HOST = "isHost";
    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.recyclerFamilyMembers)
    RecyclerView recyclerMembers;
    @BindView(R.id.tvExitFamily)
    TextView tvExitFamily;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    /**
     * 家庭ID
     */
    private String familyId;
    /**
     * 对应家庭成员的摘要实体类
     */
    private List<FamilyMember> members;
    /**
     * 成员管理的适配器
     */
    private ManageFamilyMemberAdapter adapter;
    /**
     * 底部dialog
     */
    private BottomSheetDialog bottomSheetBehavior;
    /**
     * 动作（R.id.tvExitFamily 退出家庭；R.id.imgDelete 删除成员）
     */
    private int action;
    /**
     * 取消、确认按钮及提示文字
     */
    private TextView tvCancel, tvConfirm, tvHint;
    /**
     * 要操作的成员ID（点击删除成员时设置）
     */
    private String memberId;
    /**
     * 判断是否为创建者
     */
    private boolean isHost;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_family_member;
    }

    @Override
    protected void setClickListener() {

    }
    @Override
    protected void initViews() {
        // Missing extras leave familyId null and isHost false. The host flag reaches the adapter
        // before any rows load.
        familyId = getIntent().getStringExtra("familyId");
        isHost = getIntent().getBooleanExtra(IS_HOST, false);
        members = new ArrayList<>();
        adapter = new ManageFamilyMemberAdapter(this, members, this);
        adapter.setHost(isHost);
        recyclerMembers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerMembers.setItemAnimator(new DefaultItemAnimator());
        // The divider thickness is the 1dp dimension in pixels, truncated to int.
        recyclerMembers.addItemDecoration(new DeviderDecoration(this, R.color.gray_EEE, (int) getResources().getDimension(R.dimen.dimen_1dp)));
        recyclerMembers.setAdapter(adapter);
        getMembers();
    }

    @Override
    public void onEidt(FamilyMember member) {
        //编辑成员
        EditMemberActivity.startEditMemberActivity(this, member);
    }

    /**
     * Action is set before the dialog opens because showBottomDialog reads it to choose the
     * warning text and to decide whether to record the member ID.
     */
    @Override
    public void onDelete(FamilyMember member) {
        //删除成员
        action = R.id.imgDelete;
        showBottomDialog(member);
    }

    /**
     * 底部弹窗
     *
     * @param member 点击删除成员时家庭成员的摘要实体类，不是删除成员时是null
     */
    private void showBottomDialog(FamilyMember member) {
        // The dialog and its three text views are built once and reused. Later calls only change
        // the hint and, for deletes, memberId.
        if (bottomSheetBehavior == null) {
            View view = getLayoutInflater().inflate(R.layout.layout_bottom_confirm_dialog, null);
            tvCancel = view.findViewById(R.id.tvCancel);
            tvConfirm = view.findViewById(R.id.tvConfirm);
            tvHint = view.findViewById(R.id.tvHint);
            tvCancel.setOnClickListener(this);
            tvConfirm.setOnClickListener(this);
            bottomSheetBehavior = new BottomSheetDialog(this);
            bottomSheetBehavior.setContentView(view);
            bottomSheetBehavior.setCancelable(true);
            // Makes the Material sheet container transparent so the custom layout's own background
            // shows through.
            bottomSheetBehavior.getWindow().
                    findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            bottomSheetBehavior.setCanceledOnTouchOutside(true);
        }
        // Only the delete branch reads member; the exit path passes null and does not touch
        // memberId.
        if (action == R.id.tvExitFamily) {
            tvHint.setText(R.string.text_exit_family_warning);
        } else if (action == R.id.imgDelete) {
            tvHint.setText(R.string.text_delete_member_warning);
            memberId = member.getId();
        }

        // Skips show when the sheet is already on screen, for example after a fast second tap.
        if (!bottomSheetBehavior.isShowing()) {
            bottomSheetBehavior.show();
        }
    }

    @OnClick(R.id.tvExitFamily)
    void onExitClick() {
        // 退出家庭
        action = R.id.tvExitFamily;
        showBottomDialog(null);
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the dialog first. Confirm then dispatches on the action stored when
        // the dialog was opened.
        switch (v.getId()) {
            case R.id.tvCancel:
                //取消
                bottomSheetBehavior.dismiss();
                break;
            case R.id.tvConfirm:
                //确定
                bottomSheetBehavior.dismiss();
                if (action == R.id.tvExitFamily) {
                    exitFamily();
                } else if (action == R.id.imgDelete) {
                    deleteMember();
                }
                break;
        }
    }

    /**
     * 启动家庭成员管理界面
     *
     * @param context  上下文
     * @param familyId 家庭ID
     * @param isHost   是否是创建者
     */
    public static void startMemberManageActivity(Context context, String familyId, boolean isHost) {
        // From an Activity the screen starts for a result with request code 11, so the caller can
        // react to RESULT_OK after a delete or exit. Any other context starts it plainly and
        // receives no result.
        Intent intent = new Intent(context, FamilyMemberManageActivity.class);
        intent.putExtra("familyId", familyId);
        intent.putExtra(IS_HOST, isHost);
        if(context instanceof Activity){
            ((Activity)context).startActivityForResult(intent,11);
        }else{
            context.startActivity(intent);
        }
    }

    /**
     * 离开家庭请求
     */
    private void exitFamily() {
        showProgress();
        // Sends memberId together with familyId.
        RetrofitUtils.getInstance().getService(MineAPI.class)
                .exitFamily(memberId, familyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Object>() {
                    @Override
                    public void handleSuccess(Object o) {
                        dismissProgress();
                        try {
                            // The success payload is parsed from its string form. A missing or
                            // non-integer mainFamily goes to the catch, which only logs, so the
                            // progress is gone but the screen stays open.
                            JSONObject jsonObject = new JSONObject(o.toString());
                            int mainFamily = jsonObject.getInt("mainFamily");
                            // mainFamily 为1时退出登录
                            if (mainFamily == 1) {
                                LoginUtils.quit(instance, true);
                            } else {
                                //否则返回成功结果
                                setResult(Activity.RESULT_OK);
                            }
                            // This runs in both branches, so the screen closes whether the user
                            // was logged out or a result was set.
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        // The base handler runs before the progress is hidden, and the screen
                        // stays open.
                        super.handleFailed(message, code);
                        dismissProgress();
                    }
                });
    }

    /**
     * 删除家庭成员请求
     */

    private void deleteMember() {
        showProgress();
        RetrofitUtils.getInstance().getService(MineAPI.class)
                .deleteMember(memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<DeleteFamilyMemberBean>() {
                    @Override
                    public void handleSuccess(DeleteFamilyMemberBean deleteFamilyMemberBean) {
                        dismissProgress();
                        // The result is set but the screen stays open, and the list is reloaded so
                        // the removed member disappears. A failed reload does not undo the result.
                        setResult(Activity.RESULT_OK);
                        getMembers();
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);
                        dismissProgress();
                    }
                });
    }

    /**
     * 获取家庭成员
     */
    private void getMembers() {
        // Called from initViews, after each delete and on refresh, so every load replaces the
        // whole list.
        showProgress();
        RetrofitUtils.getInstance().getService(FaceAPI.class)
                .getFamilyMembers(familyId,null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FamilyMemberListBean>() {
                    @Override
                    public void handleSuccess(FamilyMemberListBean familyMemberListBean) {
                        dismissProgress();
                        // A null body or null inner list skips the replacement and leaves the
                        // previous members on screen.
                        if (familyMemberListBean != null && familyMemberListBean.getMemberList().getList() != null) {
                            List<FamilyMember> list = familyMemberListBean.getMemberList().getList();

                            if (list != null) {
                                //替换数据
                                members.clear();
                                members.addAll(list);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        // This runs on both success and failure, so the empty text follows
                        // whatever members holds after the call.
                        showDataError(tvEmpty, 1, members);
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);
                        dismissProgress();
                        showDataError(tvEmpty, 2, members);
                    }
                });
    }

    @Override
    public void RefreshListData() {
        getMembers();
    }
}
