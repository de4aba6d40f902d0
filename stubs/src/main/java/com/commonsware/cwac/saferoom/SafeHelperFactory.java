/*
 * Stand-in for CWAC-SafeRoom (SQLCipher for Room; not served, and SQLCipher needs native
 * libraries): hands every open-helper request on to androidx.sqlite's
 * FrameworkSQLiteOpenHelperFactory, so the database is plain, unencrypted SQLite. The passphrase
 * and the post-key SQL (a SQLCipher pragma) have no meaning there and are not used.
 */
package com.commonsware.cwac.saferoom;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SafeHelperFactory implements SupportSQLiteOpenHelper.Factory {

    private final SupportSQLiteOpenHelper.Factory delegate = new FrameworkSQLiteOpenHelperFactory();

    public SafeHelperFactory(char[] passphrase, String postKeySql) {
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return delegate.create(configuration);
    }
}
