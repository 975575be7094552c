package com.mivaro.mobile.lsy.base.bridge;

import com.mivaro.mobile.service.ServiceListener;

/**
 * 描述：挂在 BridgeHub 上的一个模块：收应用生命周期，并处理发给它的命令
 */
public interface ServiceModule extends ServiceListener {
}
