package com.mivaro.mobile.yunxin.common.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * An SQLiteOpenHelper that also runs single statements with bound values on its writable database.
 */
public abstract class GenericSQLiteOpenHelper extends SQLiteOpenHelper {

    public GenericSQLiteOpenHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    /**
     * Runs one insert, update or delete statement; its ? marks take bindArgs in order.
     */
    public void execSQL(String sql, Object[] bindArgs) {
        getWritableDatabase().execSQL(sql, bindArgs == null ? new Object[0] : bindArgs);
    }
}
