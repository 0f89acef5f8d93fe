/*
 * Maps ChapterStatisticsBean objects to rows of a five-column SQLite table through greenDAO's
 * AbstractDao. Column order is fixed in several places that must agree: the Properties ordinals,
 * the CREATE TABLE list, the 1-based bind slots and the 0-based cursor offsets. The Long id is
 * SQLite's row id, so an entity inserted without one gets the generated value back. Null fields
 * stay unbound, are stored as SQL NULL and are read back as null.
 */
package cn.zalnoza.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.zalnoza.entity.ChapterStatisticsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ChapterStatisticsBeanDao extends AbstractDao<ChapterStatisticsBean, Long> {

    public static final String TABLENAME = "CHAPTER_STATISTICS_BEAN";

    /**
     * Properties of entity ChapterStatisticsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name; the ordinal equals the cursor offset that readEntity adds.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CourseId = new Property(1, Integer.class, "courseId", false, "COURSE_ID");
        public final static Property ChapterId = new Property(2, Integer.class, "chapterId", false, "CHAPTER_ID");
        public final static Property ErrorIds = new Property(3, String.class, "errorIds", false, "ERROR_IDS");
        public final static Property RightIds = new Property(4, String.class, "rightIds", false, "RIGHT_IDS");
    }


    public ChapterStatisticsBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ChapterStatisticsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, making a call on an existing table a no-op instead of an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the row id, so a null id on insert gets the next free
        // number.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAPTER_STATISTICS_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COURSE_ID\" INTEGER," + // 1: courseId
                "\"CHAPTER_ID\" INTEGER," + // 2: chapterId
                "\"ERROR_IDS\" TEXT," + // 3: errorIds
                "\"RIGHT_IDS\" TEXT);"); // 4: rightIds
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAPTER_STATISTICS_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds fields to slots one above their ordinals, from id at 1 through rightIds at 5.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChapterStatisticsBean entity) {
        // Clearing first keeps a reused statement from carrying the previous entity's value into a
        // field that is null now.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(2, courseId);
        }
 
        Integer chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindLong(3, chapterId);
        }
 
        String errorIds = entity.getErrorIds();
        if (errorIds != null) {
            stmt.bindString(4, errorIds);
        }
 
        String rightIds = entity.getRightIds();
        if (rightIds != null) {
            stmt.bindString(5, rightIds);
        }
    }

    /**
     * Same mapping for the platform SQLiteStatement; any column change has to be made in both
     * overloads together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChapterStatisticsBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(2, courseId);
        }
 
        Integer chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindLong(3, chapterId);
        }
 
        String errorIds = entity.getErrorIds();
        if (errorIds != null) {
            stmt.bindString(4, errorIds);
        }
 
        String rightIds = entity.getRightIds();
        if (rightIds != null) {
            stmt.bindString(5, rightIds);
        }
    }

    /**
     * The key is the row's first entity column; a NULL there gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Reads five consecutive columns from offset; with offset 3, id comes from column 3 and
     * rightIds from column 7.
     */
    @Override
    public ChapterStatisticsBean readEntity(Cursor cursor, int offset) {
        ChapterStatisticsBean entity = new ChapterStatisticsBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // courseId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // chapterId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // errorIds
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // rightIds
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance in the same column order, nulls included.
     */
    @Override
    public void readEntity(Cursor cursor, ChapterStatisticsBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourseId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setChapterId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setErrorIds(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRightIds(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /**
     * Writes the generated row id into the entity; for example, an insert that produced row 7
     * leaves getId() at 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(ChapterStatisticsBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one never given an id.
     */
    @Override
    public Long getKey(ChapterStatisticsBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity, unlike getKey.
     */
    @Override
    public boolean hasKey(ChapterStatisticsBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
