/*
 * Holds a saved comment's id, an int type code, its text and its attached pictures as PostFile
 * items. It is Serializable, so it can be passed as an Intent extra.
 */
package com.cylelix.jiaenterfaces.circle.entry;

import com.cylelix.jiaenterfaces.mine.entity.PostFile;
import java.io.Serializable;
import java.util.List;

/**
 * A topic comment the server saved, handed back to the topic page.
 */
public class WrightThoughtBean implements Serializable {

    private String id;
    private int type;
    private String content;
    /**
     * Java serialization of this object succeeds only if the list instance and every PostFile in
     * it are serializable; otherwise writing throws NotSerializableException.
     */
    private List<PostFile> pictureList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<PostFile> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<PostFile> pictureList) {
        this.pictureList = pictureList;
    }
}
