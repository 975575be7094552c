/*
 * Serializable value for one courier label: its name, its use count kept as text, a numeric id and
 * a score type, all set by the constructor and publicly writable.
 */
package com.mivaro.mobile.bean.community;

import java.io.Serializable;

/**
 * A label customers gave a courier, and how often.
 */
public class CourierLabel implements Serializable {

    public String labelName;
    public String useCount;
    public int labelId;
    public String labelScoreType;

    public CourierLabel(String labelName, String useCount, int labelId, String labelScoreType) {
        this.labelName = labelName;
        this.useCount = useCount;
        this.labelId = labelId;
        this.labelScoreType = labelScoreType;
    }
}
