package com.mivaro.mobile.lsy.cmmdty.detail.bean;

/**
 * One row of the commodity detail list: its view type, the group (tab) it belongs to, and the id
 * of the child view that binds it.
 */
public class CmmdtyDetailChildModule {
    private int type;
    private int groupId;
    private int id;

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    public int getGroupId() { return groupId; }

    public void setGroupId(int groupId) { this.groupId = groupId; }

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }
}
