/*
 * Callback contract for a circle management screen, covering five requests: circle way, label,
 * permission, label edit and label sort. Each request has a success method and a failure method
 * that takes an error string. The three loads deliver a bean, while edit and sort deliver only an
 * Integer flag.
 */
package com.cylelix.jiaenterfaces.circle.view;

import com.cylelix.jiaenterfaces.circle.entry.CircleLabelBean;
import com.cylelix.jiaenterfaces.circle.entry.CirclePermissionBean;
import com.cylelix.jiaenterfaces.circle.entry.CircleWayBean;

public interface CircleManageView {

    void  getCircleWaySuccess(CircleWayBean circleWayBeans);

    void  getCircleWayFail(String error);

    void  getCircleLabelSuccess(CircleLabelBean circleLabelBeans);

    void  getCircleLabelFail(String error);

    void  getCirclePermissionSuccess(CirclePermissionBean circlePermissionBeans);

    void  getCirclePermissionFail(String error);

    void  editCircleLabelSuccess( Integer flag);

    void  editCircleLabelFail(String error);

    void  sortCircleLabelSuccess( Integer flag);

    void  sortCircleLabelFail(String error);
}
