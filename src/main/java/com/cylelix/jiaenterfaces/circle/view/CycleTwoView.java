/*
 * Callback contract for a circle screen covering six requests: circle types, recommended circles,
 * joining, my circles, the full user-type list and verification status. Each request has a success
 * method and a failure method that takes an error string.
 */
package com.cylelix.jiaenterfaces.circle.view;

import com.cylelix.jiaenterfaces.circle.entry.CircleTypeBean;
import com.cylelix.jiaenterfaces.circle.entry.CycleBean;
import com.cylelix.jiaenterfaces.circle.entry.UserTypeBean;

import java.util.ArrayList;

public interface CycleTwoView {

    void  getCircleListSuccess(CircleTypeBean circleTypeBeans);

    void  getCircleListFail(String error);

    void  getRecommendCycleSuccess(CycleBean cycleBeans);

    void  getRecommendCycleFail(String error);

    /**
     * Join success carries only an int position, not a result object.
     */
    void  JoinCycleSuccess(int pos);

    void  JoinCycleFail(String error);

    void  getMyCycleSuccess(CycleBean cycleBeans,boolean isAdd);

    void  getMyCycleFail(String error);

    void  getTotalCircleSuccess(ArrayList<UserTypeBean> userTypeBeans);

    void  getTotalCircleFail(String error);

    void  getIsVerifiedSuccess(String result);

    void  getIsVerifiedFail(String error);
}
