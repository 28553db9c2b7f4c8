/*
 * Gson model of the translation service's answer: a trans_result list whose entries carry the
 * translated text in dst.
 */
package com.cylelix.jiaenterfaces.chat.entity;

import java.util.List;

/**
 * The translation service's answer: only the first trans_result entry is read.
 */
public class TranslateBean {
    /**
     * This is null when the answer is an error object with no trans_result, such as TransApi's
     * failure JSON.
     */
    private List<TransResultBean> trans_result;

    public List<TransResultBean> getTrans_result() {
        return trans_result;
    }

    public void setTrans_result(List<TransResultBean> trans_result) {
        this.trans_result = trans_result;
    }

    public static class TransResultBean {
        private String dst;

        public String getDst() {
            return dst;
        }

        public void setDst(String dst) {
            this.dst = dst;
        }
    }
}
