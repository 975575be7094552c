package com.mivaro.mobile.user.homepage.bean;

import java.util.List;

/**
 * The steps row of the personal-info list (type 1): the step labels and the step reached.
 */
public class StepItem extends MyInfoItem {
    private List<String> labels;
    private int curPosition;

    public StepItem() {
        setType(1);
    }

    public List<String> getLabels() {
        return labels;
    }

    public StepItem setLabels(List<String> labels) {
        this.labels = labels;
        return this;
    }

    public int getCurPosition() {
        return curPosition;
    }

    public StepItem setCurPosition(int curPosition) {
        this.curPosition = curPosition;
        return this;
    }
}
