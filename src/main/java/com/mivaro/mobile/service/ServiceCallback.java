package com.mivaro.mobile.service;

/**
 * host 调用模块服务时传给模块的回调接口
 */
public interface ServiceCallback {

}
