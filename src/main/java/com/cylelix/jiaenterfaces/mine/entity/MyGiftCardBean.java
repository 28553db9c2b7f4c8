/*
 * Holds a page count and a list of GiftCardBean items from the community package; pages is stored
 * as set and not derived from the list size.
 */
package com.cylelix.jiaenterfaces.mine.entity;

import com.cylelix.jiaenterfaces.community.bean.GiftCardBean;
import java.util.List;

public class MyGiftCardBean {
    private int pages;
    private List<GiftCardBean> list;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<GiftCardBean> getList() {
        return list;
    }

    public void setList(List<GiftCardBean> list) {
        this.list = list;
    }
}
