/*
 * Supplies greenDAO's database opener for the app and replaces the default upgrade step with a
 * call into MigrationHelper.
 */
package com.obrinia.aitici.dao.helper;

import android.content.Context;

import com.obrinia.dao.DaoMaster;
import com.obrinia.dao.LocalRecordModelDao;
import com.obrinia.dao.LocalVideoModelDao;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.OpenHelper{

    public MyOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // On a version change, MigrationHelper receives callbacks that create and drop every
        // DaoMaster table, along with the two DAO classes whose tables it handles.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db,ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db,ifExists);
            }
        }, LocalVideoModelDao.class, LocalRecordModelDao.class);
    }
}
