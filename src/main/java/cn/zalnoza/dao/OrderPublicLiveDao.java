/*
 * Persists OrderPublicLive objects through greenDAO in a three-column SQLite table made of the _id
 * row id, UINT_ID and END_TIME. Column positions must agree across the Properties ordinals, the
 * CREATE TABLE list, bind slots 1 to 3 and cursor offsets. END_TIME is an INTEGER column bound and
 * read as a long, so values beyond int range survive, while UINT_ID goes through Integer. Unset
 * fields are stored and read back as null.
 */
package cn.zalnoza.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.zalnoza.entity.OrderPublicLive;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class OrderPublicLiveDao extends AbstractDao<OrderPublicLive, Long> {

    public static final String TABLENAME = "ORDER_PUBLIC_LIVE";

    /**
     * Properties of entity OrderPublicLive.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 match readEntity's offsets; the key property is Id, stored in column
         * _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UintId = new Property(1, Integer.class, "uintId", false, "UINT_ID");
        public final static Property EndTime = new Property(2, Long.class, "endTime", false, "END_TIME");
    }


    public OrderPublicLiveDao(DaoConfig config) {
        super(config);
    }
    
    public OrderPublicLiveDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when requested, so a plain call on an existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_PUBLIC_LIVE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"UINT_ID\" INTEGER," + // 1: uintId
                "\"END_TIME\" INTEGER);"); // 2: endTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_PUBLIC_LIVE\"";
        db.execSQL(sql);
    }

    /**
     * Slots 1 to 3 take id, uintId and endTime, with uintId widened to long for binding.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderPublicLive entity) {
        // Clearing stops a reused statement from carrying the previous entity's values into fields
        // that are null now.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer uintId = entity.getUintId();
        if (uintId != null) {
            stmt.bindLong(2, uintId);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(3, endTime);
        }
    }

    /**
     * Same binding for the platform SQLiteStatement; keep it in step with the other overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderPublicLive entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer uintId = entity.getUintId();
        if (uintId != null) {
            stmt.bindLong(2, uintId);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(3, endTime);
        }
    }

    /**
     * The key is the column at offset itself.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Reads three columns from offset; for example, offset 4 takes id from 4, uintId from 5 and
     * endTime from 6.
     */
    @Override
    public OrderPublicLive readEntity(Cursor cursor, int offset) {
        OrderPublicLive entity = new OrderPublicLive(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // uintId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // endTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OrderPublicLive entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUintId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setEndTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    /**
     * Writes the row id SQLite generated back into the entity and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(OrderPublicLive entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Gives null for a null entity or for one without an id.
     */
    @Override
    public Long getKey(OrderPublicLive entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity, so callers must pass non-null.
     */
    @Override
    public boolean hasKey(OrderPublicLive entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
