package com.mivaro.mobile.user.homepage.bean;

/**
 * One row of the personal-info list. Its type picks the row's layout in MyInfoAdapter (1 steps, 2 linear setting,
 * 3 validate error, 4 status, 5 grid setting, 6 divider, 7 wide divider, 8 header space, 9 title); its id says
 * which entry it is when clicked.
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
