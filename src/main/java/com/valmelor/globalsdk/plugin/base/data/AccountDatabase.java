/*
 * Opens the single SQLite file behind both the accounts and user_tickets tables, through one
 * lazily created helper shared across the process. The tables are created on first open. uid is
 * UNIQUE in both tables, which is why callers check for an existing row before they insert.
 */
package com.valmelor.globalsdk.plugin.base.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valmelor.globalsdk.plugin.base.PluginHostCompat;

public final class AccountDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "xk_account";
    private static final int DATABASE_VERSION = 1;

    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built helper to
     * other threads.
     */
    private static volatile AccountDatabase sInstance;

    public static AccountDatabase getInstance() {
        if (sInstance == null) {
            synchronized (AccountDatabase.class) {
                if (sInstance == null) {
                    sInstance = new AccountDatabase(PluginHostCompat.getContext());
                }
            }
        }
        return sInstance;
    }

    private AccountDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the database file does not exist yet. IF NOT EXISTS keeps either statement
     * harmless if its table is already there.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_ACCOUNT_ENTRY);
        db.execSQL(SQL_CREATE_TICKET_ENTRY);
    }

    /**
     * With DATABASE_VERSION at 1 this is not reached. Raising the version calls it, and as written
     * it changes no table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static final String SQL_CREATE_ACCOUNT_ENTRY = "CREATE TABLE IF NOT EXISTS accounts (" +
            "_id INTEGER PRIMARY KEY," +
            "uid TEXT UNIQUE," +
            "username TEXT," +
            "email TEXT," +
            "password TEXT," +
            "create_time INTEGER," +
            "update_time INTEGER)";

    private static final String SQL_CREATE_TICKET_ENTRY = "CREATE TABLE IF NOT EXISTS user_tickets (" +
            "_id INTEGER PRIMARY KEY," +
            "uid TEXT UNIQUE," +
            "token TEXT," +
            "username TEXT," +
            "create_time INTEGER," +
            "update_time INTEGER)";
}
