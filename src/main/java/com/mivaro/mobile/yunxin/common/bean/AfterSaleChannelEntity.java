package com.mivaro.mobile.yunxin.common.bean;

/**
 * The after-sale channel list as one entry of the after-sale chat's message list.
 */
public class AfterSaleChannelEntity extends MsgEntity {
}
