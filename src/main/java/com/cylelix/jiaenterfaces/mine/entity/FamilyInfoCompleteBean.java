/*
 * Carries a family's completion status: a familyId string plus six int fields, each reachable only
 * through its own getter and setter pair. The class holds no logic, so unset ints read 0 and an
 * unset familyId reads null.
 */
package com.cylelix.jiaenterfaces.mine.entity;

public class FamilyInfoCompleteBean {

    private String familyId;
    private int isPerfectAddress;
    private int isUploadLogo;
    private int isParentRealname;
    private int isUploadCover;
    private int isSetFamilyLike;
    private int isComplete;

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public int getIsPerfectAddress() {
        return isPerfectAddress;
    }

    public void setIsPerfectAddress(int isPerfectAddress) {
        this.isPerfectAddress = isPerfectAddress;
    }

    public int getIsUploadLogo() {
        return isUploadLogo;
    }

    public void setIsUploadLogo(int isUploadLogo) {
        this.isUploadLogo = isUploadLogo;
    }

    public int getIsParentRealname() {
        return isParentRealname;
    }

    public void setIsParentRealname(int isParentRealname) {
        this.isParentRealname = isParentRealname;
    }

    public int getIsUploadCover() {
        return isUploadCover;
    }

    public void setIsUploadCover(int isUploadCover) {
        this.isUploadCover = isUploadCover;
    }

    public int getIsSetFamilyLike() {
        return isSetFamilyLike;
    }

    public void setIsSetFamilyLike(int isSetFamilyLike) {
        this.isSetFamilyLike = isSetFamilyLike;
    }

    /**
     * getIsComplete returns only what setIsComplete stored; nothing here derives it from the five
     * other int fields, so callers must set it themselves.
     */
    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }
}
