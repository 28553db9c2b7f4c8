package com.cylelix.jiaenterfaces.face.entity;

public class UnreadMsgListData {
}
