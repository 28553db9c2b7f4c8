/*
 * Holds the two bound cash accounts returned for withdrawal, one of each nested type, and either
 * may be null when not set. Only WxJiaBindingCashAccountBean carries data here, a nickname.
 */
package com.cylelix.jiaenterfaces.mine.entity;

public class WithdrawalAuthBean {
    private AliJiaBindingCashAccountBean aliJiaBindingCashAccount;
    /**
     * Callers must check getWxJiaBindingCashAccount() for null before reading the nickname.
     */
    private WxJiaBindingCashAccountBean wxJiaBindingCashAccount;

    public AliJiaBindingCashAccountBean getAliJiaBindingCashAccount() {
        return aliJiaBindingCashAccount;
    }

    public void setAliJiaBindingCashAccount(AliJiaBindingCashAccountBean aliJiaBindingCashAccount) {
        this.aliJiaBindingCashAccount = aliJiaBindingCashAccount;
    }

    public WxJiaBindingCashAccountBean getWxJiaBindingCashAccount() {
        return wxJiaBindingCashAccount;
    }

    public void setWxJiaBindingCashAccount(WxJiaBindingCashAccountBean wxJiaBindingCashAccount) {
        this.wxJiaBindingCashAccount = wxJiaBindingCashAccount;
    }

    public static class AliJiaBindingCashAccountBean {
    }

    public static class WxJiaBindingCashAccountBean {
        private String nickName;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
