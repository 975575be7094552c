package com.mivaro.service.ebuy.service.transaction.modle;

/**
 * 功能描述：领取易券回调
 */
public interface GetEbuyCouponCallback {

    /**
     * 回调
     *
     * @param result 相应结果
     * @return boolean   自定义UI标识 true:不使用SDK提供UI，自己处理错误回调;
     *                                false:使用SDK提供UI，进行错误处理
     */
    public boolean result(GetEbuyCouponResult result);
}
