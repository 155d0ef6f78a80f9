/*
 * Persists GroupModel objects in the GROUP_MODEL table, whose one column is the auto-incremented
 * "_id". Writes go through bindValues, reads through readKey and the two readEntity forms, and
 * after an insert updateKeyAfterInsert puts the new key on the object; DaoMaster creates and drops
 * the table with the rest of the schema.
 */
package com.obrinia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrinia.dao.entity.GroupModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GROUP_MODEL".
*/
public class GroupModelDao extends AbstractDao<GroupModel, Long> {

    public static final String TABLENAME = "GROUP_MODEL";

    /**
     * Properties of entity GroupModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 lines up with cursor column offset + 0 and bind index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public GroupModelDao(DaoConfig config) {
        super(config);
    }
    
    public GroupModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Only the IF NOT EXISTS clause changes; e.g. false gives CREATE TABLE "GROUP_MODEL"
        // (...), which fails if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupModel entity) {
        // Clearing matters because a null ID binds nothing, and an old binding would otherwise
        // stay.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // No ID means NULL in the key column, and SQLite then picks the next rowid.
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupModel entity) {
        // Mirror of the overload above for Android's SQLiteStatement; a change to one belongs in
        // both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Columns are read from offset on, so the entity may start anywhere in a wider cursor;
        // NULL maps to a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GroupModel readEntity(Cursor cursor, int offset) {
        GroupModel entity = new GroupModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GroupModel entity, int offset) {
        // Overwrites the given entity's ID from the row instead of building a new entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GroupModel entity, long rowId) {
        // E.g. an insert given rowId 12 leaves the entity's ID at 12 and returns 12.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GroupModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True marks entities as changeable in place, which updateKeyAfterInsert relies on.
        return true;
    }
    
}
