package com.mivaro.mobile.ebuy.member.login.common.model;

import com.j256.ormlite.table.DatabaseTable;

/**
 * 手机号登录历史: one row per name, with the local time of its last login ("yyyy-MM-dd HH:mm:ss").
 */
@DatabaseTable(tableName = "member_login_phone_history")
public class LoginPhoneHistory extends LoginRecord {
}
