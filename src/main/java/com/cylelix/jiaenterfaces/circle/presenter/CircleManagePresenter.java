/*
 * Drives the circle management screen. Each public method sends one request through CircleModel's
 * service, subscribes on an io thread, observes on the Android main thread and forwards the
 * outcome to the matching success or fail method of CircleManageView. The methods share only the
 * context and view set in the constructor and need no particular call order. Each call starts its
 * own subscription, so calling a method twice can deliver two results. Label edits and sorts
 * report the server's Integer result unchanged.
 */
package com.cylelix.jiaenterfaces.circle.presenter;

import android.content.Context;

import com.cylelix.jiaenterfaces.circle.entry.CircleLabelBean;
import com.cylelix.jiaenterfaces.circle.entry.CirclePermissionBean;
import com.cylelix.jiaenterfaces.circle.entry.CircleWayBean;
import com.cylelix.jiaenterfaces.circle.view.CircleManageView;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 圈子管理
 */
public class CircleManagePresenter {
    private Context context;
    private CircleManageView view;

    public CircleManagePresenter(Context context, CircleManageView view){
        this.context=context;
        this.view=view;
    }
    //获取圈子分类
    public void getLabel(String circleId) {
        // Passes null as the second argument, where CircleDynamicPresenter passes "0". A null bean
        // on success is dropped with no view callback, so the view hears neither success nor
        // failure.
        CircleModel.getService().getCircleLabel(circleId, null)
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
                        // super.handleFailed runs JiaSubscriber's own failure handling before the
                        // view callback; every failure handler in this class keeps that order.
                        super.handleFailed(errorMessage, code);
                        view.getCircleLabelFail(errorMessage);
                    }
                });
    }
    //获取加圈子方式
    public void getJoinWay(String circleId){
        // Unlike getLabel and getCirclePermission, this passes the bean to getCircleWaySuccess
        // with no null check, so the view receives whatever handleSuccess is given.
        CircleModel.getService().getCircleWay(circleId)
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new JiaSubscriber<CircleWayBean>() {
                       @Override
                       public void handleSuccess(CircleWayBean circleWayBean) {
                           view.getCircleWaySuccess(circleWayBean);
                       }

                       @Override
                       public void handleFailed(String errorMessage, int code) {
                           super.handleFailed(errorMessage, code);
                           view.getCircleWayFail(errorMessage);
                       }
                   });
    }
    //编辑圈子分类
    public void editLabel(String circleId,String labelId,String labelName){
        // Sends circleId, labelId and labelName in that order and hands the returned Integer
        // straight to editCircleLabelSuccess; the view decides what the value means.
        CircleModel.getService().editCircleLabel(circleId,labelId,labelName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer integer) {
                        view.editCircleLabelSuccess(integer);
                    }

                    @Override
                    public void handleFailed(String errorMessage, int code) {
                        super.handleFailed(errorMessage, code);
                        view.editCircleLabelFail(errorMessage);
                    }
                });
    }
    //圈子页面分类排序
    public void sortLabel(String circleId,String labelIds){
        // labelIds is sent as a single String exactly as given, since this method does no joining
        // or checking of it, and the Integer result goes to sortCircleLabelSuccess unchanged.
        CircleModel.getService().sortCircleLabel(circleId,labelIds)
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new JiaSubscriber<Integer>() {
                       @Override
                       public void handleSuccess(Integer integer) {
                           view.sortCircleLabelSuccess(integer);
                       }

                       @Override
                       public void handleFailed(String errorMessage, int code) {
                           super.handleFailed(errorMessage, code);
                           view.sortCircleLabelFail(errorMessage);
                       }
                   });
    }

    /**
     * 获取圈子发布权限
     */
    public void getCirclePermission(String circleId){
        // The permission bean reaches the view only when it is non-null, and its int privacy field
        // is read by the view, not here.
        CircleModel.getService().getCirclePermission(circleId)
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new JiaSubscriber<CirclePermissionBean>() {
                       @Override
                       public void handleSuccess(CirclePermissionBean circlePermissionBean) {
                           if (circlePermissionBean != null){
                               view.getCirclePermissionSuccess(circlePermissionBean);
                           }
                       }

                       @Override
                       public void handleFailed(String errorMessage, int code) {
                           super.handleFailed(errorMessage, code);
                           view.getCirclePermissionFail(errorMessage);
                       }
                   });

    }
}
