/*
 * Screen where the user requests an upgrade for one circle. open() passes the circle id as an
 * extra and starts the screen for a result, and initViews reads the id back. Tapping the upgrade
 * button sends the request on an IO thread and handles the reply on the main thread. On success it
 * returns RESULT_OK to the caller and closes; on failure it hides the progress indicator and
 * leaves the error to the base subscriber's handling.
 */
package com.cylelix.jiaenterfaces.circle.ui;

import android.app.Activity;
import android.content.Intent;

import butterknife.OnClick;

import com.cylelix.jiaenterfaces.R;
import com.cylelix.jiaenterfaces.base.BaseActivity;
import com.cylelix.jiaenterfaces.utils.commen.ToastUtils;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

//申请升级圈高界面
public class ImproveHighCircleActivity extends BaseActivity {


    /**
     * Circle id read from the launching intent; it is null if the extra was absent.
     */
    private String circleId;

    public static void open(Activity activity, String circleId, int requestCode) {
        Intent intent = new Intent(activity, ImproveHighCircleActivity.class);
        intent.putExtra("circleId", circleId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initViews() {
        //获取申请的圈子ID
        circleId = getIntent().getStringExtra("circleId");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_improve_circle;
    }

    @Override
    protected void setClickListener() {

    }

    /***
     * 申请升级圈高
     */
    @OnClick(R.id.upgrade_tv)
    public void upgradeCircle() {
        // Progress is shown before the request and dismissed in both the success and the failure
        // callback.
        showProgress();
        CircleModel.getService()
                .upgradeCircle(circleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer integer) {
                        dismissProgress();
                        ToastUtils.showShort("申请成功，请耐心等待");
                        // RESULT_OK tells the caller that started this screen through open() that
                        // the request was accepted.
                        ImproveHighCircleActivity.this.setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void handleFailed(String message, int code) {
                        dismissProgress();
                        super.handleFailed(message, code);
                    }
                });
    }


}
