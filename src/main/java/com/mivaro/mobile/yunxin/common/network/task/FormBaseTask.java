package com.mivaro.mobile.yunxin.common.network.task;

public class FormBaseTask {
}
