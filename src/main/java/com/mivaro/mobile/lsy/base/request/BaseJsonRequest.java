package com.mivaro.mobile.lsy.base.request;

/**
 * 描述：JSON 接口请求（即 com.mivaro.mobile.lsy.base.net.BaseNetRequest）
 */
public abstract class BaseJsonRequest extends com.mivaro.mobile.lsy.base.net.BaseNetRequest {
}
