package com.mivaro.mobile.psc.commodity.detail.model;

/**
 * 促销: the slot CommodityInfoSet keeps for it. No request of this build fills it and nothing
 * reads it, so it holds no fields.
 */
public class CenterPromotionInfo {
}
