/*
 * Requests the family service data with no parameters and reports to a FamilyServiceView. The call
 * is subscribed on the io scheduler and observed on the main thread, and it ends in either
 * getServiceSuccess with the bean or getServiceFail with the message.
 */
package com.cylelix.jiaenterfaces.community.presenter;

import android.content.Context;

import com.cylelix.jiaenterfaces.community.bean.FamilyServiceBean;
import com.cylelix.jiaenterfaces.community.view.FamilyServiceView;
import com.cylelix.jiaenterfaces.utils.net.JiaSubscriber;
import com.cylelix.jiaenterfaces.utils.net.apiservices.APPModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FamilyServicePresenter {
    private Context context;
    private FamilyServiceView view;

    public FamilyServicePresenter(Context context, FamilyServiceView view) {
        this.context = context;
        this.view = view;
    }

    public void getFamilyService() {
        // Nothing is cached, so each call issues a fresh request and calling twice fetches twice.
        APPModel.getService().getFamilyService()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JiaSubscriber<FamilyServiceBean>() {
                    @Override
                    public void handleSuccess(FamilyServiceBean data) {
                        view.getServiceSuccess(data);
                    }

                    @Override
                    public void handleFailed(String msg, int code) {
                        // Base failure handling runs before the view gets the message; the code is
                        // dropped.
                        super.handleFailed(msg, code);
                        view.getServiceFail(msg);

                    }
                });
    }
}
