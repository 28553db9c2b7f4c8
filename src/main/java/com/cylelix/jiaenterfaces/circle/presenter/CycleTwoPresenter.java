/*
 * Backs the second circle screen through CycleTwoView and holds only the context and view from its
 * constructor. Each method sends one request, subscribes on an io thread, observes on the Android
 * main thread and passes the result to a success or fail method of the view. Most requests go
 * through CircleModel's service, but getIsVerified builds its CircleApi service from RetrofitUtils
 * directly. The paging and join calls match CyclePresenter's, except that getMyCircle also carries
 * a caller flag through to the view.
 */
package com.cylelix.jiaenterfaces.circle.presenter;

import android.content.Context;

import com.cylelix.jiaenterfaces.circle.entry.CircleTypeBean;
import com.cylelix.jiaenterfaces.circle.entry.CycleBean;
import com.cylelix.jiaenterfaces.circle.entry.UserTypeBean;
import com.cylelix.jiaenterfaces.circle.view.CycleTwoView;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.RetrofitUtils;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleApi;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class CycleTwoPresenter {
    private Context context;
    private CycleTwoView view;

    public CycleTwoPresenter(Context context, CycleTwoView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 获取所有圈子的分类
     */
    public void getCircleListAllByType() {
        // The CircleTypeBean is forwarded with no null check, unlike the paged calls further down.
        CircleModel.getService().getCircleListAllByType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<CircleTypeBean>() {
                    @Override
                    public void handleSuccess(CircleTypeBean circleTypeBean) {
                        view.getCircleListSuccess(circleTypeBean);
                    }

                    @Override
                    public void handleFailed(String errorMessage, int code) {
                        super.handleFailed(errorMessage, code);
                        view.getCircleListFail(errorMessage);
                    }
                });
    }

    /**
     * 获取所有的圈子列表
     */
    public void getTotalCircle() {
        // The ArrayList of UserTypeBean is passed to getTotalCircleSuccess as received, with no
        // filtering or null check.
        CircleModel.getService().getUserTypeCircle()
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new JiaSubscriber<ArrayList<UserTypeBean>>() {
                       @Override
                       public void handleSuccess(ArrayList<UserTypeBean> userTypeBeans) {
                           view.getTotalCircleSuccess(userTypeBeans);
                       }

                       @Override
                       public void handleFailed(String errorMessage, int code) {
                           super.handleFailed(errorMessage, code);
                           view.getTotalCircleFail(errorMessage);
                       }
                   });
    }

    /**
     * isGetBotData is not sent to the server. The anonymous subscriber captures it and hands it
     * back with the bean, so the view gets the same flag it was called with: true in gives true
     * out alongside that page.
     */
    public void getMyCircle(int pageNo, int pageSize,boolean isGetBotData) {//获取我的圈子
        CircleModel.getService().getMyCircle(pageNo, pageSize, "0", null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<CycleBean>() {
                    @Override
                    public void handleSuccess(CycleBean cycleBean) {
                        // A null bean is dropped, so neither getMyCycleSuccess nor getMyCycleFail
                        // runs.
                        if (cycleBean != null) {
                            view.getMyCycleSuccess(cycleBean,isGetBotData);
                        }
                    }

                    @Override
                    public void handleFailed(String errorMessage, int code) {
                        super.handleFailed(errorMessage, code);
                        view.getMyCycleFail(errorMessage);
                    }
                });
    }

    /**
     * 获取推荐的圈子
     */
    public void getRecommendCircle(int pageNo, int pageSize) {
        // Sends only the paging values and drops a null bean in the same way as getRecommendCircle
        // in CyclePresenter.
        CircleModel.getService().getRecommendCircle(pageNo, pageSize)
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new JiaSubscriber<CycleBean>() {
                       @Override
                       public void handleSuccess(CycleBean cycleBean) {
                           if (cycleBean != null) {
                               view.getRecommendCycleSuccess(cycleBean);
                           }
                       }

                       @Override
                       public void handleFailed(String errorMessage, int code) {
                           super.handleFailed(errorMessage, code);
                           view.getRecommendCycleFail(errorMessage);
                       }
                   });
    }

    /**
     * 加入圈子
     */
    public void joinCircle(String id) {
        CircleModel.getService().JoinCircle(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer integer) {
                        // Results below 1 reach no view method: 0 is dropped, while 2 becomes
                        // JoinCycleSuccess(2).
                        if (integer >= 1)
                            view.JoinCycleSuccess(integer);
                    }

                    @Override
                    public void handleFailed(String errorMessage, int code) {
                        super.handleFailed(errorMessage, code);
                        view.JoinCycleFail(errorMessage);
                    }
                });
    }

    /**
     * 获取是不是认证用户
     */
    public void getIsVerified(){
        // Builds the CircleApi service from RetrofitUtils rather than CircleModel, and the String
        // result goes to getIsVerifiedSuccess unchanged, with no parsing here.
        RetrofitUtils.getInstance().getService(CircleApi.class).getIsVerified()
                     .subscribeOn(Schedulers.io())
                     .observeOn(AndroidSchedulers.mainThread())
                     .subscribe(new JiaSubscriber<String>() {
                         @Override
                         public void handleSuccess(String s) {
                             view.getIsVerifiedSuccess(s);
                         }

                         @Override
                         public void handleFailed(String errorMessage, int code) {
                             // Unlike every other failure handler in this presenter, this one does
                             // not call super.handleFailed, so JiaSubscriber's own failure
                             // handling is skipped and only the view is told.
                             view.getIsVerifiedFail(errorMessage);
                         }
                     });
    }


}
