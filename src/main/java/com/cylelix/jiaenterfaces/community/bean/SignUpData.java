package com.cylelix.jiaenterfaces.community.bean;

import java.util.List;

/**
 * Answer of CommunityAPI.getSignUpsData: the activities the user signed up for, as
 * MySignupActivity lists them.
 */
public class SignUpData {
    private List<Course> list;

    public List<Course> getList() {
        return list;
    }
}
