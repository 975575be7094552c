/*
 * Base response plus the copy data, which getData returns as null until filled.
 */
package com.mivaro.mobile.lsy.base.bean;

/**
 * 描述：统一异常文案的应答（随包的默认文案与服务端下发的都是这个格式）
 */
public class MSTOUMResp extends BaseRespBean {

    private MSTOUMData data;

    public MSTOUMData getData() {
        return data;
    }
}
