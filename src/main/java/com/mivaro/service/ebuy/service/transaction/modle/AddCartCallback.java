package com.mivaro.service.ebuy.service.transaction.modle;

/**
 * 功能描述：普通添加购物车
 */

public interface AddCartCallback {

    /**
     * 回调返回数据
     *
     * @param success
     * @param errorTip   错误提示语
     * @param errorInfo  错误信息
     * @return boolean   自定义UI标识
     *      true:不使用SDK提供UI，自己处理错误回调
     *      false:使用SDK提供UI，进行错误处理
     */
    public boolean result(boolean success, String errorTip, ErrorInfo errorInfo);
}
