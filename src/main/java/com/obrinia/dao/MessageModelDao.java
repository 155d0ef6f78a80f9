/*
 * Maps MessageModel objects to and from rows of the MESSAGE_MODEL SQLite table for greenDAO's
 * AbstractDao, which calls these overrides when it inserts, updates, loads and queries. Properties
 * gives each field an ordinal and column, and createTable lays the columns out in that order. The
 * bindValues overloads write fields to statement slots numbered ordinal plus one, and the
 * readEntity methods read them from a cursor at offset plus ordinal. The key is localId, stored in
 * the autoincrementing _id column and filled after insert, while messageId is an ordinary nullable
 * column and readStatus is kept as an integer 1 or 0. A change to any column must be made in all
 * of these members together.
 */
package com.obrinia.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrinia.dao.entity.MessageModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_MODEL".
*/
public class MessageModelDao extends AbstractDao<MessageModel, Long> {

    /**
     * Name of the table; createTable and dropTable spell it out literally in their SQL, so
     * renaming it means editing them too.
     */
    public static final String TABLENAME = "MESSAGE_MODEL";

    /**
     * Properties of entity MessageModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * LocalId is the primary key property and a boxed Long, so a new message can hold null
         * until SQLite assigns it; it reads the _id column, not MESSAGE_ID.
         */
        public final static Property LocalId = new Property(0, Long.class, "localId", true, "_id");
        /**
         * MessageId is also a boxed Long but not a key, and its column has no NOT NULL, so a
         * message without one stores NULL.
         */
        public final static Property MessageId = new Property(1, Long.class, "messageId", false, "MESSAGE_ID");
        public final static Property Receiver = new Property(2, String.class, "receiver", false, "RECEIVER");
        public final static Property BindId = new Property(3, String.class, "bindId", false, "BIND_ID");
        public final static Property Cmd = new Property(4, String.class, "cmd", false, "CMD");
        public final static Property MsgSource = new Property(5, String.class, "msgSource", false, "MSG_SOURCE");
        /**
         * Primitive properties (Code, MessageTime, Type, ReadStatus, Length, Width, Height) map to
         * NOT NULL columns, while String properties map to nullable TEXT.
         */
        public final static Property Code = new Property(6, int.class, "code", false, "CODE");
        public final static Property MessageTime = new Property(7, long.class, "messageTime", false, "MESSAGE_TIME");
        public final static Property Type = new Property(8, int.class, "type", false, "TYPE");
        public final static Property DataType = new Property(9, String.class, "dataType", false, "DATA_TYPE");
        /**
         * ReadStatus is declared boolean but lives in an INTEGER column; bindValues and readEntity
         * convert between the two.
         */
        public final static Property ReadStatus = new Property(10, boolean.class, "readStatus", false, "READ_STATUS");
        public final static Property DataBody = new Property(11, String.class, "dataBody", false, "DATA_BODY");
        public final static Property Length = new Property(12, long.class, "length", false, "LENGTH");
        public final static Property Width = new Property(13, int.class, "width", false, "WIDTH");
        public final static Property Height = new Property(14, int.class, "height", false, "HEIGHT");
        public final static Property SenderId = new Property(15, String.class, "senderId", false, "SENDER_ID");
        public final static Property SenderNickName = new Property(16, String.class, "senderNickName", false, "SENDER_NICK_NAME");
        public final static Property SenderUserImg = new Property(17, String.class, "senderUserImg", false, "SENDER_USER_IMG");
    }


    public MessageModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Form used when the DAO belongs to a DaoSession, which is passed on to AbstractDao.
     */
    public MessageModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS "MESSAGE_MODEL", so
        // calling it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in Property ordinal order, which the bind slots and cursor positions
        // depend on; AUTOINCREMENT on _id makes SQLite assign a new, increasing key when a NULL id
        // is inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: localId
                "\"MESSAGE_ID\" INTEGER," + // 1: messageId
                "\"RECEIVER\" TEXT," + // 2: receiver
                "\"BIND_ID\" TEXT," + // 3: bindId
                "\"CMD\" TEXT," + // 4: cmd
                "\"MSG_SOURCE\" TEXT," + // 5: msgSource
                "\"CODE\" INTEGER NOT NULL ," + // 6: code
                "\"MESSAGE_TIME\" INTEGER NOT NULL ," + // 7: messageTime
                "\"TYPE\" INTEGER NOT NULL ," + // 8: type
                "\"DATA_TYPE\" TEXT," + // 9: dataType
                "\"READ_STATUS\" INTEGER NOT NULL ," + // 10: readStatus
                "\"DATA_BODY\" TEXT," + // 11: dataBody
                "\"LENGTH\" INTEGER NOT NULL ," + // 12: length
                "\"WIDTH\" INTEGER NOT NULL ," + // 13: width
                "\"HEIGHT\" INTEGER NOT NULL ," + // 14: height
                "\"SENDER_ID\" TEXT," + // 15: senderId
                "\"SENDER_NICK_NAME\" TEXT," + // 16: senderNickName
                "\"SENDER_USER_IMG\" TEXT);"); // 17: senderUserImg
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the SQL is DROP TABLE "MESSAGE_MODEL", which fails when the table
        // does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * Writes the entity into an insert or update statement through greenDAO's DatabaseStatement;
     * the SQLiteStatement overload repeats this binding and the two must be kept identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageModel entity) {
        // Clearing sets every slot back to NULL, so a null field skipped below becomes NULL in the
        // row rather than keeping the value bound for a previous message on the same statement.
        stmt.clearBindings();
 
        Long localId = entity.getLocalId();
        // A null localId leaves slot 1 NULL, letting the AUTOINCREMENT key be chosen on insert.
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
 
        Long messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(2, messageId);
        }
 
        String receiver = entity.getReceiver();
        if (receiver != null) {
            stmt.bindString(3, receiver);
        }
 
        String bindId = entity.getBindId();
        if (bindId != null) {
            stmt.bindString(4, bindId);
        }
 
        String cmd = entity.getCmd();
        if (cmd != null) {
            stmt.bindString(5, cmd);
        }
 
        String msgSource = entity.getMsgSource();
        if (msgSource != null) {
            stmt.bindString(6, msgSource);
        }
        // int and long fields are all bound with bindLong; int values such as code, type, width
        // and height widen to long without loss.
        stmt.bindLong(7, entity.getCode());
        stmt.bindLong(8, entity.getMessageTime());
        stmt.bindLong(9, entity.getType());
 
        String dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindString(10, dataType);
        }
        // True is stored as 1 and false as 0, so a message marked read writes 1 into READ_STATUS.
        stmt.bindLong(11, entity.getReadStatus() ? 1L: 0L);
 
        String dataBody = entity.getDataBody();
        if (dataBody != null) {
            stmt.bindString(12, dataBody);
        }
        stmt.bindLong(13, entity.getLength());
        stmt.bindLong(14, entity.getWidth());
        stmt.bindLong(15, entity.getHeight());
 
        String senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindString(16, senderId);
        }
 
        String senderNickName = entity.getSenderNickName();
        if (senderNickName != null) {
            stmt.bindString(17, senderNickName);
        }
 
        String senderUserImg = entity.getSenderUserImg();
        if (senderUserImg != null) {
            stmt.bindString(18, senderUserImg);
        }
    }

    /**
     * Same binding on the platform SQLiteStatement; slot numbers must match the other overload,
     * e.g. senderUserImg at ordinal 17 goes to slot 18 in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageModel entity) {
        stmt.clearBindings();
 
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
 
        Long messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindLong(2, messageId);
        }
 
        String receiver = entity.getReceiver();
        if (receiver != null) {
            stmt.bindString(3, receiver);
        }
 
        String bindId = entity.getBindId();
        if (bindId != null) {
            stmt.bindString(4, bindId);
        }
 
        String cmd = entity.getCmd();
        if (cmd != null) {
            stmt.bindString(5, cmd);
        }
 
        String msgSource = entity.getMsgSource();
        if (msgSource != null) {
            stmt.bindString(6, msgSource);
        }
        stmt.bindLong(7, entity.getCode());
        stmt.bindLong(8, entity.getMessageTime());
        stmt.bindLong(9, entity.getType());
 
        String dataType = entity.getDataType();
        if (dataType != null) {
            stmt.bindString(10, dataType);
        }
        stmt.bindLong(11, entity.getReadStatus() ? 1L: 0L);
 
        String dataBody = entity.getDataBody();
        if (dataBody != null) {
            stmt.bindString(12, dataBody);
        }
        stmt.bindLong(13, entity.getLength());
        stmt.bindLong(14, entity.getWidth());
        stmt.bindLong(15, entity.getHeight());
 
        String senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindString(16, senderId);
        }
 
        String senderNickName = entity.getSenderNickName();
        if (senderNickName != null) {
            stmt.bindString(17, senderNickName);
        }
 
        String senderUserImg = entity.getSenderUserImg();
        if (senderUserImg != null) {
            stmt.bindString(18, senderUserImg);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the _id column at offset, giving null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new message from the row whose first column is at offset, so the columns can also
     * be read when they start later in a wider cursor row. With offset 0, dataBody is read from
     * column 11 and senderUserImg from column 17. Nullable columns are checked with isNull first,
     * while NOT NULL columns are read directly.
     */
    @Override
    public MessageModel readEntity(Cursor cursor, int offset) {
        MessageModel entity = new MessageModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // messageId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // receiver
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bindId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cmd
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // msgSource
            cursor.getInt(offset + 6), // code
            cursor.getLong(offset + 7), // messageTime
            cursor.getInt(offset + 8), // type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // dataType
            cursor.getShort(offset + 10) != 0, // readStatus
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // dataBody
            cursor.getLong(offset + 12), // length
            cursor.getInt(offset + 13), // width
            cursor.getInt(offset + 14), // height
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // senderId
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // senderNickName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // senderUserImg
        );
        return entity;
    }
     
    /**
     * Refreshes every field of an existing message from the row at offset with the same positions
     * and null checks as the constructing readEntity, so the two must be changed together.
     */
    @Override
    public void readEntity(Cursor cursor, MessageModel entity, int offset) {
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessageId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setReceiver(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBindId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCmd(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMsgSource(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCode(cursor.getInt(offset + 6));
        entity.setMessageTime(cursor.getLong(offset + 7));
        entity.setType(cursor.getInt(offset + 8));
        entity.setDataType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Any nonzero stored value counts as read, so 1 gives true and 0 gives false, matching the
        // 1 or 0 that bindValues writes.
        entity.setReadStatus(cursor.getShort(offset + 10) != 0);
        entity.setDataBody(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLength(cursor.getLong(offset + 12));
        entity.setWidth(cursor.getInt(offset + 13));
        entity.setHeight(cursor.getInt(offset + 14));
        entity.setSenderId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSenderNickName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSenderUserImg(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /**
     * Receives the row id SQLite assigned on insert, stores it as localId and returns it as the
     * key.
     */
    @Override
    protected final Long updateKeyAfterInsert(MessageModel entity, long rowId) {
        entity.setLocalId(rowId);
        return rowId;
    }
    
    /**
     * Tolerates a null entity by returning null, whereas hasKey calls getLocalId directly and
     * needs a non-null argument.
     */
    @Override
    public Long getKey(MessageModel entity) {
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    /**
     * True once localId is set, either by the caller or by updateKeyAfterInsert after an insert.
     */
    @Override
    public boolean hasKey(MessageModel entity) {
        return entity.getLocalId() != null;
    }

    /**
     * Returning true tells AbstractDao that message objects have setters and can be changed in
     * place, as updateKeyAfterInsert and the three-argument readEntity do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
