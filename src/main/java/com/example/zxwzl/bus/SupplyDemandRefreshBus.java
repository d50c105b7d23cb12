package com.example.zxwzl.bus;

/***********************************************************
 * * 刷新供需列表
 ***********************************************************/

public class SupplyDemandRefreshBus {
}
