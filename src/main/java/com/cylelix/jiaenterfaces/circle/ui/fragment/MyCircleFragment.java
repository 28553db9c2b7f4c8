/*
 * Shows a list of circles, either the user's own circles or search results for a circle type and
 * keyword, and runs the join and create flows started from that list. getCircles picks the request
 * by mode, refills the circles list that the adapter also holds, and passes the outcome to
 * showDataError. Adapter callbacks store operateCircleId and applyVerification, fetch the circle's
 * question into questionData, and open one reused bottom sheet that holds either the create-type
 * chooser or the apply/answer form. onClick then reads that stored state when a sheet button is
 * tapped. Successful joins and paid joins post TYPE_REFRESH_CIRCLE and reload the list.
 */
package com.cylelix.jiaenterfaces.circle.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseFragment;
import com.cylelix.jiaenterfaces.circle.adapter.MyCircleAdapter;
import com.cylelix.jiaenterfaces.circle.entry.CircleQuestion;
import com.cylelix.jiaenterfaces.circle.entry.CycleBean;
import com.cylelix.jiaenterfaces.circle.ui.CirclePayActivity;
import com.cylelix.jiaenterfaces.circle.ui.CreateTopicActivity;
import com.cylelix.jiaenterfaces.mine.entity.CertificationResult;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.BaseData;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleApi;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;
import com.cylelix.jiaenterfaces.utils.net.apiservices.MineAPI;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment itself is the pull-to-refresh listener, the click handler for the sheet buttons and
 * the check listener for the two create-type boxes.
 */
