package com.mivaro.mobile.yunxin.common.network.logical;

public class StartUpProcessor {
}
