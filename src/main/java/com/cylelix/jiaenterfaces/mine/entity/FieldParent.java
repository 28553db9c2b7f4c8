/*
 * Models a two-level pick list: a parent with an id, name and expanded flag owns a list of child
 * rows, each holding its own parentId plus visible and checked flags. All flags are plain fields
 * and changing one never updates another, so expanding or collapsing a parent does not touch its
 * children's visible flags; those must be set separately by whoever toggles the parent.
 */
package com.cylelix.jiaenterfaces.mine.entity;

import java.util.List;

public class FieldParent {
    private String id;
    private String name;
    private boolean expanded;
    /**
     * Null until set, so code that walks a parent's children must handle a null list.
     */
    private List<LevelTwosBean> levelTwos;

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

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<LevelTwosBean> getLevelTwos() {
        return levelTwos;
    }

    public void setLevelTwos(List<LevelTwosBean> levelTwos) {
        this.levelTwos = levelTwos;
    }

    /**
     * visible and checked are local list state: whether the row shows under an open parent, and whether it is picked.
     */
    public static class LevelTwosBean {
        private String id;
        /**
         * Stored as given; nothing checks that it matches the id of the FieldParent whose list
         * holds this child.
         */
        private String parentId;
        private String name;
        private boolean visible;
        private boolean checked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
