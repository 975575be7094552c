package com.mivaro.mobile.yunxin.common.database;

public class DataBaseManager {
}
