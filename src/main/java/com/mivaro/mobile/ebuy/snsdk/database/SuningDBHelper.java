package com.mivaro.mobile.ebuy.snsdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's one SQLite database, shared by the modules. Each module adds a callback that creates
 * (and upgrades) its tables; a callback added after the database exists runs its onCreate at once,
 * so its tables are made whenever it joins.
 */
public class SuningDBHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "suning_ebuy.db";

    private static SuningDBHelper sInstance;

    private final List<DbHelperCallback> mCallbacks = new ArrayList<DbHelperCallback>();

    private SuningDBHelper(Context context, int databaseVersion) {
        super(context, DATABASE_NAME, null, databaseVersion);
    }

    public static synchronized SuningDBHelper getInstance(Context context, int databaseVersion) {
        if (sInstance == null) {
            sInstance = new SuningDBHelper(context.getApplicationContext(), databaseVersion);
        }
        return sInstance;
    }

    public synchronized void addDbHelperCallback(DbHelperCallback callback) {
        if (callback == null || mCallbacks.contains(callback)) {
            return;
        }
        SQLiteDatabase database = getWritableDatabase();
        mCallbacks.add(callback);
        callback.onCreate(database, getConnectionSource());
    }

    @Override
    public synchronized void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        for (DbHelperCallback callback : new ArrayList<DbHelperCallback>(mCallbacks)) {
            callback.onCreate(database, connectionSource);
        }
    }

    @Override
    public synchronized void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion,
                                       int newVersion) {
        for (DbHelperCallback callback : new ArrayList<DbHelperCallback>(mCallbacks)) {
            callback.onUpgrade(database, connectionSource, oldVersion, newVersion);
        }
    }
}
