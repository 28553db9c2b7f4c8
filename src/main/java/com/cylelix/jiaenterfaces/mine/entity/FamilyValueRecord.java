/*
 * Read-only record of a title, an int score and a long createTime; there are no setters.
 */
package com.cylelix.jiaenterfaces.mine.entity;

public class FamilyValueRecord {
    private String title;
    private int score;
    private long createTime;

    public String getTitle() {
        return title;
    }

    public int getScore() {
        return score;
    }

    public long getCreateTime() {
        return createTime;
    }
}
