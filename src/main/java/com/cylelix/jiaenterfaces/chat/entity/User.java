/*
 * A contact for the indexable list. The library groups entries by the nickname from
 * getFieldIndexBy and hands the pinyin it derives to setFieldPinyinIndexBy, which stores it in
 * pinyin.
 */
package com.cylelix.jiaenterfaces.chat.entity;

import me.yokeyword.indexablerv.IndexableEntity;

public class User implements IndexableEntity {
    private String nickName;
    private String pinyin;

    @Override
    public String getFieldIndexBy() {
        return nickName;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        // Writing the index field overwrites nickName itself.
        this.nickName = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
