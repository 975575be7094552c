package com.mivaro.service.ebuy.service.transaction.modle;

/**
 * 功能描述：领取优惠券（代金券、立减券、免邮券）
 */

public interface GetCouponCallback {

    /**
     * 回调
     *
     * @param resultJson 成功时对应的json数据
     * @return boolean   自定义UI标识 true:不使用SDK提供UI，自己处理错误回调;
     *                                false:使用SDK提供UI，进行错误处理
     */
    public boolean success(String resultJson);

    /**
     * 失败回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     * @return boolean   自定义UI标识  true:不使用SDK提供UI，自己处理错误回调;
     *                                 false:使用SDK提供UI，进行错误处理
     */
    public boolean fail(String errorCode, String errorMsg);
}
