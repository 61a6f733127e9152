/*
 * Shares one SQLiteDatabase among callers through a process-wide singleton and a use count: each
 * get raises the count, each closeDatabase lowers it, and the database is closed once the count
 * reaches zero. Each get must therefore be paired with one close.
 */
package com.pribero.tiyushe.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库连接计数：多处同时使用时共用一个连接，最后一个使用者关闭时才真正关闭数据库。
 */
public class DBManager {

    private static DBManager instance;
    private final SQLiteOpenHelper helper;
    private SQLiteDatabase database;
    private int openCounter;

    private DBManager(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * Only the first helper passed is kept, and later arguments are ignored.
     */
    public static synchronized DBManager getInstance(SQLiteOpenHelper helper) {
        if (instance == null) {
            instance = new DBManager(helper);
        }
        return instance;
    }

    public synchronized SQLiteDatabase getReadableDatabase() {
        openCounter++;
        // The readable and writable getters share one field, so whichever opened first is returned
        // while it stays open.
        if (database == null || !database.isOpen()) {
            database = helper.getReadableDatabase();
        }
        return database;
    }

    public synchronized SQLiteDatabase getWritableDatabase() {
        openCounter++;
        if (database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    public synchronized void closeDatabase() {
        // Extra close calls never push the count below zero.
        if (openCounter > 0) {
            openCounter--;
        }
        if (openCounter == 0 && database != null && database.isOpen()) {
            database.close();
            database = null;
        }
    }
}
