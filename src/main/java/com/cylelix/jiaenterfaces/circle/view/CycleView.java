/*
 * Callback contract for a circle screen: recommended circles, joining a circle and my circles,
 * each reporting data on success or an error string on failure.
 */
package com.cylelix.jiaenterfaces.circle.view;

import com.cylelix.jiaenterfaces.circle.entry.CycleBean;

public interface CycleView {


    void  getRecommendCycleSuccess(CycleBean cycleBeans);

    void  getRecommendCycleFail(String error);

    void  JoinCycleSuccess(int pos);

    void  JoinCycleFail(String error);

    void  getMyCycleSuccess(CycleBean cycleBeans);

    void  getMyCycleFail(String error);


}
