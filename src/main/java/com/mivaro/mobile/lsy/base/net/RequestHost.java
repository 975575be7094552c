package com.mivaro.mobile.lsy.base.net;

/**
 * 描述：替页面发请求的宿主（即 com.mivaro.mobile.lsy.base.request.RequestHost）
 */
public class RequestHost extends com.mivaro.mobile.lsy.base.request.RequestHost {
}
