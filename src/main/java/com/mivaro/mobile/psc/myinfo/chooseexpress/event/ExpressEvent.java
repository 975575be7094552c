package com.mivaro.mobile.psc.myinfo.chooseexpress.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Posted by the express search screen with the chosen company's name and code; the choose
 * screen hands them back as its result.
 */
public class ExpressEvent extends SuningEvent {

    /** The user picked a company from the search results. */
    public static final int GET_SEARCH_RESULT_CHOOSE = 1;

    private int type;
    private String name;
    private String code;

    public ExpressEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
