/*
 * Holds one row of up to four question tabs taken from a robot message template; each slot is read
 * and written on its own.
 */
package com.mivaro.mobile.yunxin.ui.view.message.robot.firstask;

import com.mivaro.mobile.yunxin.common.bean.robot.RobotMsgTemplate;

/**
 * One row of the robot's first question list: up to four question tabs.
 */
public class RobotFirstAskQuestionEntity {
    /**
     * No slot is required: the getter of any tab never set returns null, and nothing here checks
     * the order of the tabs or repeats among them.
     */
    private RobotMsgTemplate.TabObj oneTab;
    private RobotMsgTemplate.TabObj twoTab;
    private RobotMsgTemplate.TabObj threeTab;
    private RobotMsgTemplate.TabObj fourTab;

    public RobotMsgTemplate.TabObj getOneTab() {
        return oneTab;
    }

    public void setOneTab(RobotMsgTemplate.TabObj oneTab) {
        this.oneTab = oneTab;
    }

    public RobotMsgTemplate.TabObj getTwoTab() {
        return twoTab;
    }

    public void setTwoTab(RobotMsgTemplate.TabObj twoTab) {
        this.twoTab = twoTab;
    }

    public RobotMsgTemplate.TabObj getThreeTab() {
        return threeTab;
    }

    public void setThreeTab(RobotMsgTemplate.TabObj threeTab) {
        this.threeTab = threeTab;
    }

    public RobotMsgTemplate.TabObj getFourTab() {
        return fourTab;
    }

    public void setFourTab(RobotMsgTemplate.TabObj fourTab) {
        this.fourTab = fourTab;
    }
}
