/*
 * Maps ApplyMessageModel objects to a one-column SQLite table keyed by an auto-incremented "_id".
 * greenDAO's base class drives it: bindValues fills insert and update statements, readKey and
 * readEntity turn cursor rows back into objects, and updateKeyAfterInsert stores the new row ID.
 */
package com.obrinia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrinia.dao.entity.ApplyMessageModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "APPLY_MESSAGE_MODEL".
*/
public class ApplyMessageModelDao extends AbstractDao<ApplyMessageModel, Long> {

    public static final String TABLENAME = "APPLY_MESSAGE_MODEL";

    /**
     * Properties of entity ApplyMessageModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 matches cursor column offset + 0 and statement parameter 1, since SQL
         * parameters count from 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public ApplyMessageModelDao(DaoConfig config) {
        super(config);
    }
    
    public ApplyMessageModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists false, creating over an existing table fails instead of being skipped.
        db.execSQL("CREATE TABLE " + constraint + "\"APPLY_MESSAGE_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APPLY_MESSAGE_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ApplyMessageModel entity) {
        // Cleared first so a reused statement does not keep the previous entity's ID.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null ID leaves parameter 1 as NULL, so SQLite picks a new rowid for the AUTOINCREMENT
        // key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ApplyMessageModel entity) {
        // Same binding for Android's SQLiteStatement; the two overloads must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin, so a joined cursor can hold them after
        // other columns; SQL NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ApplyMessageModel readEntity(Cursor cursor, int offset) {
        ApplyMessageModel entity = new ApplyMessageModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ApplyMessageModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ApplyMessageModel entity, long rowId) {
        // Puts the rowid SQLite gave the insert, e.g. 7, onto the entity so later updates and
        // deletes find that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ApplyMessageModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ApplyMessageModel entity) {
        // Reads the entity with no null check, unlike getKey, so it needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
