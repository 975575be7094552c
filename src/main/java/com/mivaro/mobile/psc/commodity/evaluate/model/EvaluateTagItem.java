package com.mivaro.mobile.psc.commodity.evaluate.model;

import java.io.Serializable;

/**
 * A label of an evaluation: its id and its name, as the evaluation's labelNames list gives them.
 */
public class EvaluateTagItem implements Serializable {
    public final int labelId;// 标签Id

    public final String labelName;// 标签名称

    public EvaluateTagItem(int labelId, String labelName) {
        this.labelId = labelId;
        this.labelName = labelName;
    }
}
