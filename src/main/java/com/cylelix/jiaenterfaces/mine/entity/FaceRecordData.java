/*
 * Bundles a list of order rows, typed by the face package's FaceOrderData.OrderBean, with a list
 * of FamilyBean entries; the two lists are stored side by side with no link between them.
 */
package com.cylelix.jiaenterfaces.mine.entity;

import com.cylelix.jiaenterfaces.face.entity.FaceOrderData;
import java.util.List;

public class FaceRecordData {
    private List<FaceOrderData.OrderBean> orderList;
    private List<FamilyBean> familyList;

    public List<FaceOrderData.OrderBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<FaceOrderData.OrderBean> orderList) {
        this.orderList = orderList;
    }

    public List<FamilyBean> getFamilyList() {
        return familyList;
    }

    public void setFamilyList(List<FamilyBean> familyList) {
        this.familyList = familyList;
    }
}
