/*
 * Maps VideoDown objects to rows of the VIDEO_DOWN SQLite table and back again, as a greenDAO
 * AbstractDao keyed by a Long id. The Properties class gives each of the 22 fields an ordinal and
 * a column name. createTable and dropTable manage the schema. Both bindValues overloads write
 * fields into statement parameters numbered ordinal + 1, and the readEntity methods read cursor
 * columns at offset + ordinal. All of these depend on one shared column order, so adding or moving
 * a field means editing the Properties list, the CREATE statement, both binders and both readers
 * together.
 */
package cn.zalnoza.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.zalnoza.entity.VideoDown;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The second type argument, Long, is the key type; readKey, getKey and updateKeyAfterInsert all
 * return it, and it is stored in the _id column.
 */
public class VideoDownDao extends AbstractDao<VideoDown, Long> {

    /**
     * Must match the quoted table name written out in createTable and dropTable, which do not use
     * this constant.
     */
    public static final String TABLENAME = "VIDEO_DOWN";

    /**
     * Properties of entity VideoDown.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal: it is the cursor offset used in readEntity, and one
         * less than the parameter index used in bindValues. The true flag marks _id as the primary
         * key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClassName = new Property(1, String.class, "className", false, "CLASS_NAME");
        public final static Property ClassId = new Property(2, Integer.class, "classId", false, "CLASS_ID");
        public final static Property ResName = new Property(3, String.class, "resName", false, "RES_NAME");
        public final static Property ResID = new Property(4, Integer.class, "resID", false, "RES_ID");
        public final static Property VedioId = new Property(5, Integer.class, "vedioId", false, "VEDIO_ID");
        public final static Property VedioUrl = new Property(6, String.class, "vedioUrl", false, "VEDIO_URL");
        public final static Property TotalSize = new Property(7, Integer.class, "totalSize", false, "TOTAL_SIZE");
        public final static Property OverDownSize = new Property(8, Integer.class, "overDownSize", false, "OVER_DOWN_SIZE");
        /**
         * Boolean properties are stored in INTEGER columns as 1 or 0. This applies to IsPause,
         * IsDone and IsEncode.
         */
        public final static Property IsPause = new Property(9, Boolean.class, "isPause", false, "IS_PAUSE");
        public final static Property Name = new Property(10, String.class, "name", false, "NAME");
        public final static Property Teacher = new Property(11, String.class, "teacher", false, "TEACHER");
        public final static Property Hantout = new Property(12, String.class, "hantout", false, "HANTOUT");
        public final static Property Locationurl = new Property(13, String.class, "locationurl", false, "LOCATIONURL");
        public final static Property IsDone = new Property(14, Boolean.class, "isDone", false, "IS_DONE");
        public final static Property ChapterId = new Property(15, Integer.class, "chapterId", false, "CHAPTER_ID");
        public final static Property ChapterName = new Property(16, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property ChapterOrder = new Property(17, String.class, "chapterOrder", false, "CHAPTER_ORDER");
        public final static Property SectionOrder = new Property(18, String.class, "sectionOrder", false, "SECTION_ORDER");
        public final static Property Year = new Property(19, String.class, "year", false, "YEAR");
        public final static Property IsEncode = new Property(20, Boolean.class, "isEncode", false, "IS_ENCODE");
        public final static Property DownTime = new Property(21, String.class, "downTime", false, "DOWN_TIME");
    }


