package com.mivaro.mobile.yunxin.common.service.biz.impl;

public class BaseMessageBusiness {
}
