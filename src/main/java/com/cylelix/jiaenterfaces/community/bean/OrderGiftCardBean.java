/*
 * Groups gift cards into six separate lists of GiftCardBean, one per category name, each set and
 * read on its own through its setter and getter.
 */
package com.cylelix.jiaenterfaces.community.bean;

import java.util.List;

public class OrderGiftCardBean {

    /**
     * Nothing here keeps the lists disjoint or in line with originalList; nothing stops one card
     * object from appearing in several lists, and a list never set stays null, not empty.
     */
    private List<GiftCardBean> notActiveList;
    private List<GiftCardBean> givingList;
    private List<GiftCardBean> giveOtherList;
    private List<GiftCardBean> putPackageList;
    private List<GiftCardBean> invalidCardList;
    private List<GiftCardBean> originalList;

    public List<GiftCardBean> getNotActiveList() {
        return notActiveList;
    }

    public void setNotActiveList(List<GiftCardBean> notActiveList) {
        this.notActiveList = notActiveList;
    }

    public List<GiftCardBean> getGivingList() {
        return givingList;
    }

    public void setGivingList(List<GiftCardBean> givingList) {
        this.givingList = givingList;
    }

    public List<GiftCardBean> getGiveOtherList() {
        return giveOtherList;
    }

    public void setGiveOtherList(List<GiftCardBean> giveOtherList) {
        this.giveOtherList = giveOtherList;
    }

    public List<GiftCardBean> getPutPackageList() {
        return putPackageList;
    }

    public void setPutPackageList(List<GiftCardBean> putPackageList) {
        this.putPackageList = putPackageList;
    }

    public List<GiftCardBean> getInvalidCardList() {
        return invalidCardList;
    }

    public void setInvalidCardList(List<GiftCardBean> invalidCardList) {
        this.invalidCardList = invalidCardList;
    }

    public List<GiftCardBean> getOriginalList() {
        return originalList;
    }

    public void setOriginalList(List<GiftCardBean> originalList) {
        // Stores the caller's list reference, so later changes to that list show through
        // getOriginalList.
        this.originalList = originalList;
    }
}
