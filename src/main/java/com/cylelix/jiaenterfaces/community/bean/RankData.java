package com.cylelix.jiaenterfaces.community.bean;

/**
 * Answer to whether the ranking dialog is shown.
 */
public class RankData {
}
