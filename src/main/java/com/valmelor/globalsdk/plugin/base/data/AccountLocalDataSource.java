/*
 * Stores accounts and user tickets in the AccountDatabase tables, running each database call on
 * ThreadExecutor's IO thread so callers do not block. Reads build their whole result first, post
 * it to the callback through runOnUiThread, and then close the cursor. Inserts act as upserts
 * keyed on uid: a private exists-check chooses between an update of a few columns and a full
 * insert, so the UNIQUE uid constraint never sees a repeat. Updates by uid that match no row
 * change nothing.
 */
package com.valmelor.globalsdk.plugin.base.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valmelor.globalsdk.util.ThreadExecutor;

import java.util.ArrayList;
import java.util.List;

public class AccountLocalDataSource implements AccountDataSource {
    private static final String TAG = "AccountLocalDataSource";

    /**
     * Shared helper. Each operation asks it for a readable or writable database on the worker
     * thread instead of holding one.
     */
    private final AccountDatabase mDatabase;

    public AccountLocalDataSource(AccountDatabase database) {
        this.mDatabase = database;
    }

    @Override
    public void getAccounts(final LoadCallback<List<Account>> callback) {
        // The query and the cursor walk run on the IO thread; only the callback moves to the UI
        // thread.
        ThreadExecutor.runOnIoThread(new Runnable() {
            @Override
            public void run() {
                final List<Account> accounts = new ArrayList<>();
                // Sorted newest first by update_time, so accounts updated at 200 and at 100 arrive
                // in that order.
                Cursor c = mDatabase.getReadableDatabase().rawQuery(
                        "select * from " + AccountContract.AccountEntry.TABLE_NAME + " order by " + AccountContract.AccountEntry.COLUMN_UPDATE_TIME + " DESC", null);
                // A null cursor is treated as no rows, so the callback still fires with an empty
                // list.
                if (c != null) {
                    while (c.moveToNext()) {
                        Account account = Account.of(c);
                        accounts.add(account);
                    }
                }
                // The list is complete before it is posted, so closing the cursor afterwards does
                // not change what the callback receives.
                ThreadExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSucceed(accounts);
                    }
                });
                if (c != null) {
                    c.close();
                }
            }
        });
    }

    @Override
    public void insetAccount(final Account account) {
        ThreadExecutor.runOnIoThread(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase database = mDatabase.getWritableDatabase();
                // Saving uid "a" twice inserts on the first call and updates on the second, which
                // leaves one row.
                if (isAccountExist(database, account.getUid())) {
                    updateAccount(database, account);
                } else {
                    database.insert(
                            AccountContract.AccountEntry.TABLE_NAME, null, newAccountContentValues(account));
                }
            }
        });
    }

    @Override
    public void updatePassword(final String uid, final String newPwd) {
        ThreadExecutor.runOnIoThread(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase database = mDatabase.getWritableDatabase();
                ContentValues values = new ContentValues();
                // update_time is not touched, so the account keeps its place in the getAccounts
                // ordering.
                values.put(AccountContract.AccountEntry.COLUMN_PASSWORD, newPwd);
                // uid is bound as a selection argument. If no row has this uid, the update affects
                // zero rows and no account is created.
                String where = AccountContract.AccountEntry.COLUMN_UID + "=?";
                String[] args = { uid };
                database.update(AccountContract.AccountEntry.TABLE_NAME, values, where, args);
            }
        });
    }

    @Override
    public void updateEmail(final String uid, final String newEmail) {
        ThreadExecutor.runOnIoThread(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase database = mDatabase.getWritableDatabase();
                ContentValues values = new ContentValues();
                // Same uid-keyed update as updatePassword, changing only email and leaving
                // update_time as it was.
                values.put(AccountContract.AccountEntry.COLUMN_EMAIL, newEmail);
                String where = AccountContract.AccountEntry.COLUMN_UID + "=?";
                String[] args = { uid };
                database.update(AccountContract.AccountEntry.TABLE_NAME, values, where, args);
            }
        });
    }

    /**
     * Rewrites password, email and update_time for the row with the account's uid. username and
     * create_time keep the values stored when the row was first inserted.
     */
    private void updateAccount(SQLiteDatabase database, Account account) {
        ContentValues values = new ContentValues();
        values.put(AccountContract.AccountEntry.COLUMN_PASSWORD, account.getPassword());
        values.put(AccountContract.AccountEntry.COLUMN_EMAIL, account.getEmail());
        values.put(AccountContract.AccountEntry.COLUMN_UPDATE_TIME, account.getUpdateTime());
        String where = AccountContract.AccountEntry.COLUMN_UID + "=?";
        String[] args = { account.getUid() };
        database.update(AccountContract.AccountEntry.TABLE_NAME, values, where, args);
    }

    private boolean isAccountExist(SQLiteDatabase database, String uid) {
        Cursor cursor = database.rawQuery(
                "select " + AccountContract.AccountEntry.COLUMN_UID + " from " + AccountContract.AccountEntry.TABLE_NAME + " where " + AccountContract.AccountEntry.COLUMN_UID + "=?",
                new String[] { uid });
        // Any returned row means the uid is present. A null cursor counts as absent, which sends
        // the caller down the insert path.
        boolean isExist = cursor != null && cursor.getCount() > 0;
        if (cursor != null) {
            cursor.close();
        }
        return isExist;
    }

    /**
     * Full row for a first insert, including create_time, which later updates never change.
     */
    private ContentValues newAccountContentValues(Account account) {
        ContentValues values = new ContentValues();
        values.put(AccountContract.AccountEntry.COLUMN_UID, account.getUid());
        values.put(AccountContract.AccountEntry.COLUMN_USERNAME, account.getUsername());
        values.put(AccountContract.AccountEntry.COLUMN_PASSWORD, account.getPassword());
        values.put(AccountContract.AccountEntry.COLUMN_EMAIL, account.getEmail());
        values.put(AccountContract.AccountEntry.COLUMN_CREATE_TIME, account.getCreateTime());
        values.put(AccountContract.AccountEntry.COLUMN_UPDATE_TIME, account.getUpdateTime());
        return values;
    }

    @Override
    public void getLastUserTicket(final LoadCallback<UserTicket> callback) {
        ThreadExecutor.runOnIoThread(new Runnable() {
            @Override
            public void run() {
                // "limit 0,1" skips zero rows and returns one, the ticket with the highest
                // update_time.
                Cursor c = mDatabase.getReadableDatabase().rawQuery(
                        "select * from " + AccountContract.UserTicketEntry.TABLE_NAME + " order by " + AccountContract.UserTicketEntry.COLUMN_UPDATE_TIME + " desc limit 0,1", null);
                // An empty table or a null cursor still completes the callback, with null as the
                // data.
                if (c != null && c.moveToNext()) {
                    final UserTicket userTicket = UserTicket.of(c);
                    ThreadExecutor.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSucceed(userTicket);
                        }
                    });
                } else {
                    ThreadExecutor.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSucceed(null);
                        }
                    });
                }
                if (c != null) {
                    c.close();
                }
            }
        });
    }

    @Override
    public void insertUserTicket(final UserTicket userTicket) {
        ThreadExecutor.runOnIoThread(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase database = mDatabase.getWritableDatabase();
                // Same uid upsert as insetAccount, applied to user_tickets.
                if (isUserTicketExist(database, userTicket.getUid())) {
                    updateUserTicket(database, userTicket);
                } else {
                    database.insert(
                            AccountContract.UserTicketEntry.TABLE_NAME, null, newUserTicketContentValues(userTicket));
                }
            }
        });
    }

    /**
     * Replaces only token and update_time. username and create_time stay as first inserted.
     */
    private void updateUserTicket(SQLiteDatabase database, UserTicket ticket) {
        ContentValues values = new ContentValues();
        values.put(AccountContract.UserTicketEntry.COLUMN_TOKEN, ticket.getToken());
        values.put(AccountContract.UserTicketEntry.COLUMN_UPDATE_TIME, ticket.getUpdateTime());
        String where = AccountContract.UserTicketEntry.COLUMN_UID + "=?";
        String[] args = { ticket.getUid() };
        database.update(AccountContract.UserTicketEntry.TABLE_NAME, values, where, args);
    }

    private boolean isUserTicketExist(SQLiteDatabase database, String uid) {
        Cursor cursor = database.rawQuery(
                "select " + AccountContract.UserTicketEntry.COLUMN_UID + " from " + AccountContract.UserTicketEntry.TABLE_NAME + " where " + AccountContract.UserTicketEntry.COLUMN_UID + "=?",
                new String[] { uid });
        // Same presence rule as isAccountExist.
        boolean isExist = cursor != null && cursor.getCount() > 0;
        if (cursor != null) {
            cursor.close();
        }
        return isExist;
    }

    private ContentValues newUserTicketContentValues(UserTicket ticket) {
        ContentValues values = new ContentValues();
        values.put(AccountContract.UserTicketEntry.COLUMN_UID, ticket.getUid());
        values.put(AccountContract.UserTicketEntry.COLUMN_TOKEN, ticket.getToken());
        values.put(AccountContract.UserTicketEntry.COLUMN_USERNAME, ticket.getUsername());
        values.put(AccountContract.UserTicketEntry.COLUMN_CREATE_TIME, ticket.getCreateTime());
        values.put(AccountContract.UserTicketEntry.COLUMN_UPDATE_TIME, ticket.getUpdateTime());
        return values;
    }

    @Override
    public void cleanUserTickets() {
        ThreadExecutor.runOnIoThread(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase database = mDatabase.getWritableDatabase();
                // A null where clause deletes every ticket row and leaves accounts untouched.
                database.delete(AccountContract.UserTicketEntry.TABLE_NAME, null, null);
            }
        });
    }

    @Override
    public void close() {
        // Closes the shared AccountDatabase helper, the same instance that any other caller of
        // AccountDatabase.getInstance uses.
        mDatabase.close();
    }
}
