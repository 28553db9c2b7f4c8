package com.cylelix.jiaenterfaces.community.bean;

/**
 * The activities the user signed up for.
 */
public class SignUpData {
}
