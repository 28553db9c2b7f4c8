/*
 * Groups two lists of recommended users, one for families and one for the community, both of
 * RecommendFaceBean entries, behind plain accessors. Either list is null until set, so callers
 * must check before iterating.
 */
package com.cylelix.jiaenterfaces.face.entity;

import java.util.List;

public class Recommendbean {
    private List<RecommendFaceBean> recommendFamilies;//：推荐家族用户列表，
    private List<RecommendFaceBean> recommendCommunity;//：推荐社区用户列表

    public List<RecommendFaceBean> getRecommendFamilies() {
        return recommendFamilies;
    }

    public void setRecommendFamilies(List<RecommendFaceBean> recommendFamilies) {
        this.recommendFamilies = recommendFamilies;
    }

    public List<RecommendFaceBean> getRecommendCommunity() {
        return recommendCommunity;
    }

    public void setRecommendCommunity(List<RecommendFaceBean> recommendCommunity) {
        this.recommendCommunity = recommendCommunity;
    }
}
