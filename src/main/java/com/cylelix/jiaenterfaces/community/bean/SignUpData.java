package com.cylelix.jiaenterfaces.community.bean;

/**
 * Answer of CommunityAPI.getSignUpsData; nothing reads a member of it.
 */
public class SignUpData {
}
