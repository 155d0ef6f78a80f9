/*
 * Ties the table DAOs into one schema at version 1. The constructor registers each DAO class so
 * newSession can hand their configs to a DaoSession; createAllTables and dropAllTables call each
 * DAO's createTable or dropTable in the same order, and OpenHelper runs createAllTables when the
 * database is first created.
 */
package com.obrinia.dao;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the base master and to the open helper; raising it makes the helper treat
     * existing databases as needing an upgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // One line per DAO; a new DAO needs a line here, in dropAllTables and in the constructor.
        ApplyMessageModelDao.createTable(db, ifNotExists);
        ContactModelDao.createTable(db, ifNotExists);
        GroupModelDao.createTable(db, ifNotExists);
        LocalRecordModelDao.createTable(db, ifNotExists);
        LocalVideoModelDao.createTable(db, ifNotExists);
        MemberModelDao.createTable(db, ifNotExists);
        MessageModelDao.createTable(db, ifNotExists);
        MessageViewModelDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ApplyMessageModelDao.dropTable(db, ifExists);
        ContactModelDao.dropTable(db, ifExists);
        GroupModelDao.dropTable(db, ifExists);
        LocalRecordModelDao.dropTable(db, ifExists);
        LocalVideoModelDao.dropTable(db, ifExists);
        MemberModelDao.dropTable(db, ifExists);
        MessageModelDao.dropTable(db, ifExists);
        MessageViewModelDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap, which newSession reads, so it must happen before any
        // session is made.
        registerDaoClass(ApplyMessageModelDao.class);
        registerDaoClass(ContactModelDao.class);
        registerDaoClass(GroupModelDao.class);
        registerDaoClass(LocalRecordModelDao.class);
        registerDaoClass(LocalVideoModelDao.class);
        registerDaoClass(MemberModelDao.class);
        registerDaoClass(MessageModelDao.class);
        registerDaoClass(MessageViewModelDao.class);
    }

    public DaoSession newSession() {
        // Session scope: within one session, loading the same row twice gives the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}; a subclass
     * decides what an upgrade does.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // SCHEMA_VERSION is the version the helper compares with the one stored in the
            // database file.
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false here because onCreate runs only when the database is first created, with no
            // tables yet.
            createAllTables(db, false);
        }
    }
}
