package com.mivaro.mobile.lsy.base.service.localtion.util;

/**
 * 描述：名称前缀比较（即 PrefixUtil）
 */
public class StringPrefixUtils extends PrefixUtil {
}
