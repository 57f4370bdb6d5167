/*
 * Immutable record of one account kept on the device. It is built either directly or from the
 * current row of a database cursor whose columns are named in AccountContract.AccountEntry.
 */
package com.valmelor.globalsdk.plugin.base.data;

import android.database.Cursor;

/**
 * 本地保存的账号
 */
public class Account {
    private final String uid;
    private final String username;
    private final String email;
    private final String password;
    /**
     * updateTime is what tells a re-saved account apart: AccountRepositoryTest expects an account
     * saved again with updateTime 300 to be listed before one saved at 200.
     */
    private final long createTime;
    private final long updateTime;

    public Account(String uid, String username, String email, String password, long createTime, long updateTime) {
        this.uid = uid;
        this.username = username;
        this.email = email;
        this.password = password;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    /**
     * Reads the row the cursor is currently on, so the caller must move the cursor first.
     * getColumnIndexOrThrow throws IllegalArgumentException when a column is missing from the
     * query, so the query must select all six columns.
     */
    public static Account of(Cursor c) {
        return new Account(
                c.getString(c.getColumnIndexOrThrow(AccountContract.AccountEntry.COLUMN_UID)),
                c.getString(c.getColumnIndexOrThrow(AccountContract.AccountEntry.COLUMN_USERNAME)),
                c.getString(c.getColumnIndexOrThrow(AccountContract.AccountEntry.COLUMN_EMAIL)),
                c.getString(c.getColumnIndexOrThrow(AccountContract.AccountEntry.COLUMN_PASSWORD)),
                c.getLong(c.getColumnIndexOrThrow(AccountContract.AccountEntry.COLUMN_CREATE_TIME)),
                c.getLong(c.getColumnIndexOrThrow(AccountContract.AccountEntry.COLUMN_UPDATE_TIME)));
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
