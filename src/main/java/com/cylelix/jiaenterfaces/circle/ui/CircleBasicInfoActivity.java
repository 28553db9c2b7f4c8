/*
 * Shows one circle's details and the member preview. It reads the circle id from the launching
 * intent and fetches the circle detail, which fills the header views and sets bean, rmId,
 * isMananger and isVerification. Those values decide which rows, buttons and status panels show,
 * and which type code and fields the member adapter gets. Member loading runs only after a detail
 * response with a non-empty rmId. The detail is fetched again on every resume and after an edit
 * returns OK. Clicks open other screens or call the server to toggle the invite switch or to quit
 * the circle.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.circle.adapter.CircleMemberAdapter;
import com.cylelix.jiaenterfaces.circle.entry.CircleMemberBean;
import com.cylelix.jiaenterfaces.circle.entry.CycleBean;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.cache.SPUtils;
import com.cylelix.jiaenterfaces.utils.commen.DateUtil;
import com.cylelix.jiaenterfaces.utils.commen.ImageLoadUitls;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.cylelix.jiaenterfaces.utils.view.SpaceItemDecoration;
import com.cylelix.jiaenterfaces.utils.view.SwitchView;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//圈子基本信息

public class CircleBasicInfoActivity extends BaseActivity {

    @BindView(R.id.circle_icon_iv)
    ImageView circle_icon_iv;
    @BindView(R.id.circle_name_tv)
    TextView circle_name_tv;
    @BindView(R.id.manager_name_tv)
    TextView manager_name_tv;
    @BindView(R.id.circle_intro_tv)
    TextView circle_intro_tv;
    @BindView(R.id.create_time_tv)
    TextView create_time_tv;
    @BindView(R.id.circle_num_tv)
    TextView circle_num_tv;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.see_total_member_tv)
    TextView see_total_member_tv;
    @BindView(R.id.sv_default)
    SwitchView sv_default;
    @BindView(R.id.quit_circle_tv)
    TextView quit_circle_tv;
    @BindView(R.id.edit_circle_rl)
    RelativeLayout edit_circle_rl;
    @BindView(R.id.circle_code_rl)
    RelativeLayout circle_code_rl;
    @BindView(R.id.edit_manage_rl)
    RelativeLayout edit_manage_rl;
    @BindView(R.id.edit_renew_rl)
    RelativeLayout edit_renew_rl;
    @BindView(R.id.try_again_tv)
    TextView try_again_tv;
    @BindView(R.id.renew_time)
    TextView renew_time;

    @BindView(R.id.viewRecycleBottom)
    View recyclerBottomDivider;
    @BindView(R.id.verify_rl)
    RelativeLayout verify_rl;

    @BindView(R.id.normal_ll)
    LinearLayout normal_ll;
    @BindView(R.id.high_fail_ll)
    LinearLayout high_fail_ll;
    @BindView(R.id.circle_type_tv)
    TextView circle_type_tv;
    @BindView(R.id.circle_state_tv)
    TextView circle_state_tv;
    @BindView(R.id.circle_reason_tv)
    TextView circle_reason_tv;


    /**
     * Built in initViews with listBeans, and later given the manager flag, type code, circle
     * fields and room id by the detail handler.
     */
    private CircleMemberAdapter circleMemberAdapter;
    /**
     * True only when the user has joined and createUserId equals the stored "userId". It picks the
     * member trim limit and which member screen opens.
     */
    private boolean isMananger;
    private String circleId;
    /**
     * Starts as the intent extra, then each detail response replaces it with getIsjoin() turned
     * into a string, so the server value decides visibility.
     */
    private String isJoin;
    /**
     * Last detail response. It is null until the first success, and the edit, manage, try-again
     * and quit paths read it.
     */
    private CycleBean.ListBean bean;
    private CheckDialog checkDialog;
    /**
     * Chat room id from the detail. The member list, the member screens and quitCircle all use it.
     */
    private String rmId;
    private int isVerification;
    /**
     * Passed to the adapter. getCircleMember clears and refills this list, then calls
     * notifyDataSetChanged.
     */
    private List<CircleMemberBean.ListBean> listBeans = new ArrayList<>();

    /**
     * onActivityResult reloads the member list for this code and for 11, whatever the result code.
     */
    public static final int REQUESTCODE = 380;
    public static final int REQUEST_EDIT = 381;
    public static final int REQUEST_MANAGE = 382;
    public static final int REQUEST_MANAGER_MEMBER_DETAIL = 383;
    // 重新提交审核
    public static final int REQUEST_IMPROVE = 369;

    /**
     * 打开他的页面
     *
     * @param circleId ID
     */
    public static void open(Context context, String circleId, String isJoin) {
        // isJoin is only the first value. The detail handler overwrites it.
        Intent openIntent = new Intent(context, CircleBasicInfoActivity.class);
        openIntent.putExtra("circleId", circleId);
        openIntent.putExtra("isJoin", isJoin);
        context.startActivity(openIntent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_basic_info;
    }

    @Override
    protected void initViews() {
        // Both buttons get rounded backgrounds; the corner, colour and stroke arguments go to
        // Uiutils.getRoundRectDrawable.
        quit_circle_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90, R.color.white, R.color.red_FB5751, 1));
        try_again_tv.setBackground(Uiutils.getRoundRectDrawable(instance,90,R.color.red_FB5751,R.color.red_FB5751,1));
        circleId = getIntent().getStringExtra("circleId");
        isJoin = getIntent().getStringExtra("isJoin");
        // Member grid with five items per row and 20dp spacing, converted to pixels for the
        // decoration.
        rcv.setLayoutManager(new GridLayoutManager(instance, 5));
        rcv.setItemAnimator(new DefaultItemAnimator());
        rcv.addItemDecoration(new SpaceItemDecoration(Uiutils.dip2px(instance, 20)));
        circleMemberAdapter = new CircleMemberAdapter(instance, listBeans);
        rcv.setAdapter(circleMemberAdapter);

        // The progress shown here is dismissed on detail failure, in the empty-rmId branch, or
        // when the member request ends.
        showProgress();
        getCircleDetail();
    }

    private void getCircleDetail() {
        CircleModel.getService()
                .getCircleDetail(circleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<CycleBean.ListBean>() {
                    @Override
                    public void handleSuccess(CycleBean.ListBean Bean) {
                        // A null bound view means the screen's views are gone, so the handler
                        // stops before touching any widget.
                        if (circle_name_tv == null) {
                            return;
                        }
                        // Saved before the widgets are filled, because click handlers and later
                        // branches read the field rather than the parameter.
                        bean = Bean;
                        circle_name_tv.setText(Bean.getName());
                        // 圈子管理员
                        manager_name_tv.setText(Bean.getCreateUserName());

                        circle_intro_tv.setText(Bean.getIntroduction());
                        create_time_tv.setText("创建时间：" + DateUtil.getDateToString(Bean.getCreateTime(), "yyyy/MM/dd"));
                        ImageLoadUitls.loadCornerImage(instance, circle_icon_iv, Bean.getUrl(), 6);
                        // The switch shows opened for any isVerification other than 0.
                        if (Bean.getIsVerification() == 0) {
                            sv_default.setOpened(false);
                        } else {
                            sv_default.setOpened(true);
                        }
                        isJoin = Bean.getIsjoin() + "";
                        isVerification = Bean.getIsVerification();
                        //判断是否加入了圈子
                        if (!TextUtils.isEmpty(isJoin) && isJoin.equals("0")) {
                            edit_circle_rl.setVisibility(View.GONE);
                            // 退圈按钮
                            quit_circle_tv.setVisibility(View.GONE);
                            edit_manage_rl.setVisibility(View.GONE);
                            edit_renew_rl.setVisibility(View.GONE);
                            isMananger = false;
                            circleMemberAdapter.setType("2");
                        } else {
                            String createUserId = Bean.getCreateUserId();
                            // The creator is found by comparing createUserId with the "userId"
                            // kept in shared preferences. A missing createUserId counts as an
                            // ordinary member.
                            if (!TextUtils.isEmpty(createUserId) && createUserId.equals(SPUtils.share().getString("userId"))) {
                                isMananger = true;
                                // 高供圈
                                if (bean.getApprovalType() == 1) {
                                    // 待审核
                                    if (bean.getApprovalStatus() == 1) {
                                        normal_ll.setVisibility(View.GONE);
                                        high_fail_ll.setVisibility(View.VISIBLE);
                                        circle_type_tv.setText(bean.getCircleTypeName());
                                        circle_state_tv.setText("待审核");
                                        // 待审核状态，隐藏重新编辑按钮
                                        try_again_tv.setVisibility(View.GONE);
                                        // 审核失败的信息
                                        circle_reason_tv.setVisibility(View.GONE);
                                    } else if (bean.getApprovalStatus() == 3) {
                                        normal_ll.setVisibility(View.GONE);
                                        high_fail_ll.setVisibility(View.VISIBLE);
                                        circle_type_tv.setText(bean.getCircleTypeName());
                                        circle_state_tv.setText("审核失败");
                                        try_again_tv.setVisibility(View.VISIBLE);
                                        circle_reason_tv.setVisibility(View.VISIBLE);
                                        circle_reason_tv.setText(bean.getApprovalReason());
                                    }
                                } else {
                                    // Any approval type other than 1 shows the normal panel.
                                    normal_ll.setVisibility(View.VISIBLE);
                                    high_fail_ll.setVisibility(View.GONE);
                                }
                                quit_circle_tv.setVisibility(View.GONE);
                                edit_manage_rl.setVisibility(View.VISIBLE);
                                edit_renew_rl.setVisibility(View.GONE);
                            } else {
                                // 普通圈子成员
                                quit_circle_tv.setVisibility(View.VISIBLE);
                                edit_manage_rl.setVisibility(View.GONE);
                                isMananger = false;
                                // This type is provisional: the approval and status block below
                                // always sets the adapter type again for joined users.
                                circleMemberAdapter.setType("1");
                                // The renew row is set here from category 2 and a non-zero
                                // isCharge, with the due date from bean.
                                if (Bean.getCategory() == 2) {
                                    if (!(Bean.getIsCharge() == 0)) {//收费
                                        edit_renew_rl.setVisibility(View.VISIBLE);
                                        renew_time.setText(bean.getDueDate() + "到期");
                                    } else {
                                        edit_renew_rl.setVisibility(View.GONE);
                                    }
                                }else {
                                    edit_renew_rl.setVisibility(View.GONE);
                                }
                                // Runs after the category check, so the renew row ends hidden in
                                // every ordinary-member case.
                                edit_renew_rl.setVisibility(View.GONE);

                            }

                            // 根据审核状态设置成员列表的显示类型
                             if ( ((bean.getApprovalStatus() == 1) || (bean.getApprovalStatus() == 3))
                                     && bean.getApprovalType() == 1) {
                                if (isMananger) {
                                    // 你是超管，隐藏 圈主  审核  申请入圈
                                    circleMemberAdapter.setType("3");
                                } else {
                                    // 你是成员
                                    circleMemberAdapter.setType("2");
                                }
                            } else if (bean.getApprovalType() == 3 &&
                                    bean.getApprovalStatus() == 1) {
                                if (isMananger) {
                                    // 你是超管，隐藏 圈主  审核  申请入圈  闲聊
                                    circleMemberAdapter.setType("3");
                                } else {
                                    // 你是成员，隐藏  审核申请入圈
                                    circleMemberAdapter.setType("2");
                                }
                            } else if (bean.getStatus() == 2) {
                                if (isMananger) {
                                    // 你是超管，隐藏 圈主  审核  申请入圈
                                    circleMemberAdapter.setType("3");
                                } else {
                                    // 你是成员，隐藏  审核申请入圈
                                    circleMemberAdapter.setType("2");
                                }
                            } else {
                                if (isMananger) {
                                    // 你是超管，只显示群主管理
                                    circleMemberAdapter.setType("0");
                                } else {
                                    // A member gets "2" when isVerification is 3 and "1"
                                    // otherwise.
                                    if (isVerification == 3) {
                                        // 你不是超管，只能看到圈主 成员列表
                                        circleMemberAdapter.setType("2");
                                    } else {
                                        // 你不是超管，只能看到圈主和成员列表
                                        circleMemberAdapter.setType("1");
                                    }
                                }
                            }

                        }
                        // These setters run on every detail response, joined or not, so the
                        // adapter always holds the latest circle fields and room id.
                        circleMemberAdapter.setManager(isMananger);
                        circleMemberAdapter.setCircleId(circleId);
                        circleMemberAdapter.setCircleName(Bean.getName());
                        circleMemberAdapter.setCircleIntro(Bean.getIntroduction());
                        circleMemberAdapter.setCircleCover(Bean.getUrl());
                        rmId = Bean.getRmId();
                        circleMemberAdapter.setRoomId(rmId);
                        // The member request needs the room id. Without it, the member section,
                        // count, "see all" link and divider are hidden, and progress ends here
                        // because no second request follows.
                        if (!TextUtils.isEmpty(rmId)) {
                            // 圈子聊天ID不为空
                            getCircleMember(rmId);
                        } else {
                            dismissProgress();
                            //圈子聊天ID为空
                            circle_num_tv.setVisibility(View.GONE);
                            rcv.setVisibility(View.GONE);
                            see_total_member_tv.setVisibility(View.GONE);
                            recyclerBottomDivider.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        if (circle_name_tv == null) {
                            return;
                        }
                        // Error reporting goes to JiaSubscriber's default handling before the
                        // progress is dismissed.
                        super.handleFailed(message, code);
                        dismissProgress();
                    }
                });

    }


    /****
     * 获取圈子成员
     */
    private void getCircleMember(String randomId) {
        // Requests members for the room id, passing 5000 as the second argument.
        CircleModel.getService()
                .getCircleMember(randomId, 5000)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<CircleMemberBean>() {
                    @Override
                    public void handleSuccess(CircleMemberBean bean) {
                        if (circle_num_tv == null) {
                            return;
                        }
                        dismissProgress();
                        // Cleared before refilling, so repeated loads from onActivityResult
                        // replace the preview instead of appending.
                        listBeans.clear();
                        if (bean.getList() != null) {
                            List<CircleMemberBean.ListBean> list = bean.getList();
                            // The preview is cut to 13 items for the creator and 14 for others.
                            // Example: 20 members as creator shows 13, while the label still reads
                            // 圈子成员(20) from the full list size.
                            if (isMananger && list.size() > 13) {
                                listBeans.addAll(list.subList(0, 13));
                            } else if (!isMananger && list.size() > 14) {
                                listBeans.addAll(list.subList(0, 14));
                            } else {
                                listBeans.addAll(list);
                            }
                            circleMemberAdapter.notifyDataSetChanged();
                            if (!(CircleBasicInfoActivity.this == null)) {
                                circle_num_tv.setText("圈子成员(" + bean.getList().size() + ")");
                            }
                        }
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        if (circle_num_tv == null) {
                            return;
                        }
                        // Progress is dismissed before the base failure handling, in the opposite
                        // order to the detail request.
                        dismissProgress();
                        super.handleFailed(message, code);
                    }
                });
    }

    @Override
    protected void setClickListener() {
        // One listener serves every clickable row, and onNoDoubleClick dispatches on the view id.
        PerfectClickListener clickListener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.see_total_member_tv://查看全部成员
                        // Both member screens get the room id; isMananger picks the screen.
                        if (isMananger) {
                            CircleMemberNewActivity.open(instance, rmId);
                        } else {
                            CircleMemberActivity.open(instance, rmId);
                        }

                        break;
                    case R.id.circle_code_rl://圈子二维码
                        // Opens the QR code screen for this circle id with type 1 and no extra
                        // argument.
                        CircleCodeActivity.open(instance,circleId,1,null);
                        break;
                    case R.id.edit_circle_rl://编辑圈子
                        // Started for REQUEST_EDIT, so an OK result makes onActivityResult fetch
                        // the detail again.
                        EditCircleActivity.openEditCircle(CircleBasicInfoActivity.this,
                                REQUEST_EDIT, bean, null);
                        break;
                    case R.id.sv_default://仅群主可邀请好友加入
                        // The value sent is the switch's state when clicked: "1" when it reads
                        // opened, "0" otherwise. editCircle flips the switch back if the server
                        // rejects it.
                        if (sv_default.isOpened()) {
                            //开启
                            editCircle("1");
                        } else {
                            editCircle("0");
                        }
                        break;
                    case R.id.quit_circle_tv:
                        // A new dialog is built on each tap, and only its confirm button triggers
                        // quitCircle; the success handler dismisses it.
                        checkDialog = new CheckDialog(instance, true);
                        checkDialog.setMessageText("确定退出吗", null, "确定", "取消");
                        checkDialog.setYesOnclickListener(() -> {
                            quitCircle();
                        });
                        if (!checkDialog.isShowing()) {
                            checkDialog.show();
                        }
                        break;
                    case R.id.edit_manage_rl:
                        // 圈子管理，传bean
                        CircleManageActivity.open(instance, REQUEST_MANAGE, bean);
                        break;
                    case R.id.try_again_tv:
                        // 重新提交审核
                        EditCircleActivity.openEditCircle(instance,
                                REQUEST_EDIT, bean, null);
                        break;
                    case R.id.edit_renew_rl:
                        //圈子续费  圈子编号
                        CirclePayActivity.openActivity(instance, circleId, 10);
                        break;

                }
            }
        };
        // Only these eight views use the shared listener. The close button is bound separately
        // through @OnClick.
        see_total_member_tv.setOnClickListener(clickListener);
        circle_code_rl.setOnClickListener(clickListener);
        edit_circle_rl.setOnClickListener(clickListener);
        sv_default.setOnClickListener(clickListener);
        quit_circle_tv.setOnClickListener(clickListener);
        edit_manage_rl.setOnClickListener(clickListener);
        try_again_tv.setOnClickListener(clickListener);
        edit_renew_rl.setOnClickListener(clickListener);
    }


    //退出群聊
    private void quitCircle() {
        // Sends dissolveGroup for the room id with a null second argument and 1 as the third.
        CircleModel.getService()
                .dissolveGroup(rmId, null, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<String>() {
                    @Override
                    public void handleSuccess(String reslut) {
                        // Runs only when the server accepts. A failure leaves the dialog open and
                        // the screen in place.
                        checkDialog.dismiss();
                        // Removes the group conversation locally. Both callbacks are empty, so its
                        // result does not affect what follows.
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP,
                                bean.getRmId(), new RongIMClient.ResultCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean aBoolean) {

                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {

                                    }
                                });
                        // The refresh event is posted before finish, so circle lists subscribed to
                        // it can reload without this circle.
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_CIRCLE, null));
                        finish();
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        super.handleFailed(message, code);
                    }
                });

    }


    /****
     * 群主可邀请好友加入圈子
     */
    private void editCircle(String is) {
        // Only the last argument, the invite flag, is given; the other edit fields go as null.
        CircleModel.getService()
                .editCircle(circleId, null, null, null, null, is)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer integer) {
                        if (sv_default == null) {
                            return;
                        }
                        // A negative result counts as a rejection, so the switch is toggled back
                        // to where it was before the click.
                        if (integer < 0) {
                            sv_default.setOpened(!sv_default.isOpened());
                        }
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        // Unlike the success path, failure reporting runs before the null check.
                        // The revert only happens if the switch still exists.
                        super.handleFailed(message, code);
                        if (sv_default == null) {
                            return;
                        }
                        sv_default.setOpened(!sv_default.isOpened());
                    }
                });

    }


    @OnClick({R.id.close})
    public void close() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume re-requests the detail, so changes made in screens opened from here appear
        // on return. On the first launch this follows the request made in initViews.
        getCircleDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also forwarded to the Umeng share API so its share callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE || requestCode == 11) {
            getCircleMember(rmId);
        } else if (requestCode == REQUEST_EDIT) {
            // 发表公告  编辑  提交审核  等  返回成功后
            if (resultCode == RESULT_OK) {
                getCircleDetail();
            }
        }  else if (requestCode == REQUEST_MANAGER_MEMBER_DETAIL) {
            // 成员详情  禁言等 返回后  刷新成员列表
            if (resultCode == RESULT_OK) {
                getCircleMember(rmId);
            }
        } else if (requestCode == REQUEST_IMPROVE) {
            //提交审核
            if (resultCode == RESULT_OK) {
                // A successful resubmission from REQUEST_IMPROVE only hides the try-again button;
                // it does not refetch the detail here.
                try_again_tv.setVisibility(View.GONE);
            }
        }
    }

}
