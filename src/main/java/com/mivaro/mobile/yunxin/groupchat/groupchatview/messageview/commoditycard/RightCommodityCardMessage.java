package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.commoditycard;

public class RightCommodityCardMessage {
}
