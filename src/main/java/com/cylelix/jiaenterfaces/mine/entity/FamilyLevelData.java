/*
 * Holds a family's level summary: type, numeric value, current level label, logo, number, two
 * timestamps and a ladder of named levels with scores. The class stores each value as set and
 * derives nothing: level is not computed from familyValue, and levelList is neither sorted nor
 * searched here.
 */
package com.cylelix.jiaenterfaces.mine.entity;

import java.util.List;

public class FamilyLevelData {
    private int familyType;
    private int familyValue;
    private String level;
    private String familyLogo;
    private String familyNum;
    /**
     * levelUpdateTime and updateTime are separate longs with no unit fixed by this class; setting
     * one never changes the other, and both are 0 when unset.
     */
    private long levelUpdateTime;
    private long updateTime;
    private List<LevelListBean> levelList;

    public int getFamilyType() {
        return familyType;
    }

    public void setFamilyType(int familyType) {
        this.familyType = familyType;
    }

    public int getFamilyValue() {
        return familyValue;
    }

    public void setFamilyValue(int familyValue) {
        this.familyValue = familyValue;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getFamilyLogo() {
        return familyLogo;
    }

    public void setFamilyLogo(String familyLogo) {
        this.familyLogo = familyLogo;
    }

    public String getFamilyNum() {
        return familyNum;
    }

    public void setFamilyNum(String familyNum) {
        this.familyNum = familyNum;
    }

    public long getLevelUpdateTime() {
        return levelUpdateTime;
    }

    public void setLevelUpdateTime(long levelUpdateTime) {
        this.levelUpdateTime = levelUpdateTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public List<LevelListBean> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<LevelListBean> levelList) {
        this.levelList = levelList;
    }

    /**
     * One step of the ladder: a level name and the score tied to it; the list keeps whatever order
     * it was given, and nothing checks that scores rise along it.
     */
    public static class LevelListBean {
        private String levelName;
        private int score;

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
