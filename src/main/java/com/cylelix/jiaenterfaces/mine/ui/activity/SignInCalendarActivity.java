/*
 * Shows a 30-day sign-in calendar, lets the user sign in for today and switches a sign-in reminder
 * on or off, all through server calls. initViews() sets up a 7-column grid over the shared beans
 * list, then getSignInData() loads today's state, the streak count signInDay and the reminder
 * setting, and rebuilds the calendar. signIn() and signMention() run their requests on the io
 * scheduler and apply the results on the main thread. A successful sign-in advances signInDay,
 * stores the points in integration, shows the gift dialog and redraws the calendar.
 */
package com.cylelix.jiaenterfaces.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.mine.adapter.CalendarAdapter;
import com.cylelix.jiaenterfaces.mine.entity.CalendarBean;
import com.cylelix.jiaenterfaces.mine.entity.FamilyValueBean;
import com.cylelix.jiaenterfaces.mine.entity.MineMoudle;
import com.cylelix.jiaenterfaces.mine.entity.SignInBean;
import com.cylelix.jiaenterfaces.mine.entity.SignMentionBean;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.view.GiftDialog;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;
import com.cylelix.jiaenterfaces.utils.view.SpaceItemDecoration;
import com.cylelix.jiaenterfaces.utils.view.SwitchView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SignInCalendarActivity extends BaseActivity {

    @BindView(R.id.card_root)
    CardView card_root;
    @BindView(R.id.sign_in_iv)
    ImageView sign_in_iv;
    @BindView(R.id.sign_in_sv)
    SwitchView sign_in_sv;
    @BindView(R.id.sign_in_num_tv)
    TextView sign_in_num_tv;
    @BindView(R.id.sign_in_num_bot_tv)
    TextView sign_in_num_bot_tv;
    @BindView(R.id.calendar_rcv)
    RecyclerView calendar_rcv;

    /**
     * Backing list handed to the adapter in initViews(); initCalendar() clears and refills it in
     * place, so the adapter keeps the same list object.
     */
    private List<CalendarBean> beans = new ArrayList<>();
    private CalendarAdapter adapter;

    /**
     * Length of the current streak; it is first taken from the server, then advanced locally after
     * each successful sign-in, and it decides which calendar cells are marked.
     */
    private int signInDay;
    private GiftDialog giftDialog;
    private GiftDialog secondGiftDialog;
    private int integration;//签到获得的积分
    /**
     * Starts this screen with a plain explicit intent that carries no extras.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, SignInCalendarActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in_calendar;
    }

    @Override
    protected void initViews() {
        Uiutils.setTranslateMode(instance);

        // setClipToOutline exists only from API 21, hence the version check; turning it off lets
        // content draw past the card's rounded outline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            card_root.setClipToOutline(false);
        }
        adapter = new CalendarAdapter(instance, beans);
        // Seven columns, so the 30 cells from initCalendar() fill four full rows plus two cells of
        // a fifth.
        calendar_rcv.setLayoutManager(new GridLayoutManager(instance, 7));
        calendar_rcv.setItemAnimator(new DefaultItemAnimator());
        calendar_rcv.addItemDecoration(new SpaceItemDecoration(Uiutils.dip2px(instance, 8), Uiutils.dip2px(instance, 8), Uiutils.dip2px(instance, 5)));
        calendar_rcv.setAdapter(adapter);

        // The progress indicator shown here is dismissed on both the success and the failure path
        // of getSignInData().
        showProgress();
        getSignInData();
    }

    /**
     * 签到成功弹窗
     */
    private void showGiftDialog() {
        // Reads the integration field, so signIn() must set it before calling this; for 5 points
        // the title reads +5积分.
        giftDialog = new GiftDialog(instance, 1);
        giftDialog.setTitleText("+"+integration+"积分");
        giftDialog.setContentText("- 签到成功 -");

        if(!giftDialog.isShowing()) {
            giftDialog.show();
        }
    }

    /**
     * 开启消息提醒获得积分弹窗
     */
    private void showOpenMentionDialog(int integration){
        // The integration parameter shadows the field here and comes from the reminder response,
        // not from a sign-in.
        final AlertDialog giftDialog = new AlertDialog.Builder(instance).create();
        View giftDialogView = getLayoutInflater().inflate(R.layout.dialog_earn_integration, null);
        TextView title_tv = giftDialogView.findViewById(R.id.title_tv);
        TextView content_tv = giftDialogView.findViewById(R.id.content_tv);
        title_tv.setText("获得"+integration+"积分");
        content_tv.setText("查看明细");
        content_tv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        giftDialog.dismiss();
                        IntegrationBillActivity.openActivity(instance);
                    }
                });
        // requestFeature must be called before the content view is set and the dialog is shown,
        // otherwise the window rejects it.
        giftDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        giftDialog.setView(giftDialogView);
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        giftDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        giftDialog.setCancelable(true);
        giftDialog.setCanceledOnTouchOutside(true);
        giftDialog.show();
    }

    /**
     * 获取签到信息
     */
    private void getSignInData(){
        MineMoudle.getMineService().getTotalScore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FamilyValueBean>() {
                    @Override
                    public void handleSuccess(FamilyValueBean bean) {
                        dismissProgress();
                        // A null body still dismisses the progress indicator but leaves the views
                        // and the calendar unchanged.
                        if (bean != null) {
                            // 0 means not yet signed today, so the button shows the sign-in image
                            // and accepts clicks; any other value shows the signed image and
                            // disables the button.
                            if (bean.getTodayIsSign() == 0){
                                sign_in_iv.setImageResource(R.drawable.sign_in);
                                sign_in_iv.setEnabled(true);
                            } else {
                                sign_in_iv.setImageResource(R.drawable.sign_in_ed);
                                sign_in_iv.setEnabled(false);
                            }
                            //当前签到的天数
                            signInDay = bean.getSignDayCount();

                            sign_in_num_tv.setText("连签"+signInDay+"/30天");
                            sign_in_num_bot_tv.setText("连签"+signInDay+"天喽");

                            if (bean.getIsOperationRemind() == 0){//0=开启，1=关闭
                                sign_in_sv.setOpened(true);
                            } else {
                                sign_in_sv.setOpened(false);
                            }
                            // Called only after signInDay is updated, because initCalendar() marks
                            // cells from it.
                            initCalendar();
                        }
                    }

                    @Override
                    public void handleFailed(String errCode, int pageIndex) {
                        dismissProgress();
                        super.handleFailed(errCode, pageIndex);
                    }
                });
    }

    /**
     * 初始化签到日历显示
     * */
    private void initCalendar() {
        // Clearing first keeps the list at exactly 30 entries across repeated calls.
        beans.clear();
        for (int i=0; i<30; i++) {
            CalendarBean bean = new CalendarBean();
            bean.setName((i+1)+"");
            // Cells 1 to signInDay get state 1 and the rest get 0. With signInDay 3, cells 1–3 are
            // marked and 4–30 are not; with 0 no cell is marked; above 30 every cell is.
            if ((i+1)<=signInDay) {
                bean.setState("1");
            } else {
                bean.setState("0");
            }
            beans.add(bean);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void setClickListener() {
        // One debounced listener serves both views and picks the action by view id.
        PerfectClickListener perfectClickListener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.sign_in_iv:
                        signIn();//签到
                        break;
                    case R.id.sign_in_sv:
                        // Sends the state the switch reports at click time: 0 when it is opened
                        // and 1 when it is closed, which are the codes noted on signMention().
                        if (sign_in_sv.isOpened()){
                            signMention(0);//0=开启
                        } else {
                            signMention(1);//1=关闭
                        }
                        break;
                }
            }
        };
        sign_in_iv.setOnClickListener(perfectClickListener);
        sign_in_sv.setOnClickListener(perfectClickListener);
    }

    /**
     * Bound to close_iv by SignInCalendarActivity_ViewBinding rather than through
     * setClickListener().
     */
    @OnClick({R.id.close_iv})
    public void close() {
        finish();
    }

    /**
     * 签到提醒状态设置
     */
    private void signMention(int isOperationRemind){//0=开启，1=关闭
        MineMoudle.getMineService().toggleSignInHinter(isOperationRemind)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<SignMentionBean>() {
                    @Override
                    public void handleSuccess(SignMentionBean bean) {
                        // isOpenRemind 0 shows the points dialog with the returned amount; 1
                        // leaves the switch as it is; any other value flips the switch; a null
                        // body does nothing.
                        if (bean!=null && bean.getIsOpenRemind() == 0){
                            showOpenMentionDialog(bean.getIntegration());
                        } else if (bean!= null && bean.getIsOpenRemind() != 1){
                            sign_in_sv.setOpened(!sign_in_sv.isOpened());
                        }
                    }

                    @Override
                    public void handleFailed(String errCode, int pageIndex) {
                        super.handleFailed(errCode, pageIndex);
                        // After the base failure handling runs, the switch's shown state is
                        // reversed.
                        sign_in_sv.setOpened(!sign_in_sv.isOpened());
                    }
                });
    }

    /**
     * 签到
     */
    private void signIn(){
        MineMoudle.getMineService().signIn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<SignInBean>() {
                    @Override
                    public void handleSuccess(SignInBean bean) {
                        // Only a non-null result with a nonzero integral counts; otherwise the
                        // button stays enabled and nothing on screen changes.
                        if (bean!=null && bean.getIntegral() != 0){
                            sign_in_iv.setImageResource(R.drawable.sign_in_ed);
                            sign_in_iv.setEnabled(false);

                            // The streak wraps after 30: 29 becomes 30, and 30 becomes 1, so the
                            // calendar starts over from its first cell.
                            if (signInDay == 30){
                                signInDay = 1;
                            } else {
                                signInDay = signInDay+1;
                            }

                            integration = bean.getIntegral();

                            sign_in_num_tv.setText("连签"+signInDay+"/30天");
                            sign_in_num_bot_tv.setText("连签"+signInDay+"天咯");

                            // Both fields are set above, because the dialog reads integration and
                            // initCalendar() reads signInDay.
                            showGiftDialog();
                            initCalendar();
                        }

                    }

                    @Override
                    public void handleFailed(String errCode, int pageIndex) {
                        super.handleFailed(errCode, pageIndex);
                    }
                });
    }
}
