package com.mivaro.mobile.lsy.base.net;

/**
 * 描述：JSON 接口请求（即 BaseNetRequest）
 */
public abstract class BaseNetTask extends BaseNetRequest {
}
