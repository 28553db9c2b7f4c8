/*
 * Lets the owner manage one circle. It reads the circle passed in the intent and uses its category
 * and approval fields to show or hide the upgrade and edit rows. It then loads labels, join way
 * and visibility permission through the presenter, and the presenter's callbacks fill the views.
 * One list, beans, backs both the label list and the drag-to-sort sheet, so reordering in the
 * sheet changes the order the save button sends. Adding or editing a label goes through a bottom
 * sheet whose text is tracked in labelContent, and each successful edit or sort reloads the
 * labels, which also closes any open sheet. On leaving, a label refresh event is posted only if
 * labels were changed here.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.circle.adapter.CircleLabelManageAdapter;
import com.cylelix.jiaenterfaces.circle.adapter.CircleLabelSortAdapter;
import com.cylelix.jiaenterfaces.circle.entry.CircleLabelBean;
import com.cylelix.jiaenterfaces.circle.entry.CirclePermissionBean;
import com.cylelix.jiaenterfaces.circle.entry.CircleWayBean;
import com.cylelix.jiaenterfaces.circle.entry.CycleBean;
import com.cylelix.jiaenterfaces.circle.presenter.CircleManagePresenter;
import com.cylelix.jiaenterfaces.circle.view.CircleManageView;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;
import com.cylelix.jiaenterfaces.utils.view.CheckDialog;
import com.cylelix.jiaenterfaces.utils.view.DeviderDecoration;
import com.cylelix.jiaenterfaces.utils.view.ItemTouchCallback;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 圈子管理
 */
