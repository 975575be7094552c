package com.mivaro.service.ebuy.service.transaction.modle;

import java.util.List;

/**
 * 功能描述：检查易购代金券状态回调
 */
public interface QueryECStatusCallback {

    /**
     * 检测结果
     * @param isSuccess 是否检测成功
     * @param results list结构数据
     */
    public void result(boolean isSuccess, List<EbuyCouponStatus> results);

}
