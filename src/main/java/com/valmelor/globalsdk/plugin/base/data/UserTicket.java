/*
 * Immutable record of one saved login token, with the fields of Account minus email and password.
 * It is filled directly or from the current cursor row over the columns named in
 * AccountContract.UserTicketEntry.
 */
package com.valmelor.globalsdk.plugin.base.data;

import android.database.Cursor;

/**
 * 本地保存的登录凭证
 */
public class UserTicket {
    private final String uid;
    private final String username;
    private final String token;
    private final long createTime;
    private final long updateTime;

    public UserTicket(String uid, String username, String token, long createTime, long updateTime) {
        this.uid = uid;
        this.username = username;
        this.token = token;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    /**
     * Reads the cursor's current row, so the caller positions the cursor first. A column missing
     * from the projection makes getColumnIndexOrThrow throw IllegalArgumentException instead of
     * yielding a default.
     */
    public static UserTicket of(Cursor c) {
        return new UserTicket(
                c.getString(c.getColumnIndexOrThrow(AccountContract.UserTicketEntry.COLUMN_UID)),
                c.getString(c.getColumnIndexOrThrow(AccountContract.UserTicketEntry.COLUMN_USERNAME)),
                c.getString(c.getColumnIndexOrThrow(AccountContract.UserTicketEntry.COLUMN_TOKEN)),
                c.getLong(c.getColumnIndexOrThrow(AccountContract.UserTicketEntry.COLUMN_CREATE_TIME)),
                c.getLong(c.getColumnIndexOrThrow(AccountContract.UserTicketEntry.COLUMN_UPDATE_TIME)));
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
