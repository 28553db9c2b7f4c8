package com.cylelix.jiaenterfaces.mine.entity;

public class IntegrationBill {
}
