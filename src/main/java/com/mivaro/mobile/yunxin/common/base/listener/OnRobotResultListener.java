package com.mivaro.mobile.yunxin.common.base.listener;

import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotServiceMsgTemplate;

/**
 * Receives the robot's answer to a command.
 */
public interface OnRobotResultListener {
    void onResult(RobotServiceMsgTemplate template, boolean success, MsgEntity msgEntity);
}
