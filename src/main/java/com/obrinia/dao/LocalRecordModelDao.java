/*
 * Maps LocalRecordModel objects to rows of the LOCAL_RECORD_MODEL table for greenDAO. Properties
 * gives each column an ordinal, a Java type and a column name, and createTable lays out the same
 * 23 columns in the same order. Both bindValues overloads and both readEntity methods depend on
 * that order: statement slots run from 1 to 23, and cursor columns sit at offset plus 0 to 22. The
 * key is the nullable _id, which is filled in from the SQLite row id after an insert. Primitive
 * fields are stored NOT NULL, while String fields may be null and are stored as SQL NULL.
 */
package com.obrinia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrinia.dao.entity.LocalRecordModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LOCAL_RECORD_MODEL".
*/
public class LocalRecordModelDao extends AbstractDao<LocalRecordModel, Long> {

    /**
     * Matches the quoted name used by createTable and dropTable.
     */
    public static final String TABLENAME = "LOCAL_RECORD_MODEL";

    /**
     * Properties of entity LocalRecordModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only ordinal 0 is flagged as the primary key, and it maps to column _id. Each ordinal
         * equals the cursor offset used in readEntity and is one less than the bind slot. For
         * example, Status has ordinal 14, is read at offset + 14 and is bound at slot 15.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TaibenId = new Property(1, long.class, "taibenId", false, "TAIBEN_ID");
        public final static Property FolderId = new Property(2, long.class, "folderId", false, "FOLDER_ID");
        public final static Property BindId = new Property(3, long.class, "bindId", false, "BIND_ID");
        public final static Property FolderName = new Property(4, String.class, "folderName", false, "FOLDER_NAME");
        public final static Property TaibenName = new Property(5, String.class, "taibenName", false, "TAIBEN_NAME");
        public final static Property Image = new Property(6, String.class, "image", false, "IMAGE");
        public final static Property LocalPath = new Property(7, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property HttpPath = new Property(8, String.class, "httpPath", false, "HTTP_PATH");
        public final static Property Name = new Property(9, String.class, "name", false, "NAME");
        public final static Property Duration = new Property(10, long.class, "duration", false, "DURATION");
        public final static Property Length = new Property(11, long.class, "length", false, "LENGTH");
        public final static Property CreateTime = new Property(12, String.class, "createTime", false, "CREATE_TIME");
        public final static Property SeverId = new Property(13, long.class, "severId", false, "SEVER_ID");
        /**
         * Status is the only int property: it is read with getInt and bound with bindLong, which
         * widens it to long.
         */
        public final static Property Status = new Property(14, int.class, "status", false, "STATUS");
        public final static Property Temp1 = new Property(15, String.class, "temp1", false, "TEMP1");
        public final static Property Temp2 = new Property(16, String.class, "temp2", false, "TEMP2");
        public final static Property Temp3 = new Property(17, String.class, "temp3", false, "TEMP3");
        public final static Property Temp4 = new Property(18, String.class, "temp4", false, "TEMP4");
        public final static Property Temp5 = new Property(19, long.class, "temp5", false, "TEMP5");
        public final static Property Temp6 = new Property(20, long.class, "temp6", false, "TEMP6");
        public final static Property Temp7 = new Property(21, long.class, "temp7", false, "TEMP7");
        public final static Property Temp8 = new Property(22, long.class, "temp8", false, "TEMP8");
    }


    /**
     * Builds a DAO that is tied to no DaoSession; DaoSession itself always uses the two-argument
     * form.
     */
    public LocalRecordModelDao(DaoConfig config) {
        super(config);
    }
    
    public LocalRecordModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the SQL gains IF NOT EXISTS, so calling this again on an
        // existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id stops SQLite from reusing the ids of deleted rows. Columns backed
        // by Java primitives are NOT NULL because a primitive cannot hold null, while TEXT columns
        // allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_RECORD_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TAIBEN_ID\" INTEGER NOT NULL ," + // 1: taibenId
                "\"FOLDER_ID\" INTEGER NOT NULL ," + // 2: folderId
                "\"BIND_ID\" INTEGER NOT NULL ," + // 3: bindId
                "\"FOLDER_NAME\" TEXT," + // 4: folderName
                "\"TAIBEN_NAME\" TEXT," + // 5: taibenName
                "\"IMAGE\" TEXT," + // 6: image
                "\"LOCAL_PATH\" TEXT," + // 7: localPath
                "\"HTTP_PATH\" TEXT," + // 8: httpPath
                "\"NAME\" TEXT," + // 9: name
                "\"DURATION\" INTEGER NOT NULL ," + // 10: duration
                "\"LENGTH\" INTEGER NOT NULL ," + // 11: length
                "\"CREATE_TIME\" TEXT," + // 12: createTime
                "\"SEVER_ID\" INTEGER NOT NULL ," + // 13: severId
                "\"STATUS\" INTEGER NOT NULL ," + // 14: status
                "\"TEMP1\" TEXT," + // 15: temp1
                "\"TEMP2\" TEXT," + // 16: temp2
                "\"TEMP3\" TEXT," + // 17: temp3
                "\"TEMP4\" TEXT," + // 18: temp4
                "\"TEMP5\" INTEGER NOT NULL ," + // 19: temp5
                "\"TEMP6\" INTEGER NOT NULL ," + // 20: temp6
                "\"TEMP7\" INTEGER NOT NULL ," + // 21: temp7
                "\"TEMP8\" INTEGER NOT NULL );"); // 22: temp8
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_RECORD_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity, putting each property in slot ordinal +
     * 1 so it lines up with the column order in createTable.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalRecordModel entity) {
        // Statements are reused, and a null String field skips its bind. Without clearing, that
        // slot would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // When id is null, slot 1 stays NULL, so on insert SQLite assigns a new row id; a set id
        // is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound without a null check because they can never be null.
        stmt.bindLong(2, entity.getTaibenId());
        stmt.bindLong(3, entity.getFolderId());
        stmt.bindLong(4, entity.getBindId());
 
        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.bindString(5, folderName);
        }
 
        String taibenName = entity.getTaibenName();
        if (taibenName != null) {
            stmt.bindString(6, taibenName);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(7, image);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(8, localPath);
        }
 
        String httpPath = entity.getHttpPath();
        if (httpPath != null) {
            stmt.bindString(9, httpPath);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(10, name);
        }
        stmt.bindLong(11, entity.getDuration());
        stmt.bindLong(12, entity.getLength());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(13, createTime);
        }
        stmt.bindLong(14, entity.getSeverId());
        // The int status is widened to long for binding.
        stmt.bindLong(15, entity.getStatus());
 
        String temp1 = entity.getTemp1();
        if (temp1 != null) {
            stmt.bindString(16, temp1);
        }
 
        String temp2 = entity.getTemp2();
        if (temp2 != null) {
            stmt.bindString(17, temp2);
        }
 
        String temp3 = entity.getTemp3();
        if (temp3 != null) {
            stmt.bindString(18, temp3);
        }
 
        String temp4 = entity.getTemp4();
        if (temp4 != null) {
            stmt.bindString(19, temp4);
        }
        stmt.bindLong(20, entity.getTemp5());
        stmt.bindLong(21, entity.getTemp6());
        stmt.bindLong(22, entity.getTemp7());
        // Slot 23 is the last one, matching the 23 columns in the table.
        stmt.bindLong(23, entity.getTemp8());
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but for the raw Android statement
     * type. A change to one overload must be mirrored in the other, or inserts will differ
     * depending on which statement type is used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalRecordModel entity) {
        // Clearing is needed here for the same reason: skipped null binds must not keep values
        // left over from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTaibenId());
        stmt.bindLong(3, entity.getFolderId());
        stmt.bindLong(4, entity.getBindId());
 
        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.bindString(5, folderName);
        }
 
        String taibenName = entity.getTaibenName();
        if (taibenName != null) {
            stmt.bindString(6, taibenName);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(7, image);
        }
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(8, localPath);
        }
 
        String httpPath = entity.getHttpPath();
        if (httpPath != null) {
            stmt.bindString(9, httpPath);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(10, name);
        }
        stmt.bindLong(11, entity.getDuration());
        stmt.bindLong(12, entity.getLength());
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(13, createTime);
        }
        stmt.bindLong(14, entity.getSeverId());
        stmt.bindLong(15, entity.getStatus());
 
        String temp1 = entity.getTemp1();
        if (temp1 != null) {
            stmt.bindString(16, temp1);
        }
 
        String temp2 = entity.getTemp2();
        if (temp2 != null) {
            stmt.bindString(17, temp2);
        }
 
        String temp3 = entity.getTemp3();
        if (temp3 != null) {
            stmt.bindString(18, temp3);
        }
 
        String temp4 = entity.getTemp4();
        if (temp4 != null) {
            stmt.bindString(19, temp4);
        }
        stmt.bindLong(20, entity.getTemp5());
        stmt.bindLong(21, entity.getTemp6());
        stmt.bindLong(22, entity.getTemp7());
        stmt.bindLong(23, entity.getTemp8());
    }

    /**
     * Copies the row id that SQLite returns into the entity, so hasKey becomes true. Returning the
     * id gives the base class the key under which it can cache the entity.
     */
    @Override
    protected final Long updateKeyAfterInsert(LocalRecordModel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key instead of throwing.
     */
    @Override
    public Long getKey(LocalRecordModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this throws NullPointerException for a null entity. An entity that has not
     * been inserted yet and has no id reports false.
     */
    @Override
    public boolean hasKey(LocalRecordModel entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells greenDAO that an existing instance can be refilled in place, which the
     * three-argument readEntity does through setters.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * offset is the column where this entity's data starts in the cursor row; it is nonzero when
     * other columns come first. A NULL _id gives a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    @Override
    public LocalRecordModel readEntity(Cursor cursor, int offset) {
        // Columns declared NOT NULL are read directly, and TEXT columns go through isNull so SQL
        // NULL becomes a Java null. With offset 3, for example, status is read from cursor column
        // 17.
        LocalRecordModel entity = new LocalRecordModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // taibenId
            cursor.getLong(offset + 2), // folderId
            cursor.getLong(offset + 3), // bindId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // folderName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // taibenName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // image
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // localPath
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // httpPath
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // name
            cursor.getLong(offset + 10), // duration
            cursor.getLong(offset + 11), // length
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // createTime
            cursor.getLong(offset + 13), // severId
            cursor.getInt(offset + 14), // status
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // temp1
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // temp2
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // temp3
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // temp4
            cursor.getLong(offset + 19), // temp5
            cursor.getLong(offset + 20), // temp6
            cursor.getLong(offset + 21), // temp7
            cursor.getLong(offset + 22) // temp8
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance, id included, instead of creating a new one,
     * so references to that object see the row's current values.
     */
    @Override
    public void readEntity(Cursor cursor, LocalRecordModel entity, int offset) {
        // The id becomes null if the cursor's key column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaibenId(cursor.getLong(offset + 1));
        entity.setFolderId(cursor.getLong(offset + 2));
        entity.setBindId(cursor.getLong(offset + 3));
        entity.setFolderName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTaibenName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLocalPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHttpPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDuration(cursor.getLong(offset + 10));
        entity.setLength(cursor.getLong(offset + 11));
        entity.setCreateTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSeverId(cursor.getLong(offset + 13));
        entity.setStatus(cursor.getInt(offset + 14));
        entity.setTemp1(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTemp2(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTemp3(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTemp4(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTemp5(cursor.getLong(offset + 19));
        entity.setTemp6(cursor.getLong(offset + 20));
        entity.setTemp7(cursor.getLong(offset + 21));
        // Offset + 22 is the last column read, which makes 23 values, one for each property.
        entity.setTemp8(cursor.getLong(offset + 22));
     }
    
}
