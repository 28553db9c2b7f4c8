/*
 * Carries a single int privacy value, read back by getPrivacy, which stays 0 unless it is set.
 */
package com.cylelix.jiaenterfaces.circle.entry;

/**
 * 获取圈子发布权限
 */
public class CirclePermissionBean {

    /**
     * privacy : 0
     */

    private int privacy;

    public int getPrivacy() {
        return privacy;
    }

    public void setPrivacy(int privacy) {
        this.privacy = privacy;
    }
}
