/*
 * Lets a member ask for a circle to be dissolved by giving a reason. The static open helper passes
 * the circle id and name as Intent extras, and initViews reads them back and shows the name. A
 * TextWatcher copies the reason field into the reason string on every edit and updates a character
 * counter. The commit click sends the id and reason to the dissolve endpoint on the IO scheduler,
 * with results delivered on the main thread. A progress indicator covers the call, and the screen
 * closes after a success toast.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.commen.Uiutils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;
import com.cylelix.jiaenterfaces.utils.view.PerfectClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 解散圈子
 */
public class DissolveCircleActivity extends BaseActivity {

    @BindView(R.id.commit_tv)
    TextView commit_tv;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.dissolve_reason_et)
    EditText  dissolve_reason_et;
    @BindView(R.id.reason_num_tv)
    TextView reason_num_tv;
    /**
     * Filled only from the launching Intent in initViews; getStringExtra gives null when the
     * screen was started without the extra.
     */
    private String circleId;
    private String circleName;
    /**
     * Updated by afterTextChanged on every edit and null until the first edit; TextUtils.isEmpty
     * treats null and "" alike, so both block the commit.
     */
    private String reason;

    /**
     * The extra keys "circleId" and "circleName" must match the ones initViews reads back.
     */
    public static void open(Context context, String circleId,String circleName){
        Intent intent = new Intent(context,DissolveCircleActivity.class);
        intent.putExtra("circleId",circleId);
        intent.putExtra("circleName",circleName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dissolve_circle;
    }

    @Override
    protected void initViews() {
        commit_tv.setBackground(Uiutils.getRoundRectDrawable(instance,90,R.color.yellow_F89D4C,R.color.yellow_F89D4C,1));
        Intent intent = getIntent();
        circleId = intent.getStringExtra("circleId");
        circleName = intent.getStringExtra("circleName");
        name_tv.setText(circleName);

    }

    @OnClick(R.id.close_iv)
    public void close(){
        finish();
    }


    @Override
    protected void setClickListener() {
        // Only commit_tv is given this listener, so the switch has a single live case.
        PerfectClickListener clickListener = new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                switch (view.getId()){
                    case R.id.commit_tv: //提交
                        // Needs at least one character; whitespace-only text passes this check and
                        // is sent as typed.
                        if (TextUtils.isEmpty(reason)){
                            ToastUtils.showShort("请输入解散原因");
                            return;
                        }
                        showProgress();
                        // The request runs on the IO thread and its callbacks run on the main
                        // thread, so they can dismiss progress, toast and finish the activity
                        // directly.
                        CircleModel.getService().dissolveCircle(circleId,reason)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new JiaSubscriber<Object>() {
                                        @Override
                                        public void handleSuccess(Object o) {
                                            dismissProgress();
                                            ToastUtils.showShort("申请成功， 请耐心等待");
                                            finish();
                                        }

                                        @Override
                                        public void handleFailed(String errorMsg, int errorNo) {
                                            dismissProgress();
                                            // Progress is dismissed before JiaSubscriber's default
                                            // failure handling runs; the screen stays open so the
                                            // user can submit again.
                                            super.handleFailed(errorMsg, errorNo);
                                        }
                                    });
                        break;
                }
            }
        };
        commit_tv.setOnClickListener(clickListener);

        dissolve_reason_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                reason = s.toString();
                // Shows the current length against 500, e.g. 12 typed characters give "12/500".
                reason_num_tv.setText(reason.length()+"/500");
            }
        });
    }
}
