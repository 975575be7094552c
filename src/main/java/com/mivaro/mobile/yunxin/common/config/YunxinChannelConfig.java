package com.mivaro.mobile.yunxin.common.config;

public class YunxinChannelConfig {
}
