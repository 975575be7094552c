package com.mivaro.mobile.yunxin.common.bean;

public class YXBlockInfo {
}
