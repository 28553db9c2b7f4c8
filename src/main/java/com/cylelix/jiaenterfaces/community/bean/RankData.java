package com.cylelix.jiaenterfaces.community.bean;

/**
 * Answer of CommunityAPI.getIfShowRankDialog; nothing reads a member of it.
 */
public class RankData {
}
