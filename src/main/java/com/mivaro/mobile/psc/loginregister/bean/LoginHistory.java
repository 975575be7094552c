package com.mivaro.mobile.psc.loginregister.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One account that has logged in on this device and when it last did ("yyyy-MM-dd HH:mm:ss"); the
 * account name is the key, so a new login of the same account updates its row.
 */
@DatabaseTable(tableName = "table_login_history")
public class LoginHistory {

    @DatabaseField(columnName = "username", id = true)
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
