package com.mivaro.mobile.yunxin.common.bean.robot;

public class RobotMsgTemplate {
}
