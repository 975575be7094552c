package com.mivaro.mobile.yunxin.groupchat.groupmanager;

public interface IPitureResultContract {
}
