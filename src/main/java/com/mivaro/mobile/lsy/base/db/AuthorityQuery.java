/*
 * Answers one permission question against the t_authority table at a path given by the caller. A
 * row must match the feature name and have at least one of the given role columns equal to 1. The
 * database is opened and closed on every call, and any exception yields 0.
 */
package com.mivaro.mobile.lsy.base.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * 权限数据库查询，数据库路径由外部传入。
 *
 */
public class AuthorityQuery {
    private String dbPath;

    public AuthorityQuery(String dbPath) {
        this.dbPath = dbPath;
    }

    /**
     * 查询权限信息，有权限返回1，没有权限信息返回0；
     *
     * @param emFunctionType 功能类型
     * @param roles          角色列名
     * @return 1有权限，0无权限
     */
    public int queryAuthority(String emFunctionType, String[] roles) {
        int result = 0;
        SQLiteDatabase database = null;
        Cursor cursor = null;
        StringBuffer cols = new StringBuffer(" function_type = ? ");
        // An empty role list returns 0 before the database is opened.
        if (roles.length == 0) {
            return result;
        }
        appendRoleConditions(cols, roles);
        SuningLog.i(AuthorityQuery.class.getSimpleName(), cols.toString());

        try {
            database = SQLiteDatabase.openOrCreateDatabase(dbPath, null);

            // Only the feature name is a bound argument; role names are spliced into the clause,
            // so they must be real column names.
            cursor = database.query("t_authority", null, cols.toString(), new String[]{emFunctionType},
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                result = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        return result;
    }

    /**
     * 拼接查询条件
     *
     * @param sb    查询条件
     * @param roles 角色列名
     */
    private void appendRoleConditions(StringBuffer sb, String[] roles) {
        sb.append(" and ( ");
        for (int i = 0; i < roles.length; i++) {
            // For ["manager","buyer"] the clause becomes " function_type = ?  and ( manager=1 or
            // buyer=1 )".
            if (roles.length - 1 == i) {
                sb.append(roles[i] + "=1 )");
            } else {
                sb.append(roles[i] + "=1 or ");
            }
        }
    }

}
