/*
 * Carries a recommended task as four strings: name, cover, description and value. It only stores
 * them. Value is kept as text, so a caller that needs a number must parse it.
 */
package com.cylelix.jiaenterfaces.mine.entity;

public class RecommendTask {
    private String name;
    private String cover;
    private String describes;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDescribes() {
        return describes;
    }

    public void setDescribes(String describes) {
        this.describes = describes;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
