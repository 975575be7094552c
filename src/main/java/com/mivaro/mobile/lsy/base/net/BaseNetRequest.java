package com.mivaro.mobile.lsy.base.net;

/**
 * 描述：JSON 接口请求的基类（见 BaseNetTask）
 */
public abstract class BaseNetRequest extends BaseNetTask {
}