    /**
     * Builds the DAO without a session; the DaoConfig supplies the database and column metadata
     * that AbstractDao uses.
     */
    public VideoDownDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as above but also hands the DaoSession to AbstractDao.
     */
    public VideoDownDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists true produces CREATE TABLE IF NOT EXISTS "VIDEO_DOWN" (...),
        // which does nothing when the table is already present. False makes execSQL fail if the
        // table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column other than _id has a constraint, so every field may be NULL; the binders and
        // readers below handle null for each column. In SQLite an INTEGER PRIMARY KEY column
        // aliases the rowid, so a row inserted with _id left NULL gets a generated id.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_DOWN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLASS_NAME\" TEXT," + // 1: className
                "\"CLASS_ID\" INTEGER," + // 2: classId
                "\"RES_NAME\" TEXT," + // 3: resName
                "\"RES_ID\" INTEGER," + // 4: resID
                "\"VEDIO_ID\" INTEGER," + // 5: vedioId
                "\"VEDIO_URL\" TEXT," + // 6: vedioUrl
                "\"TOTAL_SIZE\" INTEGER," + // 7: totalSize
                "\"OVER_DOWN_SIZE\" INTEGER," + // 8: overDownSize
                "\"IS_PAUSE\" INTEGER," + // 9: isPause
                "\"NAME\" TEXT," + // 10: name
                "\"TEACHER\" TEXT," + // 11: teacher
                "\"HANTOUT\" TEXT," + // 12: hantout
                "\"LOCATIONURL\" TEXT," + // 13: locationurl
                "\"IS_DONE\" INTEGER," + // 14: isDone
                "\"CHAPTER_ID\" INTEGER," + // 15: chapterId
                "\"CHAPTER_NAME\" TEXT," + // 16: chapterName
                "\"CHAPTER_ORDER\" TEXT," + // 17: chapterOrder
                "\"SECTION_ORDER\" TEXT," + // 18: sectionOrder
                "\"YEAR\" TEXT," + // 19: year
                "\"IS_ENCODE\" INTEGER," + // 20: isEncode
                "\"DOWN_TIME\" TEXT);"); // 21: downTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "VIDEO_DOWN", which is harmless
        // when the table is missing. False makes the statement fail if there is no table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_DOWN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoDown entity) {
        // Null fields are skipped rather than bound. Clearing first is what turns a skipped
        // parameter into NULL. Without it, a reused statement would keep the value bound for the
        // previous entity in that slot.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, so on insert SQLite picks the rowid, which then comes
        // back through updateKeyAfterInsert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(2, className);
        }

        Integer classId = entity.getClassId();
        if (classId != null) {
            // The Integer unboxes and widens to long; SQLite INTEGER columns hold 64-bit values,
            // so no range is lost.
            stmt.bindLong(3, classId);
        }

        String resName = entity.getResName();
        if (resName != null) {
            stmt.bindString(4, resName);
        }

        Integer resID = entity.getResID();
        if (resID != null) {
            stmt.bindLong(5, resID);
        }

        Integer vedioId = entity.getVedioId();
        if (vedioId != null) {
            stmt.bindLong(6, vedioId);
        }

        String vedioUrl = entity.getVedioUrl();
        if (vedioUrl != null) {
            stmt.bindString(7, vedioUrl);
        }

        Integer totalSize = entity.getTotalSize();
        if (totalSize != null) {
            stmt.bindLong(8, totalSize);
        }

        Integer overDownSize = entity.getOverDownSize();
        if (overDownSize != null) {
            stmt.bindLong(9, overDownSize);
        }

        Boolean isPause = entity.getIsPause();
        if (isPause != null) {
            // Encodes true as 1 and false as 0. readEntity turns any nonzero stored value back
            // into true.
            stmt.bindLong(10, isPause ? 1L : 0L);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(11, name);
        }

        String teacher = entity.getTeacher();
        if (teacher != null) {
            stmt.bindString(12, teacher);
        }

        String hantout = entity.getHantout();
        if (hantout != null) {
            stmt.bindString(13, hantout);
        }

        String locationurl = entity.getLocationurl();
        if (locationurl != null) {
            stmt.bindString(14, locationurl);
        }

        Boolean isDone = entity.getIsDone();
        if (isDone != null) {
            stmt.bindLong(15, isDone ? 1L : 0L);
        }

        Integer chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindLong(16, chapterId);
        }

        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(17, chapterName);
        }

        String chapterOrder = entity.getChapterOrder();
        if (chapterOrder != null) {
            stmt.bindString(18, chapterOrder);
        }

        String sectionOrder = entity.getSectionOrder();
        if (sectionOrder != null) {
            stmt.bindString(19, sectionOrder);
        }

        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(20, year);
        }

        Boolean isEncode = entity.getIsEncode();
        if (isEncode != null) {
            // The same 1/0 encoding, applied to isEncode at parameter 21 (ordinal 20).
            stmt.bindLong(21, isEncode ? 1L : 0L);
        }

        String downTime = entity.getDownTime();
        if (downTime != null) {
            // downTime is bound as plain text; no format is imposed here.
            stmt.bindString(22, downTime);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for the Android SQLiteStatement type.
     * The two bodies must keep identical indexes and null handling, or inserts would differ
     * depending on which statement type AbstractDao uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoDown entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(2, className);
        }

        Integer classId = entity.getClassId();
        if (classId != null) {
            stmt.bindLong(3, classId);
        }

        String resName = entity.getResName();
        if (resName != null) {
            stmt.bindString(4, resName);
        }

        Integer resID = entity.getResID();
        if (resID != null) {
            stmt.bindLong(5, resID);
        }

        Integer vedioId = entity.getVedioId();
        if (vedioId != null) {
            stmt.bindLong(6, vedioId);
        }

        String vedioUrl = entity.getVedioUrl();
        if (vedioUrl != null) {
            stmt.bindString(7, vedioUrl);
        }

        Integer totalSize = entity.getTotalSize();
        if (totalSize != null) {
            stmt.bindLong(8, totalSize);
        }

        Integer overDownSize = entity.getOverDownSize();
        if (overDownSize != null) {
            stmt.bindLong(9, overDownSize);
        }

        Boolean isPause = entity.getIsPause();
        if (isPause != null) {
            stmt.bindLong(10, isPause ? 1L : 0L);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(11, name);
        }

        String teacher = entity.getTeacher();
        if (teacher != null) {
            stmt.bindString(12, teacher);
        }

        String hantout = entity.getHantout();
        if (hantout != null) {
            stmt.bindString(13, hantout);
        }

        String locationurl = entity.getLocationurl();
        if (locationurl != null) {
            stmt.bindString(14, locationurl);
        }

        Boolean isDone = entity.getIsDone();
        if (isDone != null) {
            stmt.bindLong(15, isDone ? 1L : 0L);
        }

        Integer chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindLong(16, chapterId);
        }

        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(17, chapterName);
        }

        String chapterOrder = entity.getChapterOrder();
        if (chapterOrder != null) {
            stmt.bindString(18, chapterOrder);
        }

        String sectionOrder = entity.getSectionOrder();
        if (sectionOrder != null) {
            stmt.bindString(19, sectionOrder);
        }

        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(20, year);
        }

        Boolean isEncode = entity.getIsEncode();
        if (isEncode != null) {
            stmt.bindLong(21, isEncode ? 1L : 0L);
        }

        String downTime = entity.getDownTime();
        if (downTime != null) {
            stmt.bindString(22, downTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column. offset is where this entity's columns start in the cursor
        // row, which lets callers read from rows that carry other columns before these.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoDown readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must equal the ordinal order.
        // Each column is checked with isNull first, so a NULL cell becomes a null field instead of
        // the 0 or empty value the typed getters would give.
        VideoDown entity = new VideoDown(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // className
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // classId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // resName
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // resID
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // vedioId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // vedioUrl
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // totalSize
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // overDownSize
                cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isPause
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // name
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // teacher
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // hantout
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // locationurl
                cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // isDone
                cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // chapterId
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // chapterName
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // chapterOrder
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // sectionOrder
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // year
                cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // isEncode
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // downTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoDown entity, int offset) {
        // Overwrites every field of an existing object in place, including setting a field to null
        // when its column is NULL. Nothing from the entity's earlier state survives the call.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClassName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClassId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setResName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setResID(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setVedioId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setVedioUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTotalSize(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setOverDownSize(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setIsPause(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTeacher(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHantout(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLocationurl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsDone(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setChapterId(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setChapterName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setChapterOrder(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSectionOrder(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setYear(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // isEncode uses the same nonzero-means-true rule as the other Boolean columns.
        entity.setIsEncode(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setDownTime(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
    }

    @Override
    protected final Long updateKeyAfterInsert(VideoDown entity, long rowId) {
        // Copies the rowid SQLite returned for the insert into the entity, so later updates and
        // deletes can find the row by id. For example, an entity inserted with a null id into a
        // table whose largest rowid is 41 usually receives 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoDown entity) {
        // Returns null both for a null entity and for an entity that has not been saved yet.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoDown entity) {
        // Unlike getKey, this reads the id directly, so the entity passed in must be non-null. It
        // returns false for a new entity whose id has not been assigned by an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run UPDATE statements for this entity, matching rows by
        // the _id key.
        return true;
    }

}
