package com.mivaro.mobile.yunxin.common.network.http.result;

import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.yunxin.common.bean.ChatLabelEntity;
import com.mivaro.mobile.yunxin.common.bean.robot.RobotServiceMsgTemplate;
import java.util.List;

/**
 * The answer of the robot's first load: its greeting and the chat labels.
 */
public class RobotFirstLoadResult extends BasicNetResult {
    private RobotServiceMsgTemplate robotServiceMsg;
    private List<ChatLabelEntity> labelEntityList;

    public RobotFirstLoadResult(boolean isSuccess) {
        super(isSuccess);
    }

    public RobotServiceMsgTemplate getRobotServiceMsg() {
        return robotServiceMsg;
    }

    public void setRobotServiceMsg(RobotServiceMsgTemplate robotServiceMsg) {
        this.robotServiceMsg = robotServiceMsg;
    }

    public List<ChatLabelEntity> getLabelEntityList() {
        return labelEntityList;
    }

    public void setLabelEntityList(List<ChatLabelEntity> labelEntityList) {
        this.labelEntityList = labelEntityList;
    }
}
