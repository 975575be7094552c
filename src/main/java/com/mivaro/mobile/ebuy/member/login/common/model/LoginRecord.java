package com.mivaro.mobile.ebuy.member.login.common.model;

import com.j256.ormlite.field.DatabaseField;

/**
 * A login history row: one row per name, with the local time of its last login ("yyyy-MM-dd HH:mm:ss").
 */
public abstract class LoginRecord {

    @DatabaseField(id = true, columnName = "username")
    private String username;

    @DatabaseField(columnName = "date")
    private String date;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
