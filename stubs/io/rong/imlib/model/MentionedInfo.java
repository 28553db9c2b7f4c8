// Stand-in for the RongCloud IM SDK: who a message mentions (@).
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries no mentioned content, unlike the SDK's MentionedInfo, which holds it beside the type and
 * user ids.
 */
public class MentionedInfo {
    public enum MentionedType {
        NONE, PART, ALL
    }

    private MentionedType type;
    private List<String> mentionedUserIdList;

    public MentionedInfo(MentionedType type, List<String> mentionedUserIdList) {
        this.type = type;
        this.mentionedUserIdList = mentionedUserIdList == null ? new ArrayList<String>() : mentionedUserIdList;
    }

    public MentionedType getType() {
        return type;
    }

    public void setType(MentionedType type) {
        this.type = type;
    }

    public List<String> getMentionedUserIdList() {
        return mentionedUserIdList;
    }
}
