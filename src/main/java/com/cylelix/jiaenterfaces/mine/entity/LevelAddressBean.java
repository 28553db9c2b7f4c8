/*
 * Holds one address record with an int id, code, level and previousCode plus a name. The class
 * stores each value as set and does no lookup between records, so linking one record to another by
 * previousCode is not done here.
 */
package com.cylelix.jiaenterfaces.mine.entity;

public class LevelAddressBean {
    private int id;
    private String name;
    private int code;
    private int level;
    private int previousCode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPreviousCode() {
        return previousCode;
    }

    public void setPreviousCode(int previousCode) {
        this.previousCode = previousCode;
    }
}
