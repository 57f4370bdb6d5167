/*
 * Declares storage operations for saved accounts and user tickets. The two read methods hand their
 * results to a LoadCallback instead of returning them, and the write methods return nothing.
 */
package com.valmelor.globalsdk.plugin.base.data;

import java.util.List;

/**
 * 账号数据仓库
 *
 */
public interface AccountDataSource {

    void getAccounts(final LoadCallback<List<Account>> callback);

    void insetAccount(final Account account);

    void updatePassword(final String uid, final String newPwd);

    void updateEmail(final String uid, final String newEmail);

    void getLastUserTicket(final LoadCallback<UserTicket> callback);

    void insertUserTicket(final UserTicket userTicket);

    void cleanUserTickets();

    void close();
}
