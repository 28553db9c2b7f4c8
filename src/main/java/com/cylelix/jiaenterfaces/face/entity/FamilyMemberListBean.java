/*
 * Wraps one FamilyDynamicData.MemberListBean from the mine package. The getter returns null until
 * setMemberList is called or the field is filled.
 */
package com.cylelix.jiaenterfaces.face.entity;

import com.cylelix.jiaenterfaces.mine.entity.FamilyDynamicData;

public class FamilyMemberListBean {
    private FamilyDynamicData.MemberListBean memberList;

    public FamilyDynamicData.MemberListBean getMemberList() {
        return memberList;
    }

    public void setMemberList(FamilyDynamicData.MemberListBean memberList) {
        this.memberList = memberList;
    }
}
