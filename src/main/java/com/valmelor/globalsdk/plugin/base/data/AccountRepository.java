/*
 * Gives the rest of the SDK one process-wide entry point to account and ticket storage. Each
 * method forwards unchanged to an AccountLocalDataSource built over the AccountDatabase singleton,
 * so threading, callbacks and upsert rules all come from that class.
 */
package com.valmelor.globalsdk.plugin.base.data;

import java.util.List;

public final class AccountRepository implements AccountDataSource {

    /**
     * Set at construction; no other data source is swapped in later.
     */
    private final AccountDataSource mDataSource;

    private static volatile AccountRepository sInstance = null;

    /**
     * Double-checked locking on the volatile field means concurrent first calls build only one
     * repository.
     */
    public static AccountRepository getInstance() {
        if (sInstance == null) {
            synchronized (AccountRepository.class) {
                if (sInstance == null) {
                    sInstance = new AccountRepository();
                }
            }
        }
        return sInstance;
    }

    private AccountRepository() {

        mDataSource = new AccountLocalDataSource(AccountDatabase.getInstance());

    }

    @Override
    public void getAccounts(LoadCallback<List<Account>> callback) {
        mDataSource.getAccounts(callback);
    }

    @Override
    public void insetAccount(Account account) {
        mDataSource.insetAccount(account);
    }

    @Override
    public void updatePassword(String uid, String newPwd) {
        mDataSource.updatePassword(uid, newPwd);
    }

    @Override
    public void updateEmail(String uid, String newEmail) {
        mDataSource.updateEmail(uid, newEmail);
    }

    @Override
    public void getLastUserTicket(LoadCallback<UserTicket> callback) {
        mDataSource.getLastUserTicket(callback);
    }

    @Override
    public void insertUserTicket(UserTicket userTicket) {
        mDataSource.insertUserTicket(userTicket);
    }

    @Override
    public void cleanUserTickets() {
        mDataSource.cleanUserTickets();
    }

    /**
     * Closing here closes the shared database helper for every user, but the singleton remains and
     * keeps forwarding calls.
     */
    @Override
    public void close() {
        mDataSource.close();
    }
}
