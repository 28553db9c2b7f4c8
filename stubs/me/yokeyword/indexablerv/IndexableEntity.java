// Replacement for indexablerv's IndexableEntity: an item the IndexableLayout sorts and groups by the
// first letter of its index field (Chinese characters read by their pinyin).
package me.yokeyword.indexablerv;

public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
