/*
 * Stores ContactModel objects in a SQLite table whose only column is the auto-incremented key
 * "_id". The greenDAO base class calls bindValues for writes, readKey and readEntity for reads,
 * and updateKeyAfterInsert to copy the new key back; DaoMaster calls createTable and dropTable.
 */
package com.obrinia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrinia.dao.entity.ContactModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONTACT_MODEL".
*/
public class ContactModelDao extends AbstractDao<ContactModel, Long> {

    public static final String TABLENAME = "CONTACT_MODEL";

    /**
     * Properties of entity ContactModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Index 0 is the column's place in the cursor (offset + 0) and, plus one, its statement
         * parameter.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public ContactModelDao(DaoConfig config) {
        super(config);
    }
    
    public ContactModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS "CONTACT_MODEL" (...), which skips a
        // table that is already there.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACT_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACT_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactModel entity) {
        // Bindings are cleared so an unset ID is NULL rather than left over from the last entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Without an ID, column 1 stays NULL and SQLite assigns the next key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactModel entity) {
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
    public ContactModel readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from the row; the three-argument readEntity below refills an
        // existing one instead.
        ContactModel entity = new ContactModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ContactModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ContactModel entity, long rowId) {
        // rowId is the key SQLite assigned; storing it keeps the object tied to its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ContactModel entity) {
        // A null entity gives a null key rather than an error.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ContactModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
