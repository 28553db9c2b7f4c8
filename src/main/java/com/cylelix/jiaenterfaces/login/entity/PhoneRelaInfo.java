/*
 * Holds the result of a phone check: an integer checkResult code and the telephone number it
 * refers to, with plain accessors.
 */
package com.cylelix.jiaenterfaces.login.entity;

/*
 * 手机号关联信息
 */
public class PhoneRelaInfo {

    private int checkResult;
    /**
     * 手机号
     */
    private String telephone;

    public int getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(int checkResult) {
        this.checkResult = checkResult;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
