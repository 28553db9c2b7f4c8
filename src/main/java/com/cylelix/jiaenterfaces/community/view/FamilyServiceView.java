/*
 * Callback pair for reporting either a fetched family service result or a failure message.
 */
package com.cylelix.jiaenterfaces.community.view;

import com.cylelix.jiaenterfaces.community.bean.FamilyServiceBean;

public interface FamilyServiceView {
    void getServiceSuccess(FamilyServiceBean familyServiceBean);

    void getServiceFail(String message);
}
