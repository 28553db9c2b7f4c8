/*
 * Callback pair for reporting either fetched family service data or a failure message.
 */
package com.cylelix.jiaenterfaces.community.view;

import com.cylelix.jiaenterfaces.community.bean.FamilyServiceDataBean;

public interface FamilyServiceDataView {
    void getServiceDataSuccess(FamilyServiceDataBean familyServiceDataBeanBean);

    void getServiceDataFail(String message);
}
