/*
 * Holds the table and column name constants for the two local tables, one for saved accounts and
 * one for user tickets. These constants must match the column names written literally in the
 * CREATE TABLE statements of AccountDatabase, because those statements do not use them.
 */
package com.valmelor.globalsdk.plugin.base.data;

import android.provider.BaseColumns;

public final class AccountContract {
    private AccountContract() { }

    /**
     * Inherits _ID from BaseColumns, which matches the _id integer primary key column.
     */
    public static class AccountEntry implements BaseColumns {
        public static final String TABLE_NAME = "accounts";

        public static final String COLUMN_UID = "uid";
        public static final String COLUMN_USERNAME = "username";
        public static final String COLUMN_EMAIL = "email";
        public static final String COLUMN_PASSWORD = "password";
        public static final String COLUMN_CREATE_TIME = "create_time";
        public static final String COLUMN_UPDATE_TIME = "update_time";
    }

    public static class UserTicketEntry implements BaseColumns {
        public static final String TABLE_NAME = "user_tickets";

        public static final String COLUMN_UID = "uid";
        public static final String COLUMN_USERNAME = "username";
        public static final String COLUMN_TOKEN = "token";
        public static final String COLUMN_CREATE_TIME = "create_time";
        public static final String COLUMN_UPDATE_TIME = "update_time";
    }
}
