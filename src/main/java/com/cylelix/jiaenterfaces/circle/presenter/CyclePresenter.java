/*
 * Serves the circle list screen through CycleView: getMyCircle and getRecommendCircle fetch pages
 * of CycleBean, and joinCircle joins one circle. Each call goes through CircleModel's service on
 * an io thread and returns to the Android main thread before any view method runs. Paging state
 * lives with the caller, which passes pageNo and pageSize on every call.
 */
package com.cylelix.jiaenterfaces.circle.presenter;

import android.content.Context;

import com.cylelix.jiaenterfaces.circle.entry.CycleBean;
import com.cylelix.jiaenterfaces.circle.view.CycleView;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.CircleModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CyclePresenter {
    private Context context;
    private CycleView view;

    public CyclePresenter(Context context, CycleView view) {
        this.context = context;
        this.view = view;
    }

    public void getMyCircle(int pageNo, int pageSize) {//获取我的圈子
        // The fixed arguments "0" and null follow the paging values, and a null bean is dropped
        // with no callback.
        CircleModel.getService().getMyCircle(pageNo, pageSize, "0", null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<CycleBean>() {
                    @Override
                    public void handleSuccess(CycleBean cycleBean) {
                        if (cycleBean != null) {
                            view.getMyCycleSuccess(cycleBean);
                        }
                    }

                    @Override
                    public void handleFailed(String errorMessage, int code) {
                        super.handleFailed(errorMessage, code);
                        view.getMyCycleFail(errorMessage);
                    }
                });
    }

    public void getRecommendCircle(int pageNo, int pageSize) {//获取推荐的圈子
        // Only the paging values are sent; as with getMyCircle, a null bean triggers no view call.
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

    public void joinCircle(String id) {//加入圈子
        CircleModel.getService().JoinCircle(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<Integer>() {
                    @Override
                    public void handleSuccess(Integer integer) {
                        // A result below 1 calls no view method at all, so the view gets neither
                        // success nor failure. For example, 0 is dropped, while 1 becomes
                        // JoinCycleSuccess(1). The comparison unboxes the Integer.
                        if (integer >= 1)
                            view.JoinCycleSuccess(integer);
                    }

                    @Override
                    public void handleFailed(String errorMessage, int code) {
                        super.handleFailed(errorMessage, code);
                        // Only request or server failures reach JoinCycleFail; a low success
                        // result does not.
                        view.JoinCycleFail(errorMessage);
                    }
                });
    }
}
