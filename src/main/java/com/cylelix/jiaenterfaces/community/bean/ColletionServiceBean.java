/*
 * Carries one page of collected items as FamilyServiceDataBean.ProductsListBean entries, plus the
 * pages count.
 */
package com.cylelix.jiaenterfaces.community.bean;

import java.util.List;

/**
 * A page of collected service products or companies.
 */
public class ColletionServiceBean {

    private int pages;
    /**
     * Reuses a nested type from another bean, so any change to that type also changes this list's
     * entries.
     */
    private List<FamilyServiceDataBean.ProductsListBean> list;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<FamilyServiceDataBean.ProductsListBean> getList() {
        return list;
    }

    public void setList(List<FamilyServiceDataBean.ProductsListBean> list) {
        this.list = list;
    }
}
