/*
 * Carries two independent lists from one response: per-task reminder settings and per-task daily
 * completion records. Each element type holds its own int type code, but the class does no pairing
 * or lookup between the two lists, so matching a reminder entry to a completion entry is up to the
 * caller.
 */
package com.cylelix.jiaenterfaces.mine.entity;

import java.util.List;

public class EarnIntegrationBean {
    private List<TaskOperationBean> taskOperation;
    private List<CompletionDailyBean> completionDaily;

    public List<TaskOperationBean> getTaskOperation() {
        return taskOperation;
    }

    public void setTaskOperation(List<TaskOperationBean> taskOperation) {
        this.taskOperation = taskOperation;
    }

    public List<CompletionDailyBean> getCompletionDaily() {
        return completionDaily;
    }

    public void setCompletionDaily(List<CompletionDailyBean> completionDaily) {
        this.completionDaily = completionDaily;
    }

    public static class TaskOperationBean {
        private int type;
        /**
         * An int rather than a boolean; the class applies no check to its value and keeps whatever
         * is set.
         */
        private int isOpenRemind;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIsOpenRemind() {
            return isOpenRemind;
        }

        public void setIsOpenRemind(int isOpenRemind) {
            this.isOpenRemind = isOpenRemind;
        }
    }

    public static class CompletionDailyBean {
        private int type;
        private int status;
        /**
         * progress and value are kept as strings exactly as set; no parsing or arithmetic happens
         * here, so a caller needing numbers must parse them and handle null or bad text.
         */
        private String progress;
        private String value;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