public class CircleManageActivity extends BaseActivity implements CircleManageView, CircleLabelManageAdapter.EditClickListener, CircleLabelSortAdapter.OnTouchListener {
    @BindView(R.id.improve_circle_rl)
    RelativeLayout improve_circle_rl;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.join_way_tv)
    TextView join_way_tv;
    @BindView(R.id.add_label_ll)
    LinearLayout add_label_ll;
    @BindView(R.id.dissolve_circle)
    TextView dissolve_circle;
    @BindView(R.id.sort_tv)
    TextView sort_tv;
    @BindView(R.id.circle_radio)
    RadioGroup circle_radio;

    /**
     * Circle being managed, first read from the intent and later replaced by getCircleDetail after
     * the edit screen returns.
     */
    private CycleBean.ListBean bean;
    private String circleId;
    /**
     * These request codes are matched in onActivityResult to decide what to reload after a child
     * screen returns.
     */
    public static final int REQUEST_IMPROVE = 12;
    public static final int REQUESTCODE = 11;
    public static final int REQUEST_EDIT = 381;
    /**
     * Shared by adapter and sortAdapter; it is only cleared and refilled in place, never
     * reassigned, so both adapters keep seeing the same data.
     */
    private List<CircleLabelBean.ListBean> beans = new ArrayList<>();
    private CircleLabelManageAdapter adapter;
    private CircleManagePresenter presenter;
    private PerfectClickListener perfectClickListener;
    /**
     * Add/edit label sheet, built lazily on first use and reused afterwards.
     */
    private BottomSheetDialog bottomSheetBehavior;
    private TextView cancel_tv, confirm_tv;
    private EditText label_edit_et;
    private CircleWayBean wayBean;
    /**
     * Set once a label edit or sort succeeds; close and onBackPressed only post the refresh event
     * when it is true.
     */
    private boolean isManageLabel;
    /**
     * Current sheet text, kept up to date by the TextWatcher, including when showBottomDialog
     * calls setText.
     */
    private String labelContent;
    /**
     * Null means the sheet is adding a new label; non-null means it is editing this label.
     */
    private CircleLabelBean.ListBean currentLabelBean;
    /**
     * Sort sheet, built once in showSortBottomDialog.
     */
    private BottomSheetDialog bottomSortSheetBehavior;
    private TextView sort_save_tv;
    private RecyclerView sort_rcv;
    private CircleLabelSortAdapter sortAdapter;
    private ItemTouchHelper helper;
    /**
     * Drag state reported by the sort adapter through setIsDrag.
     */
    private boolean isDrag;
    @BindView(R.id.ten_cb)
    RadioButton ten_cb;
    @BindView(R.id.circle_member_cb)
    RadioButton circle_member_cb;
    @BindView(R.id.all_cb)
    RadioButton all_cb;
    @BindView(R.id.edit_circle_info_rl)
    RelativeLayout edit_circle_info_rl;
    @BindView(R.id.join_circle_way_rl)
    RelativeLayout join_circle_way_rl;

    /**
     * Starts this screen for a result, passing the circle under the "CycleBean" key that initViews
     * reads back. The caller gets RESULT_OK when this screen closes.
     */
    public static void open(Activity activity, int requestCode, CycleBean.ListBean list) {
        Intent intent = new Intent(activity, CircleManageActivity.class);
        intent.putExtra("CycleBean", list);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_manage;
    }

    @Override
    protected void initViews() {
        dissolve_circle.setBackground(Uiutils.getRoundRectDrawable(instance, 90,
                R.color.white, R.color.red_FB5751, 1));
        // Without a circle, the method returns before the presenter and adapter are created, so no
        // data is loaded.
        bean = getIntent().getParcelableExtra("CycleBean");
        if (bean == null) {
            return;
        }
        // The upgrade row is shown only for category 1 with a nonzero attestType, and hidden while
        // an upgrade review (approvalType 2, status 1) is pending. For example, category 1,
        // attestType 1, approvalType 2 and status 1 hides it.
        if ((bean.getCategory() != 1 || bean.getAttestType() == 0)) {
            improve_circle_rl.setVisibility(View.GONE);
        } else {
            if (bean.getApprovalType() == 2 && bean.getApprovalStatus() == 1) {
                //升级审核中
                improve_circle_rl.setVisibility(View.GONE);
            } else {
                //审核通过，或其他状态
                improve_circle_rl.setVisibility(View.VISIBLE);
            }
        }

        // Editing is blocked only during an incremental review (approvalType 1 with status 1); any
        // other combination shows the edit row.
        if (bean.getApprovalType() == 1 && bean.getApprovalStatus() == 1) {
            //增量审核中
            edit_circle_info_rl.setVisibility(View.GONE);
        } else {
            //审核通过，被驳回，其他状态
            edit_circle_info_rl.setVisibility(View.VISIBLE);
        }

        circleId = bean.getId();
        presenter = new CircleManagePresenter(instance, this);
        adapter = new CircleLabelManageAdapter(instance, beans,this);
        rcv.setLayoutManager(new LinearLayoutManager(instance,
                LinearLayoutManager.VERTICAL, false));
        rcv.setItemAnimator(new DefaultItemAnimator());
        rcv.addItemDecoration(new DeviderDecoration(instance, R.color.gray_EEE,
                (int) getResources().getDimension(R.dimen.dimen_1dp)));
        rcv.setAdapter(adapter);

        // One progress indicator covers the three requests below; the label and join way callbacks
        // each dismiss it.
        showProgress();
        presenter.getLabel(circleId);
        presenter.getJoinWay(circleId);
        //圈子权限
        presenter.getCirclePermission(circleId);
    }

    //设置圈子权限
    public void setCirclePermission(String type) {
        // Sends the chosen visibility value. Success does nothing, so the radio buttons keep what
        // the user picked; failures go to JiaSubscriber's default handling.
        CircleModel.getService()
                .setCirclePerssion(circleId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Object>() {
                    @Override
                    public void handleSuccess(Object baseData) {

                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                    }
                });
    }

    @Override
    protected void setClickListener() {
        circle_radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The values "0", "1" and "2" match the privacy values that
                // getCirclePermissionSuccess maps back onto these buttons.
                switch (checkedId) {
                    case R.id.all_cb:
                        //所有人可见
                        setCirclePermission("0");
                        break;
                    case R.id.circle_member_cb:
                        //圈内人可见
                        setCirclePermission("1");
                        break;
                    case R.id.ten_cb:
                        setCirclePermission("2");
                        break;
                }
            }
        });
        // A single debounced listener serves the page rows and the buttons inside both bottom
        // sheets; those buttons get it when their sheets are built.
        perfectClickListener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.edit_circle_info_rl:
                        //编辑圈子信息
                        EditCircleActivity.openEditCircle(CircleManageActivity.this,REQUEST_EDIT,bean,null);
                        break;
                    case R.id.join_circle_way_rl:
                        //圈子加群设置
                        CircleJoinWayActivity.open(instance, REQUESTCODE, bean);
                        break;
                    case R.id.add_label_ll:
                        //添加标签
                        showBottomDialog(null);
                        break;
                    case R.id.sort_tv:
                        //排序
                        showSortBottomDialog();
                        break;
                    case R.id.cancel_tv:
                        //取消
                        if (bottomSheetBehavior != null) {
                            bottomSheetBehavior.dismiss();
                        }
                        break;
                    case R.id.sort_save_tv:
                        //保存排序
                        if (beans.size() > 0) {
                            showProgress();
                            for (int i = 0; i < beans.size(); i++) {
                                beans.get(i).setSort(i);
                            }
                            presenter.sortLabel(circleId, new Gson().toJson(beans));
                        }
                        break;
                    case R.id.confirm_tv:
                        //确定，完成
                        if (TextUtils.isEmpty(labelContent) || TextUtils.isEmpty(labelContent.trim())) {
                            ToastUtils.showShort("请输入标签内容");
                            return;
                        }
                        if (currentLabelBean != null) {
                            showProgress();
                            //编辑标签
                            presenter.editLabel(currentLabelBean.getId(), labelContent, currentLabelBean.getStatus() + "");
                        } else {
                            //新增标签
                            showProgress();
                            // A new label is sent through the sort call as a one-item list, with
                            // no id set here.
                            List<CircleLabelBean.ListBean> list = new ArrayList<>();
                            // This local bean hides the circle field of the same name, but only
                            // inside this case.
                            CircleLabelBean.ListBean bean = new CircleLabelBean.ListBean();
                            bean.setName(labelContent);
                            list.add(bean);
                            // Sort is set to the current label count, so the new label goes last;
                            // with four labels it gets sort 4.
                            bean.setSort(beans.size());
                            presenter.sortLabel(circleId, new Gson().toJson(list));
                        }
                        break;
                    case R.id.improve_circle_rl:
                        //升级优质圈子
                        ImproveHighCircleActivity.open(instance, circleId, REQUEST_IMPROVE);
                        break;
                    case R.id.dissolve_circle:
                        //解散圈子
                        if (bean.getApprovalStatus() == 1 && bean.getApprovalType() == 2) {
                            //审核中：升级
                            showCheckDialog("您当时处于升级圈子期间不能解散圈子",false);
                        } else if (bean.getApprovalStatus() == 1 && bean.getApprovalType() == 1) {
                            //审核中：增量
                            DissolveCircleActivity.open(instance, circleId, bean.getName());
                        } else {
                            //审核通过
                            DissolveCircleActivity.open(instance, circleId, bean.getName());
                        }
                        break;
                }
            }
        };
        edit_circle_info_rl.setOnClickListener(perfectClickListener);
        add_label_ll.setOnClickListener(perfectClickListener);
        dissolve_circle.setOnClickListener(perfectClickListener);
        improve_circle_rl.setOnClickListener(perfectClickListener);
        join_circle_way_rl.setOnClickListener(perfectClickListener);
        sort_tv.setOnClickListener(perfectClickListener);
    }

    private void showSortBottomDialog() {
        if (bottomSortSheetBehavior == null) {
            // The sheet's views, adapter and drag helper are created only on the first call; later
            // calls just refresh and show it.
            View view = getLayoutInflater().inflate(R.layout.layout_circle_sort_label, null);
            sort_save_tv = (TextView) view.findViewById(R.id.sort_save_tv);
            sort_save_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90,
                    R.color.gray_F6, R.color.gray_F6, 1));
            sort_save_tv.setOnClickListener(perfectClickListener);
            sort_rcv = (RecyclerView) view.findViewById(R.id.sort_rcv);
            sort_rcv.setLayoutManager(new LinearLayoutManager(instance, LinearLayoutManager.VERTICAL, false));
            sort_rcv.setItemAnimator(new DefaultItemAnimator());
            sort_rcv.addItemDecoration(new DeviderDecoration(instance, R.color.gray_EEE,
                    (int) getResources().getDimension(R.dimen.dimen_1dp)));
            // The sort adapter is given the shared beans list, so reordering it here is what the
            // save button serialises.
            sortAdapter = new CircleLabelSortAdapter(instance, beans);
            sortAdapter.setTouchListener(this);
            sort_rcv.setAdapter(sortAdapter);
            // ItemTouchCallback drives the drag reordering; onTouchAction calls helper.startDrag
            // when a row's touch handle is pressed.
            helper = new ItemTouchHelper(new ItemTouchCallback(sortAdapter));
            helper.attachToRecyclerView(sort_rcv);
            bottomSortSheetBehavior = new BottomSheetDialog(instance);
            bottomSortSheetBehavior.setCancelable(true);
            bottomSortSheetBehavior.getBehavior().setFitToContents(true);
            bottomSortSheetBehavior.setCanceledOnTouchOutside(true);
            //设置高度
            bottomSortSheetBehavior.getBehavior().setFitToContents(true);
            bottomSortSheetBehavior.getBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSortSheetBehavior.setContentView(view);

            // The sheet's container is made transparent so the inflated layout's own background
            // shows.
            View bottomSheet = bottomSortSheetBehavior.getWindow().findViewById(R.id.design_bottom_sheet);
            bottomSheet.setBackgroundResource(android.R.color.transparent);
        }
        // Refreshes the rows from beans in case labels were reloaded since the sheet was last
        // shown.
        sortAdapter.notifyDataSetChanged();
        if (!bottomSortSheetBehavior.isShowing()) {
            bottomSortSheetBehavior.show();
        }
    }

    /**
     * A new dialog is created on each call; its confirm button only dismisses it.
     */
    private void showCheckDialog(String content,boolean cancleVisible) {
        CheckDialog checkDialog = new CheckDialog(instance, true);
        checkDialog.setCancleVisible(cancleVisible);
        checkDialog.setMessageText(content, null, "确定", "取消");
        checkDialog.setYesOnclickListener(() -> {
            checkDialog.dismiss();
        });
        if (!checkDialog.isShowing()) {
            checkDialog.show();
        }
    }

    /**
     * show底部弹出框
     */
    private void showBottomDialog(CircleLabelBean.ListBean item) {
        // Built once; the same views and TextWatcher are reused each time the sheet opens.
        if (bottomSheetBehavior == null) {
            View view = getLayoutInflater().inflate(R.layout.layout_circle_add_label, null);
            cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
            confirm_tv = (TextView) view.findViewById(R.id.confirm_tv);
            label_edit_et = (EditText) view.findViewById(R.id.label_edit_et);
            cancel_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90,
                    R.color.white, R.color.red_FB5751, 1));
            confirm_tv.setBackground(Uiutils.getRoundRectDrawable(instance, 90,
                    R.color.red_FB5751, R.color.red_FB5751, 1));
            label_edit_et.setBackground(Uiutils.getRoundRectDrawable(instance, 4,
                    R.color.F9, R.color.F9, 1));
            confirm_tv.setOnClickListener(perfectClickListener);
            cancel_tv.setOnClickListener(perfectClickListener);
            label_edit_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    labelContent = s.toString();
                }
            });
            bottomSheetBehavior = new BottomSheetDialog(instance);
            bottomSheetBehavior.setCancelable(true);
            bottomSheetBehavior.getBehavior().setFitToContents(true);
            bottomSheetBehavior.setCanceledOnTouchOutside(true);
            //设置高度
            bottomSheetBehavior.getBehavior().setFitToContents(true);
            bottomSheetBehavior.getBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheetBehavior.setContentView(view);

            View bottomSheet = bottomSheetBehavior.getWindow().findViewById(R.id.design_bottom_sheet);
            bottomSheet.setBackgroundResource(android.R.color.transparent);
        }
        // Switches the sheet between edit mode, pre-filled with the label's name, and add mode
        // with empty text. setText also resets labelContent through the watcher.
        if (item != null) {
            currentLabelBean = item;
            label_edit_et.setText(item.getName());
        } else {
            currentLabelBean = null;
            label_edit_et.setText("");
        }
        if (!bottomSheetBehavior.isShowing()) {
            bottomSheetBehavior.show();
        }
    }

    /**
     * Always returns RESULT_OK; the label refresh event goes out only after a successful label
     * edit or sort.
     */
    @OnClick(R.id.title_back)
    public void close() {
        setResult(RESULT_OK);
        if (isManageLabel) {
            EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_CIRCLE_LABEL, circleId));
        }
        finish();
    }

    /**
     * Same result and event as close, for the system back action.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        if (isManageLabel) {
            EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_CIRCLE_LABEL, circleId));
        }
        super.onBackPressed();
    }

    /**
     * Besides the first load, this also completes every edit, add and sort. That is why it closes
     * whichever sheet is open. If the list is null, only the progress indicator is dismissed.
     */
    @Override
    public void getCircleLabelSuccess(CircleLabelBean bean) {
        dismissProgress();
        if (bean.getList() != null) {
            beans.clear();
            beans.addAll(bean.getList());
            adapter.notifyDataSetChanged();
            // Adding is hidden once there are 10 or more labels; with 9 labels the add row stays
            // visible.
            if (beans.size() >= 10) {
                add_label_ll.setVisibility(View.GONE);
            } else {
                add_label_ll.setVisibility(View.VISIBLE);
            }
            if (sortAdapter != null) {
                sortAdapter.notifyDataSetChanged();
            }
            if (bottomSortSheetBehavior != null && bottomSortSheetBehavior.isShowing()) {
                bottomSortSheetBehavior.dismiss();
            }
            if (bottomSheetBehavior != null && bottomSheetBehavior.isShowing()) {
                bottomSheetBehavior.dismiss();
            }
        }
    }

    @Override
    public void getCircleLabelFail(String msg) {
        dismissProgress();
    }

    @Override
    public void getCircleWaySuccess(CircleWayBean bean) {
        wayBean = bean;
        dismissProgress();
        // Passes the verification type and the money value, turned into text, to showJoinWay.
        if (wayBean != null) {
            showJoinWay(wayBean.getIsVerification(), wayBean.getMoney() + "");
        }
    }

    @Override
    public void getCircleWayFail(String msg) {
        dismissProgress();
    }

    /**
     * The progress shown on confirm stays up until the reload's callback dismisses it.
     */
    @Override
    public void editCircleLabelSuccess(Integer num) {
        presenter.getLabel(circleId);
        isManageLabel = true;
    }

    @Override
    public void editCircleLabelFail(String msg) {
        ToastUtils.showShort(msg);
        dismissProgress();
    }

    /**
     * The same reload path as an edit, so the list shows the order the server returned.
     */
    @Override
    public void sortCircleLabelSuccess(Integer num) {
        presenter.getLabel(circleId);
        isManageLabel = true;
    }

    @Override
    public void sortCircleLabelFail(String msg) {
        dismissProgress();
    }

    @Override
    public void getCirclePermissionSuccess(CirclePermissionBean permissionBean) {
        int privacy = permissionBean.getPrivacy();
        // Privacy values other than 0, 1 and 2 leave the buttons as they are.
        switch (privacy) {
            case 0:
                all_cb.setChecked(true);
                circle_member_cb.setChecked(false);
                ten_cb.setChecked(false);
                break;
            case 1:
                all_cb.setChecked(false);
                circle_member_cb.setChecked(true);
                ten_cb.setChecked(false);
                break;
            case 2:
                all_cb.setChecked(false);
                circle_member_cb.setChecked(false);
                ten_cb.setChecked(true);
                break;
        }
    }

    @Override
    public void getCirclePermissionFail(String msg) {

    }

    /**
     * The join way setting returns RESULT_OK and leads to a fresh join way request. The upgrade
     * row is hidden after the upgrade screen returns, whatever its result. Returning from the edit
     * screen reloads the circle details.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTCODE:
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    data.getStringExtra("isVerification");
                    data.getStringExtra("money");
                    presenter.getJoinWay(circleId);
                }
                break;
            case REQUEST_IMPROVE:
                improve_circle_rl.setVisibility(View.GONE);
                break;
            case REQUEST_EDIT:
                getCircleDetail();
                break;
        }
    }

    /**
     * Maps the join type to its label text. Types 1 and 2 share one text, and unknown types leave
     * the text unchanged. For example, type 5 with money "99" shows "付费·99元/年".
     */
    public void showJoinWay(int joinWay, String money) {
        switch (joinWay) {
            case 0:
                join_way_tv.setText("允许任何人加入圈子");
                break;
            case 1: //需要您验证
            case 2:
                join_way_tv.setText("需要身份验证");
                break;
            case 3:
                join_way_tv.setText("仅管理员邀请加圈子");
                break;
            case 5:
                join_way_tv.setText("付费·" + money + "元/年");
                break;
            case 4:
                join_way_tv.setText("只允许圈子成员邀请");
                break;
        }
    }

    /**
     * Called from the label list's edit action; it opens the sheet in edit mode for that label.
     */
    @Override
    public void editClick(CircleLabelBean.ListBean bean) {
        showBottomDialog(bean);
    }

    /**
     * Called by the sort adapter when a row's handle is touched. The sort adapter and helper are
     * created together in showSortBottomDialog.
     */
    @Override
    public void onTouchAction(View view) {
        helper.startDrag(sort_rcv.getChildViewHolder(view));
    }

    @Override
    public void setIsDrag(boolean drag) {
        isDrag = drag;
    }

    /**
     * Replaces bean, so later clicks on edit, join way and dissolve read the refreshed approval
     * state.
     */
    private void getCircleDetail() {
        if (circleId == null) {
            return;
        }
        CircleModel.getService().getCircleDetail(circleId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<CycleBean.ListBean>() {
                    @Override
                    public void handleSuccess(CycleBean.ListBean data) {
                        bean = data;
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        super.handleFailed(msg, code);
                        dismissProgress();
                    }
                });
    }
}
