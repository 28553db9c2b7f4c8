/*
 * Read-only holder of a menu row's title and icon drawable resource id.
 */
package com.cylelix.jiaenterfaces.chat.entity;

public class MenuEntity {
    private String menuTitle;
    private int menuIconRes;

    public String getMenuTitle() {
        return menuTitle;
    }

    public int getMenuIconRes() {
        return menuIconRes;
    }
}
