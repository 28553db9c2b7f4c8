/*
 * Fetches filtered family service data for a view. The request built from the seven string
 * arguments runs on the RxJava io scheduler and its result is handled on the Android main thread,
 * where a success hands the bean to the view and a failure hands it the message.
 */
package com.cylelix.jiaenterfaces.community.presenter;

import android.content.Context;

import com.cylelix.jiaenterfaces.community.bean.FamilyServiceDataBean;
import com.cylelix.jiaenterfaces.community.view.FamilyServiceDataView;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.APPModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FamilyServiceDataPresenter {
    private Context context;
    private FamilyServiceDataView view;

    public FamilyServiceDataPresenter(Context context, FamilyServiceDataView view) {
        this.context = context;
        this.view = view;
    }

    public void getFamilyService(String appCode,String authCode,String name,String ccode,String jgzkh,
                                 String sTime, String eTime) {
        // The seven arguments are passed through unchanged and in the order received; none is
        // checked or defaulted here.
        APPModel.getService().getFamilyServiceData(appCode,authCode,name,ccode,jgzkh,sTime,eTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FamilyServiceDataBean>() {
                    @Override
                    public void handleSuccess(FamilyServiceDataBean data) {
                        view.getServiceDataSuccess(data);
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        // The base failure handling in JiaSubscriber runs first, and only then is
                        // the view told; the error code is not passed on.
                        super.handleFailed(msg, code);
                        view.getServiceDataFail(msg);

                    }
                });
    }
}
