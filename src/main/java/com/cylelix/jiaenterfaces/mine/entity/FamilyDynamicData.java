/*
 * Groups the data for a family's dynamics page: the family record, its member list, a FaceListBean
 * of posts, follow count and state, an image URL prefix and a list of LikeListItem. It has only
 * getters and setters. The post list is stored in familyDynamicList but exposed through
 * getFaceListBean/setFaceListBean.
 */
package com.cylelix.jiaenterfaces.mine.entity;

import com.cylelix.jiaenterfaces.face.entity.FaceListBean;

import java.util.List;

public class FamilyDynamicData {

///////////////家庭动态/////////////////////////////

    private String prefixImgUrl;

    private int followNum;

    private FamilyBean family;//家庭详情

    /**
     * Members sit inside a wrapper object whose list field holds them, not in a bare list.
     */
    private MemberListBean memberList;//家庭成员

    private FaceListBean familyDynamicList;//动态列表

    private int isFollow;    //是否关注

    private List<LikeListItem> likeList;

    public MemberListBean getMemberList() {
        return memberList;
    }

    public void setMemberList(MemberListBean memberList) {
        this.memberList = memberList;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public String getPrefixImgUrl() {
        return prefixImgUrl;
    }

    public void setPrefixImgUrl(String prefixImgUrl) {
        this.prefixImgUrl = prefixImgUrl;
    }

    /**
     * Returns the familyDynamicList field; the accessor name differs from the field name.
     */
    public FaceListBean getFaceListBean() {
        return familyDynamicList;
    }

    public void setFaceListBean(FaceListBean faceListBean) {
        this.familyDynamicList = faceListBean;
    }

    public FamilyBean getFamily() {
        return family;
    }

    public void setFamily(FamilyBean family) {
        this.family = family;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public List<LikeListItem> getLikeList() {
        return likeList;
    }

    public void setLikeList(List<LikeListItem> likeList) {
        this.likeList = likeList;
    }

    /**
     * Wraps the member list in an object with a single list field.
     */
    public static class MemberListBean{

        private List<FamilyMember> list;

        public List<FamilyMember> getList() {
            return list;
        }

        public void setList(List<FamilyMember> list) {
            this.list = list;
        }
    }


}
