/*
 * Area entry for an indexable, letter-grouped list, holding a display name, an international
 * dialing code and a pinyin spelling. The index library reads and writes the name through the
 * IndexableEntity methods and passes in a pinyin string, which is kept in the same field as
 * setPinyin.
 */
package com.cylelix.jiaenterfaces.login.entity;

import me.yokeyword.indexablerv.IndexableEntity;
import java.io.Serializable;

public class AreaCodeBean implements IndexableEntity, Serializable {
    private String name;
    private String internationalCode;
    private String pinyin;

    @Override
    public String getFieldIndexBy() {
        // The index field and the display name share one field, so setFieldIndexBy also replaces
        // what getName returns.
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.name = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        // This writes the same field as setPinyin, so whichever is called last wins.
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInternationalCode() {
        return internationalCode;
    }

    public void setInternationalCode(String internationalCode) {
        this.internationalCode = internationalCode;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
