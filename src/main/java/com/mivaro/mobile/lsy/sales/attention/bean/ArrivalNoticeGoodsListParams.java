package com.mivaro.mobile.lsy.sales.attention.bean;

/**
 * Parameters of the arrival notice list: store, category (business unit), search word, page and
 * the member who asked for the notices.
 */
public class ArrivalNoticeGoodsListParams extends GoodsListParams {
    /** The member who asked for the notices. */
    private String memberId;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
