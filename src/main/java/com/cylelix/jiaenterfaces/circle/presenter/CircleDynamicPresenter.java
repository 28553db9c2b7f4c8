/*
 * Loads a circle's labels for a dynamic-feed view. getLabel asks CircleModel's service for them,
 * runs the request on an RxJava io thread and delivers the result on the Android main thread, so
 * the view's callbacks can touch the UI. Success reaches the view only when the bean is non-null,
 * and a failure runs JiaSubscriber's own handling before the view is told.
 */
package com.cylelix.jiaenterfaces.circle.presenter;

import android.content.Context;

import com.cylelix.jiaenterfaces.circle.entry.CircleLabelBean;
import com.cylelix.jiaenterfaces.circle.view.CiecleDunamicView;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 圈子动态
 */
public class CircleDynamicPresenter {
    private Context context;
    private CiecleDunamicView view;

    public CircleDynamicPresenter(Context context, CiecleDunamicView view) {
        this.context = context;
        this.view = view;
    }

    public void getLabel(String circleId, String circleType) {
        // The second argument is the fixed string "0", while CircleManagePresenter passes null in
        // the same position. A null bean on success is dropped, so the view then hears neither
        // success nor failure.
        CircleModel.getService().getCircleLabel(circleId, "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<CircleLabelBean>() {
                    @Override
                    public void handleSuccess(CircleLabelBean circleLabelBean) {
                        if (circleLabelBean != null) {
                            view.getCircleLabelSuccess(circleLabelBean);
                        }
                    }

                    @Override
                    public void handleFailed(String errorMessage, int code) {
                        super.handleFailed(errorMessage, code);
                        view.getCircleLabelFail(errorMessage);
                    }
                });
    }

}
