/*
 * Maps MessageViewModel objects onto MESSAGE_VIEW_MODEL, a table holding only an auto-incremented
 * "_id". The greenDAO base fills statements with bindValues, rebuilds objects with readKey and
 * readEntity, and writes the new key back through updateKeyAfterInsert; DaoMaster creates and
 * drops the table along with the others.
 */
package com.obrinia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrinia.dao.entity.MessageViewModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_VIEW_MODEL".
*/
public class MessageViewModelDao extends AbstractDao<MessageViewModel, Long> {

    public static final String TABLENAME = "MESSAGE_VIEW_MODEL";

    /**
     * Properties of entity MessageViewModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 ties the property to cursor column offset + 0 and bind parameter 1; "_id" is
         * its column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public MessageViewModelDao(DaoConfig config) {
        super(config);
    }
    
    public MessageViewModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // E.g. ifNotExists true runs CREATE TABLE IF NOT EXISTS "MESSAGE_VIEW_MODEL" ("_id"
        // INTEGER PRIMARY KEY AUTOINCREMENT ).
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_VIEW_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_VIEW_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageViewModel entity) {
        // Clearing first keeps an old ID from carrying over to this entity when its ID is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null ID binds nothing, so the key is NULL and SQLite numbers the row itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageViewModel entity) {
        // Same steps for Android's SQLiteStatement; the two overloads must bind alike.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MessageViewModel readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row at offset, with SQL NULL giving a null ID.
        MessageViewModel entity = new MessageViewModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MessageViewModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MessageViewModel entity, long rowId) {
        // Copies the rowid of the insert, e.g. 3, into the entity so it now refers to its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MessageViewModel entity) {
        if(entity != null) {
            // Null in gives null out rather than an exception.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageViewModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base DAO change entities in place, as updateKeyAfterInsert does.
        return true;
    }
    
}
