package com.obrinia.aitici.dao.helper;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Schema upgrade that keeps data: the rows of the given DAOs' tables are copied aside, all tables
 * are dropped and created again through the listener, and the columns that the old and the new
 * table share are copied back. A new NOT NULL column of a primitive type gets 0; columns that
 * are gone are dropped. Tables of DAOs that are not given come back empty.
 */
public final class MigrationHelper {

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> kept = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            if (tableExists(db, config.tablename)) {
                String temp = quote(config.tablename + "_TEMP");
                db.execSQL("DROP TABLE IF EXISTS " + temp);
                db.execSQL("CREATE TEMPORARY TABLE " + temp + " AS SELECT * FROM " + quote(config.tablename));
                kept.add(config);
            }
        }
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (DaoConfig config : kept) {
            String temp = quote(config.tablename + "_TEMP");
            List<String> oldColumns = columns(db, temp);
            List<String> into = new ArrayList<>();
            List<String> from = new ArrayList<>();
            for (Property property : config.properties) {
                if (oldColumns.contains(property.columnName)) {
                    into.add(quote(property.columnName));
                    from.add(quote(property.columnName));
                } else if (property.type.isPrimitive()) {
                    into.add(quote(property.columnName));
                    from.add("0");
                }
            }
            db.execSQL("INSERT INTO " + quote(config.tablename) + " (" + TextUtils.join(",", into)
                    + ") SELECT " + TextUtils.join(",", from) + " FROM " + temp);
            db.execSQL("DROP TABLE " + temp);
        }
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    private static List<String> columns(Database db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null)) {
            return Arrays.asList(cursor.getColumnNames());
        }
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }
}
