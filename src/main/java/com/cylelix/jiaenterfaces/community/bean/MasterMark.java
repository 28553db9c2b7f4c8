/*
 * Keeps an id, a name and a checked flag for one entry; setChecked returns the same object, so a
 * caller can set the flag and pass the entry on in one expression.
 */
package com.cylelix.jiaenterfaces.community.bean;

/**
 * A master category filter entry.
 */
public class MasterMark {

    private String id;
    private String name;
    /**
     * False until setChecked(true) runs, since a boolean field defaults to false.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public MasterMark setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }
}