public class MyCircleFragment extends BaseFragment implements OnRefreshListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Argument keys written by newInstance and read back in setUpView.
     */
    public static final String MY_CIRCLE = "myCircle";

    public static final String TYPE_ID = "typeId";

    public static final String STOP_LOAD = "stopLoad";
    @BindView(R.id.recyclerCircles)
    RecyclerView recyclerCircles;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * The same list instance is handed to the adapter, so loads change it in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old one.
     */
    private List<CycleBean.ListBean> circles;
    private MyCircleAdapter adapter;
    private boolean isMyCircle;
    private String circleType;
    /**
     * Set only on a successful load, so onResume keeps requesting until one load succeeds.
     */
    private boolean hasInit;

    /**
     * Search keyword for non-own mode; it stays null until setKey is called.
     */
    private String key;

    /**
     * When true, pull-to-refresh is never wired up, and search mode sends no request while the key
     * is empty.
     */
    private boolean stopLoad;


    /**
     * Options go into the arguments Bundle rather than fields, so they survive fragment
     * recreation; setUpView reads them back.
     */
    public static MyCircleFragment newInstance(boolean isMyCircle, String typeId, boolean stopLoad) {
        MyCircleFragment fragment = new MyCircleFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(MY_CIRCLE, isMyCircle);
        bundle.putBoolean(STOP_LOAD, stopLoad);
        bundle.putString(TYPE_ID, typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a failed or skipped load, every resume retries until one succeeds.
        if (!hasInit)
            getCircles();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while BaseFragment's onCreate
        // runs.
        isBindEvent = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_circle;
    }


    @Override
    protected void setUpView(View view) {
        // Assumes the fragment was built through newInstance; without arguments the Bundle is null
        // here.
        Bundle bundle = getArguments();
        isMyCircle = bundle.getBoolean(MY_CIRCLE);
        circleType = bundle.getString(TYPE_ID);
        stopLoad = bundle.getBoolean(STOP_LOAD);
        recyclerCircles.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerCircles.setItemAnimator(new DefaultItemAnimator());
        circles = new ArrayList<>();
        adapter = new MyCircleAdapter(getContext(), circles);
        adapter.setLinster(new MyCircleAdapter.OnCreateCircleLinster() {
            @Override
            public void onCreateCircle() {
                showBottomDialog(TYPE_CREATE_CIRCLE);
            }

            @Override
            public void onShowBanDialog(int verification, String CircleName) {
                showCircleBanedDialog(verification, CircleName);
            }

            @Override
            public void onShowQuestion(String circleId, int verification) {
                // Saved before the asynchronous question fetch so the later confirm click in
                // onClick knows which circle to join and which answer rule to apply.
                operateCircleId = circleId;
                applyVerification = verification;
                // Only verification 1 and 2 lead to the answer sheet; other values do nothing
                // here.
                if (verification == 1 || verification == 2)
                    getQuestionAndAnswer(verification, circleId);

            }

            @Override
            public void onJoinPayingCircle(String circleId) {
                // The result comes back through onActivityResult, matched by REQUEST_PAY_CIRCLE.
                CirclePayActivity.openActivity(MyCircleFragment.this, circleId, REQUEST_PAY_CIRCLE);
            }
        });
        // The create-circle entry appears only in the own-circle list.
        adapter.setShowCreateView(isMyCircle);
        recyclerCircles.setAdapter(adapter);
        if (isMyCircle)
            getIsVerified();
        // With stopLoad the method returns before the refresh listener is set, so pulling the
        // layout never triggers a reload.
        if (stopLoad) {
            return;
        }
        refreshLayout.setOnRefreshListener(this);
        // Every request asks for the whole list as one page, so paging has nothing to load.
        refreshLayout.setEnableLoadMore(false);
    }


    /**
     * In own mode it shows a progress dialog and requests page 1 with size Integer.MAX_VALUE, so
     * all circles arrive in one response. In search mode with stopLoad and an empty key it returns
     * without a request, so hasInit stays false and the next resume tries again.
     */
    private void getCircles() {
        Observable<BaseData<CycleBean>> observable;
        if (isMyCircle) {
            showProgressDialog();
            observable = RetrofitUtils.getInstance().getService(CircleApi.class).getMyCircle(1, Integer.MAX_VALUE, null, null);
        } else {
            if (stopLoad) {
                if (TextUtils.isEmpty(key)) {
                    return;
                }
            }
            observable = RetrofitUtils.getInstance().getService(CircleApi.class).searchCircles(circleType, key, 1, Integer.MAX_VALUE);
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<CycleBean>() {
                    @Override
                    public void handleSuccess(CycleBean bean) {
                        closeProgressDialog();
                        // The view binding's unbind sets refreshLayout to null, so a response that
                        // arrives after the view is gone finds it null.
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh();
                        hasInit = true;
                        // If the response has no list, the previous items stay on screen, and the
                        // empty or error view is still updated from them.
                        if (bean != null && bean.getList() != null) {
                            List<CycleBean.ListBean> datas = bean.getList();
                            if (datas != null) {
                                circles.clear();
                                circles.addAll(datas);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // Code 1 is passed on success and 2 on failure; what each code shows is
                        // decided in BaseFragment.
                        showDataError(tvEmpty, 1, circles, null);
                    }

                    @Override
                    public void handleFailed(String msg, int type) {
                        super.handleFailed(msg, type);
                        closeProgressDialog();
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh();
                        // On failure the circles list keeps its previous content.
                        showDataError(tvEmpty, 2, circles, null);
                    }
                });

    }

    /**
     * Only a successful response changes anything, by marking the adapter as verified; a failure
     * leaves the adapter as it is.
     */
    private void getIsVerified() {
        RetrofitUtils.getInstance().getService(CircleApi.class).getIsVerified()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<String>() {
                    @Override
                    public void handleSuccess(String string) {
                        adapter.setVerified();
                    }

                    @Override
                    public void handleFailed(String msg, int type) {
//                        没有必要展示失败信息
                    }
                });
    }

    /**
     * Request code for CirclePayActivity, checked in onActivityResult.
     */
    private static final int REQUEST_PAY_CIRCLE = 10;

    /**
     * While resumed the list reloads at once. Otherwise the key is only used by a later getCircles
     * call, and onResume makes that call only while hasInit is false.
     */
    public void setKey(String key) {
        this.key = key;
        if (isResumed())
            getCircles();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The event lets other subscribers refresh, and this fragment also reloads its own list
        // directly.
        if (requestCode == REQUEST_PAY_CIRCLE && resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_CIRCLE, null));
            getCircles();
        }
    }

    public void refresh() {
        getCircles();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getCircles();
    }

    /**
     * Only the own-circle list reacts to this event; search results are left as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCircle(BusEvent busEvent) {
        if (busEvent.getType() == BusEvent.EventType.TYPE_REFRESH_CIRCLE) {
            if (isMyCircle)
                getCircles();
        }
    }

    /**
     * Must differ from TYPE_APPLY_JOIN (1) and TYPE_ANSWER_QUESTION (2), because
     * getQuestionAndAnswer passes the verification value straight in as the sheet type.
     */
    private static final int TYPE_CREATE_CIRCLE = 0;

    /**
     * One BottomSheetDialog is shared by the create chooser and the apply form; setContentView
     * swaps between them.
     */
    private BottomSheetDialog bottomSheetBehavior;
    private View createViewType;
    private CheckBox checkOrdinary;
    private CheckBox checkSuper;
    private TextView tvConfirm;

    /**
     * The sheet and each content view are created once and reused. A reused view is first removed
     * from its old parent, because Android throws IllegalStateException when a view that already
     * has a parent is added to another one.
     */
    private void showBottomDialog(int type) {
        if (bottomSheetBehavior == null) {
            bottomSheetBehavior = new BottomSheetDialog(getContext());
            bottomSheetBehavior.setCancelable(true);
            bottomSheetBehavior.getBehavior().setFitToContents(true);
            bottomSheetBehavior.setCanceledOnTouchOutside(true);
        }

        if (type == TYPE_CREATE_CIRCLE) {
            if (createViewType != null) {
                ViewGroup parent = (ViewGroup) createViewType.getParent();
                if (parent != null)
                    parent.removeView(createViewType);
            } else {
                createViewType = getLayoutInflater().inflate(R.layout.layout_create_circle_type, null);
                checkOrdinary = createViewType.findViewById(R.id.checkNormal);
                checkSuper = createViewType.findViewById(R.id.checkSuperCircle);
                tvConfirm = createViewType.findViewById(R.id.tvConfirm);
                tvConfirm.setOnClickListener(this);
                checkOrdinary.setOnCheckedChangeListener(this);
                checkSuper.setOnCheckedChangeListener(this);
            }
            bottomSheetBehavior.setContentView(createViewType);
        } else if (type == TYPE_APPLY_JOIN || type == TYPE_ANSWER_QUESTION) {
            if (applyView != null) {
                ViewGroup parent = (ViewGroup) applyView.getParent();
                if (parent != null) {
                    parent.removeView(applyView);
                }
            } else {
                applyView = getLayoutInflater().inflate(R.layout.layout_apply_join_circle, null);
                tvTitle = applyView.findViewById(R.id.tvTitle);
                tvQuestion = applyView.findViewById(R.id.tvQuestion);
                editAnswer = applyView.findViewById(R.id.editAnswer);
                tvApplyCancle = applyView.findViewById(R.id.tvApplyCancel);
                tvApplyConfirm = applyView.findViewById(R.id.tvApplyConfirm);
                tvApplyCancle.setOnClickListener(this);
                tvApplyConfirm.setOnClickListener(this);
            }
            bottomSheetBehavior.setContentView(applyView);
            // Clears the answer left over from a previous opening.
            editAnswer.setText("");
            if (type == TYPE_APPLY_JOIN) {
                tvQuestion.setVisibility(View.GONE);
                // In apply mode the title is the fetched question's problem text when a question
                // exists, otherwise the default prompt asking for a reason.
                tvTitle.setText(questionData == null ? getString(R.string.text_apply_join_circle_reason) : questionData.getProblem());
            } else if (type == TYPE_ANSWER_QUESTION) {
                tvTitle.setText(R.string.text_answer_question_below);
                tvQuestion.setVisibility(View.VISIBLE);
                tvQuestion.setText(questionData.getProblem());
            }
        }
        // If the sheet is already open, only its content is replaced and show is not called again.
        if (!bottomSheetBehavior.isShowing()) {
            // make the sheet container transparent so the content's own background shows
            bottomSheetBehavior.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            bottomSheetBehavior.show();
        }
    }


    /**
     * Circle chosen in onShowQuestion, which the confirm click later uses when it calls applyJoin.
     */
    private String operateCircleId;

    /**
     * 1 sends the typed answer to the server as it is; 2 first checks it locally against
     * questionData's answer.
     */
    private int applyVerification;


    /**
     * Cancel only closes the sheet. Confirm sends a join request. tvConfirm starts circle creation
     * for the checked type.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvApplyCancel:
                bottomSheetBehavior.dismiss();
                break;
            case R.id.tvApplyConfirm:
                String answer = editAnswer.getText().toString();
                // An empty answer shows a toast and leaves the sheet open.
                if (TextUtils.isEmpty(answer)) {
                    ToastUtils.showShort(R.string.input_answer);
                    return;
                }
                // The sheet closes before the answer is checked, so a wrong answer under rule 2
                // means the user has to open the sheet again.
                bottomSheetBehavior.dismiss();
                if (applyVerification == 1)
                    applyJoin(operateCircleId, answer);
                else if (applyVerification == 2) {
                    String answerGo = questionData.getAnswer();
                    // The check is an exact, case-sensitive String.equals. For example, expected
                    // "Yes" and typed "yes" fails, and no request is sent.
                    if (TextUtils.isEmpty(answerGo) || !answer.equals(answerGo)) {
                        ToastUtils.showShort(R.string.text_answer_incorrect);
                        return;
                    }
                    applyJoin(operateCircleId, answerGo);
                }
                break;
            case R.id.tvConfirm:
                // An ordinary circle opens CreateTopicActivity right away; a super circle first
                // waits for the authentication check in checkAuthState.
                if (checkOrdinary.isChecked()) {
                    createType = 1;
                    CreateTopicActivity.startCreateTopicActivity(getActivity(), 0, null, null, 1, createType);
                } else if (checkSuper.isChecked()) {
                    createType = 2;
                    checkAuthState();
                } else {
                    ToastUtils.showShort(R.string.text_select_circle_type_create);
                    return;
                }
                // The sheet closes after either path; when neither box is checked, the return
                // above keeps it open.
                if (bottomSheetBehavior.isShowing())
                    bottomSheetBehavior.dismiss();
                break;
        }
    }

    /**
     * 1 for an ordinary circle, 2 for a super circle; checkAuthState's callback passes it on to
     * CreateTopicActivity.
     */
    private int createType;

    /**
     * Keeps the two boxes mutually exclusive by unchecking the other one. Unchecking a box does
     * not reset createType, but onClick sets it again from isChecked anyway.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.checkNormal:
                if (isChecked) {
                    createType = 1;
                    checkSuper.setChecked(false);
                }
                break;
            case R.id.checkSuperCircle:
                if (isChecked) {
                    createType = 2;
                    checkOrdinary.setChecked(false);
                }
                break;
        }
    }

    private TextView tvTitle;
    private TextView tvQuestion;
    private EditText editAnswer;
    private TextView tvApplyCancle;
    private TextView tvApplyConfirm;
    private View applyView;

    /**
     * The verification value also serves as the sheet type: 1 opens TYPE_APPLY_JOIN and 2 opens
     * TYPE_ANSWER_QUESTION. The sheet appears only after the question has been stored in
     * questionData.
     */
    private void getQuestionAndAnswer(int verified, String circleId) {
        showProgressDialog();
        RetrofitUtils.getInstance().getService(CircleApi.class).getCircleQuestion(circleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<CircleQuestion>() {
                    @Override
                    public void handleSuccess(CircleQuestion question) {
                        closeProgressDialog();
                        questionData = question;
                        showBottomDialog(verified);
                    }

                    @Override
                    public void handleFailed(String msg, int type) {
                        super.handleFailed(msg, type);
                        closeProgressDialog();
                    }
                });
    }

    private void applyJoin(String circleId) {
        showProgressDialog();
        CircleModel.getService().applyJoinCircle(circleId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer integer) {
                        closeProgressDialog();
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_CIRCLE, null));
                        ToastUtils.showShort("加入成功");
                        getCircles();
                    }

                    @Override
                    public void handleFailed(String msg, int type) {
                        super.handleFailed(msg, type);
                        closeProgressDialog();
                    }
                });
    }

    /**
     * Sends the join request with the given answer; on success it reloads the list and shows a
     * toast saying the application was submitted.
     */
    private void applyJoin(String circleId, String answer) {
        showProgressDialog();
        CircleModel.getService().applyJoinCircle(circleId, answer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer integer) {
                        closeProgressDialog();
                        getCircles();
                        ToastUtils.showShort(R.string.text_apply_join_commit);
                    }

                    @Override
                    public void handleFailed(String msg, int type) {
                        super.handleFailed(msg, type);
                        closeProgressDialog();
                    }
                });
    }

    /**
     * The last question fetched; it is kept between sheet openings and read by showBottomDialog
     * and onClick.
     */
    private CircleQuestion questionData;


    private static final int TYPE_APPLY_JOIN = 1;
    private static final int TYPE_ANSWER_QUESTION = 2;

    private AlertDialog banDialog;
    private TextView tvCircleName;
    private TextView tvContactManager;

    /**
     * The dialog is built once and then reused. Verification 0 formats the circle name into the
     * ban text and shows the contact-manager view. Verification 1 shows the invite-only text and
     * hides that view. Any other value shows the dialog with whatever text the previous call left.
     */
    private void showCircleBanedDialog(int verification, String circleName) {
        if (banDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.layout_circle_baned, null);
            tvCircleName = view.findViewById(R.id.tvCircleName);
            tvContactManager = view.findViewById(R.id.tvContactManager);
            banDialog = new AlertDialog.Builder(getContext()).setView(view).create();
            // Done right after create and before the first show, while the window still accepts
            // feature requests.
            banDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            banDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            banDialog.setCancelable(true);
            banDialog.setCanceledOnTouchOutside(true);
        }
        if (verification == 0) {
            tvContactManager.setVisibility(View.VISIBLE);
            tvCircleName.setText(String.format(getString(R.string.text_circle_baned_desc), circleName));
        } else if (verification == 1) {
            tvCircleName.setText(R.string.text_join_circle_via_invited_only);
            tvContactManager.setVisibility(View.GONE);
        }

        if (!banDialog.isShowing()) {
            banDialog.show();
        }
    }


    /**
     * Fetches the certification result with a progress dialog. CreateTopicActivity opens only on a
     * successful response that passes the status check; other statuses show a toast, and a failed
     * request only closes the progress dialog.
     */
    private void checkAuthState() {
        showProgressDialog();
        RetrofitUtils.getInstance().getService(MineAPI.class).getCertificationResultWithNoParam(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<CertificationResult>() {
                    @Override
                    public void handleSuccess(CertificationResult result) {
                        closeProgressDialog();
                        // only status 2 allows creating a super circle
                        if (result.getTypeStatus() == 2) {
                            CreateTopicActivity.startCreateTopicActivity(getActivity(), 0, null, null, 1, createType);
                        } else {
                            ToastUtils.showShort("您还未完成精英专家或社区长认证！");
                        }
                    }

                    @Override
                    public void handleFailed(String msg, int type) {
                        super.handleFailed(msg, type);
                        closeProgressDialog();
                    }
                });
    }
}
