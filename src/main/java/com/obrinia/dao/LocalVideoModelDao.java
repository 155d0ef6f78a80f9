/*
 * Maps LocalVideoModel objects to and from rows of the LOCAL_VIDEO_MODEL SQLite table for
 * greenDAO's AbstractDao, which calls these overrides when it inserts, updates, loads and queries.
 * Properties gives each field an ordinal and a column name, and createTable declares the columns
 * in that same order. The bindValues overloads write fields to 1-based statement slots numbered
 * ordinal plus one, and the readEntity methods read them back from a cursor at offset plus
 * ordinal. The boxed Long id is the key: it maps to the autoincrementing _id column and is filled
 * in after insert. A change to any column must be made in all of these members together.
 */
package com.obrinia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrinia.dao.entity.LocalVideoModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_VIDEO_MODEL".
*/
public class LocalVideoModelDao extends AbstractDao<LocalVideoModel, Long> {

    /**
     * Name of the table; the SQL strings in createTable and dropTable spell it out literally, so
     * renaming it means editing them as well.
     */
    public static final String TABLENAME = "LOCAL_VIDEO_MODEL";

    /**
     * Properties of entity LocalVideoModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, key flag and column name; the
         * ordinal is the cursor position used by readEntity and one less than the bind slot used
         * by bindValues. Id is the primary key and is a boxed Long, so an unsaved entity can carry
         * no id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive int and long properties (Status, Temp5 to Temp8, Duration, Length, CreateTime,
         * Progress) map to NOT NULL columns, while String properties map to nullable TEXT columns.
         */
        public final static Property Status = new Property(1, int.class, "status", false, "STATUS");
        public final static Property Temp1 = new Property(2, String.class, "temp1", false, "TEMP1");
        public final static Property Temp2 = new Property(3, String.class, "temp2", false, "TEMP2");
        public final static Property Temp3 = new Property(4, String.class, "temp3", false, "TEMP3");
        public final static Property Temp4 = new Property(5, String.class, "temp4", false, "TEMP4");
        public final static Property Temp5 = new Property(6, long.class, "temp5", false, "TEMP5");
        public final static Property Temp6 = new Property(7, long.class, "temp6", false, "TEMP6");
        public final static Property Temp7 = new Property(8, long.class, "temp7", false, "TEMP7");
        public final static Property Temp8 = new Property(9, long.class, "temp8", false, "TEMP8");
        public final static Property Name = new Property(10, String.class, "name", false, "NAME");
        public final static Property Path = new Property(11, String.class, "path", false, "PATH");
        public final static Property Thumb = new Property(12, String.class, "thumb", false, "THUMB");
        public final static Property Duration = new Property(13, long.class, "duration", false, "DURATION");
        public final static Property Length = new Property(14, long.class, "length", false, "LENGTH");
        public final static Property CreateTime = new Property(15, long.class, "createTime", false, "CREATE_TIME");
        public final static Property Progress = new Property(16, int.class, "progress", false, "PROGRESS");
    }


    public LocalVideoModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Form used when the DAO belongs to a DaoSession, which is passed on to AbstractDao.
     */
    public LocalVideoModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS "LOCAL_VIDEO_MODEL", so
        // calling it on an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must equal the Property ordinals; because _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, SQLite assigns a new, increasing key whenever a NULL id is inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_VIDEO_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STATUS\" INTEGER NOT NULL ," + // 1: status
                "\"TEMP1\" TEXT," + // 2: temp1
                "\"TEMP2\" TEXT," + // 3: temp2
                "\"TEMP3\" TEXT," + // 4: temp3
                "\"TEMP4\" TEXT," + // 5: temp4
                "\"TEMP5\" INTEGER NOT NULL ," + // 6: temp5
                "\"TEMP6\" INTEGER NOT NULL ," + // 7: temp6
                "\"TEMP7\" INTEGER NOT NULL ," + // 8: temp7
                "\"TEMP8\" INTEGER NOT NULL ," + // 9: temp8
                "\"NAME\" TEXT," + // 10: name
                "\"PATH\" TEXT," + // 11: path
                "\"THUMB\" TEXT," + // 12: thumb
                "\"DURATION\" INTEGER NOT NULL ," + // 13: duration
                "\"LENGTH\" INTEGER NOT NULL ," + // 14: length
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 15: createTime
                "\"PROGRESS\" INTEGER NOT NULL );"); // 16: progress
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the SQL is just DROP TABLE "LOCAL_VIDEO_MODEL", which SQLite rejects
        // when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_VIDEO_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity through greenDAO's DatabaseStatement
     * wrapper; the SQLiteStatement overload below does the same binding, and the two must change
     * together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalVideoModel entity) {
        // The statement may be reused, so clearing first resets every slot to NULL; a slot skipped
        // below for a null field is then NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, which lets the AUTOINCREMENT column choose the key on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Slot numbers are ordinal plus one: Status has ordinal 1 and binds to slot 2, and
        // Progress has ordinal 16 and binds to slot 17.
        stmt.bindLong(2, entity.getStatus());
 
        String temp1 = entity.getTemp1();
        if (temp1 != null) {
            stmt.bindString(3, temp1);
        }
 
        String temp2 = entity.getTemp2();
        if (temp2 != null) {
            stmt.bindString(4, temp2);
        }
 
        String temp3 = entity.getTemp3();
        if (temp3 != null) {
            stmt.bindString(5, temp3);
        }
 
        String temp4 = entity.getTemp4();
        if (temp4 != null) {
            stmt.bindString(6, temp4);
        }
        stmt.bindLong(7, entity.getTemp5());
        stmt.bindLong(8, entity.getTemp6());
        stmt.bindLong(9, entity.getTemp7());
        stmt.bindLong(10, entity.getTemp8());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(11, name);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(12, path);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(13, thumb);
        }
        stmt.bindLong(14, entity.getDuration());
        stmt.bindLong(15, entity.getLength());
        stmt.bindLong(16, entity.getCreateTime());
        stmt.bindLong(17, entity.getProgress());
    }

    /**
     * Same binding on the platform's SQLiteStatement; slot numbers and null handling must match
     * the DatabaseStatement overload exactly.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalVideoModel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStatus());
 
        String temp1 = entity.getTemp1();
        if (temp1 != null) {
            stmt.bindString(3, temp1);
        }
 
        String temp2 = entity.getTemp2();
        if (temp2 != null) {
            stmt.bindString(4, temp2);
        }
 
        String temp3 = entity.getTemp3();
        if (temp3 != null) {
            stmt.bindString(5, temp3);
        }
 
        String temp4 = entity.getTemp4();
        if (temp4 != null) {
            stmt.bindString(6, temp4);
        }
        stmt.bindLong(7, entity.getTemp5());
        stmt.bindLong(8, entity.getTemp6());
        stmt.bindLong(9, entity.getTemp7());
        stmt.bindLong(10, entity.getTemp8());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(11, name);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(12, path);
        }
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(13, thumb);
        }
        stmt.bindLong(14, entity.getDuration());
        stmt.bindLong(15, entity.getLength());
        stmt.bindLong(16, entity.getCreateTime());
        stmt.bindLong(17, entity.getProgress());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, returning null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the row whose first column sits at offset, so the same columns can
     * be read when they start later in a wider cursor row. Constructor arguments follow ordinal
     * order: with offset 0, name comes from column 10 and progress from column 16. Nullable
     * columns are checked with isNull first, while NOT NULL columns are read directly.
     */
    @Override
    public LocalVideoModel readEntity(Cursor cursor, int offset) {
        LocalVideoModel entity = new LocalVideoModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // status
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // temp1
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // temp2
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // temp3
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // temp4
            cursor.getLong(offset + 6), // temp5
            cursor.getLong(offset + 7), // temp6
            cursor.getLong(offset + 8), // temp7
            cursor.getLong(offset + 9), // temp8
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // name
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // path
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // thumb
            cursor.getLong(offset + 13), // duration
            cursor.getLong(offset + 14), // length
            cursor.getLong(offset + 15), // createTime
            cursor.getInt(offset + 16) // progress
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row at offset, using the same
     * positions and null checks as the constructing readEntity, so a reused object keeps no field
     * from an earlier row.
     */
    @Override
    public void readEntity(Cursor cursor, LocalVideoModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStatus(cursor.getInt(offset + 1));
        entity.setTemp1(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTemp2(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTemp3(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTemp4(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTemp5(cursor.getLong(offset + 6));
        entity.setTemp6(cursor.getLong(offset + 7));
        entity.setTemp7(cursor.getLong(offset + 8));
        entity.setTemp8(cursor.getLong(offset + 9));
        entity.setName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPath(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setThumb(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDuration(cursor.getLong(offset + 13));
        entity.setLength(cursor.getLong(offset + 14));
        entity.setCreateTime(cursor.getLong(offset + 15));
        entity.setProgress(cursor.getInt(offset + 16));
     }
    
    /**
     * Called after an insert with the row id SQLite assigned; stores it as the entity's id and
     * returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(LocalVideoModel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of throwing, whereas hasKey dereferences its argument
     * and needs a non-null entity.
     */
    @Override
    public Long getKey(LocalVideoModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalVideoModel entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells AbstractDao that the entity has setters and can be changed in place, as
     * updateKeyAfterInsert and the three-argument readEntity do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
