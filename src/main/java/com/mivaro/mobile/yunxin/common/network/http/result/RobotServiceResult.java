package com.mivaro.mobile.yunxin.common.network.http.result;

import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotServiceMsgTemplate;

/**
 * The answer of a robot command: the robot's message.
 */
public class RobotServiceResult extends BasicNetResult {
    private RobotServiceMsgTemplate robotServiceMsg;

    public RobotServiceResult(boolean isSuccess) {
        super(isSuccess);
    }

    public RobotServiceMsgTemplate getRobotServiceMsg() {
        return robotServiceMsg;
    }

    public void setRobotServiceMsg(RobotServiceMsgTemplate robotServiceMsg) {
        this.robotServiceMsg = robotServiceMsg;
    }
}
