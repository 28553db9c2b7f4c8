/*
 * Collects the inputs of one evaluation as strings: text, a star value, business and order ids and
 * a family id. It has getters and setters only and performs no checks.
 */
package com.cylelix.jiaenterfaces.community.bean;

public class EvaluationBean {
  private String content;
  /**
   * Kept as a String, so any numeric rating has to be converted by whoever reads it.
   */
  private String starValue;
  private String businessId;//对话体Id

    /**
     * Held as text rather than an int, so a code such as the one noted here is stored as the
     * string "5".
     */
    private String businessType;//5是服务产品

    private String productsTryId;//订单Id

    private String userFamilyId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStarValue() {
        return starValue;
    }

    public void setStarValue(String starValue) {
        this.starValue = starValue;
    }

    public String getProductsTryId() {
        return productsTryId;
    }

    public void setProductsTryId(String productsTryId) {
        this.productsTryId = productsTryId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getUserFamilyId() {
        return userFamilyId;
    }

    public void setUserFamilyId(String userFamilyId) {
        this.userFamilyId = userFamilyId;
    }
}
