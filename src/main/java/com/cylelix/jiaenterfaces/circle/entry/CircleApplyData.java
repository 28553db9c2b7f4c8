/*
 * Wraps a list of CircleApplyer entries. Each entry holds an application's id, the applicant's
 * portraitUrl and useName, the circleName, the applyReason and two int flags, operationFalg and
 * agreeFalg. Both classes are plain getters and setters.
 */
package com.cylelix.jiaenterfaces.circle.entry;

import java.util.List;

/**
 * The join applications of a circle.
 */
public class CircleApplyData {

    /**
     * The list is null until set, so callers that iterate it need a null check first.
     */
    private List<CircleApplyer> list;

    public List<CircleApplyer> getList() {
        return list;
    }

    public void setList(List<CircleApplyer> list) {
        this.list = list;
    }

    public static class CircleApplyer {

        private String id;
        private String portraitUrl;
        /**
         * The name useName is used as it stands in the field, getter and setter; if the object is
         * filled by field name from JSON, the key must match it exactly.
         */
        private String useName;
        private String circleName;
        private String applyReason;
        /**
         * Both flags are ints that default to 0 when never set, so a 0 can't be told apart from a
         * missing value.
         */
        private int operationFalg;
        private int agreeFalg;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPortraitUrl() {
            return portraitUrl;
        }

        public void setPortraitUrl(String portraitUrl) {
            this.portraitUrl = portraitUrl;
        }

        public String getUseName() {
            return useName;
        }

        public void setUseName(String useName) {
            this.useName = useName;
        }

        public String getCircleName() {
            return circleName;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }

        public String getApplyReason() {
            return applyReason;
        }

        public void setApplyReason(String applyReason) {
            this.applyReason = applyReason;
        }

        public int getOperationFalg() {
            return operationFalg;
        }

        public void setOperationFalg(int operationFalg) {
            this.operationFalg = operationFalg;
        }

        public int getAgreeFalg() {
            return agreeFalg;
        }

        public void setAgreeFalg(int agreeFalg) {
            this.agreeFalg = agreeFalg;
        }
    }
}
