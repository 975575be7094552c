package com.mivaro.mobile.yunxin.ui.view.message.robot.firstask;

/**
 * The four question tabs of the robot's first message.
 */
public class RobotFirstAskQuestionEntity {
    private String oneTab;
    private String twoTab;
    private String threeTab;
    private String fourTab;

    public String getOneTab() {
        return oneTab;
    }

    public void setOneTab(String oneTab) {
        this.oneTab = oneTab;
    }

    public String getTwoTab() {
        return twoTab;
    }

    public void setTwoTab(String twoTab) {
        this.twoTab = twoTab;
    }

    public String getThreeTab() {
        return threeTab;
    }

    public void setThreeTab(String threeTab) {
        this.threeTab = threeTab;
    }

    public String getFourTab() {
        return fourTab;
    }

    public void setFourTab(String fourTab) {
        this.fourTab = fourTab;
    }
}
