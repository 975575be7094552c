package com.mivaro.mobile.paysdk.kernel.password.model;

/**
 * One permission setting of the pay switches' answer (PaySwitchBean.configInfo), as fastjson
 * reads it; the kernel keeps the list in SecurityConfig.
 */
public class PermissionConfigInfo {
}
