package com.cylelix.jiaenterfaces.utils.withdrawal;

/**
 * The Alipay SDK's authorization result map (keys resultStatus, result, memo) as an object. resultStatus
 * "9000" means success; memo carries the message otherwise.
 */
public class AlipayAuthMap {
    private String resultStatus;
    private String result;
    private String memo;

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
