/*
 * Plain holder for a family score result: an int family value, a long update time, two int flags
 * (isOpen, admin) and two score lists. The nested TypeScoreListBean pairs an int type with its
 * total score, and DimensionScoreListBean carries a single score. There is no logic, and every
 * list stays null until set.
 */
package com.cylelix.jiaenterfaces.mine.entity;

import java.util.List;

public class RadarDataBean {
    private int familyValue;
    private long updateTime;
    private int isOpen;
    private int admin;
    /**
     * Nothing here enforces one entry per type, so a duplicate type simply appears twice.
     */
    private List<TypeScoreListBean> typeScoreList;
    /**
     * Entries carry no key of their own, so one score is told apart from another only by its
     * position in this list.
     */
    private List<DimensionScoreListBean> dimensionScoreList;

    public int getFamilyValue() {
        return familyValue;
    }

    public void setFamilyValue(int familyValue) {
        this.familyValue = familyValue;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getAdmin() {
        return admin;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
    }

    public List<TypeScoreListBean> getTypeScoreList() {
        return typeScoreList;
    }

    public void setTypeScoreList(List<TypeScoreListBean> typeScoreList) {
        this.typeScoreList = typeScoreList;
    }

    public List<DimensionScoreListBean> getDimensionScoreList() {
        return dimensionScoreList;
    }

    public void setDimensionScoreList(List<DimensionScoreListBean> dimensionScoreList) {
        this.dimensionScoreList = dimensionScoreList;
    }

    public static class TypeScoreListBean {
        private int type;
        private int totalScore;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }
    }

    public static class DimensionScoreListBean {
        private int score;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
