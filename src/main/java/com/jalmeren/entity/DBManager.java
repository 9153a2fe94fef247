package com.jalmeren.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jalmeren.util.LogUtils;

import java.io.File;

/**
 * Opens the local area database for DBhelper. The file lives in the app's database folder and is
 * created on first use, together with the kk_city_test table DBhelper queries. The column order
 * matters: DBhelper reads the name by position (column 1) as UTF-8 bytes.
 */
public class DBManager {
    private static final String TAG = "DBManager";
    public static final String DB_NAME = "city.db";
    private static final String CREATE_CITY_TABLE = "create table if not exists kk_city_test ("
            + "city_id text, "
            + "city_name text, "
            + "city_parent text, "
            + "city_pid text)";

    private Context context;
    private SQLiteDatabase database;

    public DBManager(Context context) {
        this.context = context;
    }

    /**
     * Opens the database, creating the file and the table when they are missing. A database that
     * is still open is reused.
     */
    public void openDatabase() {
        if (database != null && database.isOpen()) {
            return;
        }
        File dbFile = context.getDatabasePath(DB_NAME);
        File dir = dbFile.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        database.execSQL(CREATE_CITY_TABLE);
        LogUtils.i(TAG, "open " + dbFile.getAbsolutePath());
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void closeDatabase() {
        if (database != null && database.isOpen()) {
            database.close();
        }
        database = null;
    }
}
