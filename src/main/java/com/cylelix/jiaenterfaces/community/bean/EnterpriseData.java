/*
 * Wraps one list of EnterpriseProduct; the getter hands back the stored list itself, which stays
 * null until set.
 */
package com.cylelix.jiaenterfaces.community.bean;

import java.util.List;

/**
 * The products of a service company.
 */
public class EnterpriseData {

    private List<EnterpriseProduct> list;

    public List<EnterpriseProduct> getList() {
        return list;
    }

    public void setList(List<EnterpriseProduct> list) {
        this.list = list;
    }
}
