package com.mivaro.mobile.psc.commodity.detail.model;

/**
 * 商品基本信息: the slot CommodityInfoSet keeps for it. No request of this build fills it and nothing
 * reads it, so it holds no fields.
 */
public class CenterGoodsInfo {
}
