package com.mivaro.mobile.lsy.sales.common.view.pickerview.model;

import java.io.Serializable;

/**
 * One row of an options picker: the text it shows and whether it is chosen.
 */
public abstract class AbsOption implements Serializable {

    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** The text of the option's row. */
    public abstract String getOptionName();
}
