/*
 * Lets the user ask to join a circle by typing a reason. open puts the circle id and name into the
 * Intent, and initViews reads them back under the same keys. onApplyClick checks the reason, then
 * sends it through CircleModel on an IO thread and handles the reply on the main thread. On
 * success the screen posts a circle refresh event on EventBus, sets RESULT_OK and closes; on
 * failure it stays open so the user can try again.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.utils.app.BusEvent;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;
import com.cylelix.jiaenterfaces.utils.view.ZQTitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请加入圈子: a circle that needs verification is joined by sending a reason, which the circle's
 * manager then approves.
 */
public class CircleGroupApplyActivity extends BaseActivity {

    @BindView(R.id.titleView)
    ZQTitleView titleView;
    @BindView(R.id.tvCircleName)
    TextView tvCircleName;
    @BindView(R.id.editReason)
    EditText editReason;

    /**
     * circleId is set only in initViews. It is null if the activity started without the extra, and
     * in that case it is sent to the server as is.
     */
    private String circleId;

    public static void open(Context context, String circleId, String circleName) {
        Intent intent = new Intent(context, CircleGroupApplyActivity.class);
        intent.putExtra("circleId", circleId);
        intent.putExtra("circleName", circleName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_group_apply;
    }

    @Override
    protected void initViews() {
        titleView.setTitleText(getString(R.string.text_apply_join_circle));
        circleId = getIntent().getStringExtra("circleId");
        tvCircleName.setText(getIntent().getStringExtra("circleName"));
    }

    @Override
    protected void setClickListener() {
    }

    @OnClick(R.id.tvApply)
    void onApplyClick() {
        // Because of trim, a reason made only of spaces counts as empty, so the prompt is shown
        // and nothing is sent.
        String reason = editReason.getText().toString().trim();
        if (reason.isEmpty()) {
            ToastUtils.showShort(R.string.text_apply_join_circle_reason);
            return;
        }
        // Both handlers dismiss the progress shown here, so every outcome of the request hides it.
        showProgress();
        CircleModel.getService()
                .applyJoinCircle(circleId, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer response) {
                        dismissProgress();
                        ToastUtils.showShort("申请成功");
                        // The refresh event carries a null payload, and the Integer response is
                        // not used. The event is posted before finish.
                        EventBus.getDefault().post(new BusEvent(BusEvent.EventType.TYPE_REFRESH_CIRCLE, null));
                        // open starts this screen with startActivity, so RESULT_OK reaches a
                        // caller only if the screen was launched for a result some other way.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void handleFailed(String errMsg, int code) {
                        // The subscriber's shared failure handling runs first, then the progress
                        // is hidden, leaving the reason in place for a retry.
                        super.handleFailed(errMsg, code);
                        dismissProgress();
                    }
                });
    }
}
