package com.mivaro.mobile.psc.myinfo.homepage.bean;

/**
 * One row of the my-info list: its view type (the adapter's item view type; 6 is a divider,
 * 7 and 8 spacers) and the id that a click reports.
 */
public class MyInfoItem {

    private int type;
    private int id;

    public int getType() {
        return type;
    }

    public MyInfoItem setType(int type) {
        this.type = type;
        return this;
    }

    public int getId() {
        return id;
    }

    public MyInfoItem setId(int id) {
        this.id = id;
        return this;
    }
}
