package com.mivaro.mobile.lsy.base.service.setting;

/**
 * 描述：设置与开关服务（即 SettingService）
 */
public class SettingInfoService extends SettingService {
}
