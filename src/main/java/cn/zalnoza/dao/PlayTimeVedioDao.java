/*
 * Maps PlayTimeVedio objects to rows of the SQLite table PLAY_TIME_VEDIO through greenDAO's
 * AbstractDao, keyed by a Long id. Properties gives each field an ordinal and a column name, and
 * createTable and dropTable manage the schema. On writes, bindValues copies entity fields into
 * statement parameters. On reads, readKey and readEntity pull columns from a cursor starting at a
 * given offset. All of these rely on one fixed column order, 0 to 17, so adding or moving a field
 * means changing Properties, the CREATE statement, both bindValues methods and both readEntity
 * methods together.
 */
package cn.zalnoza.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.zalnoza.entity.PlayTimeVedio;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Long is the key type because the id column holds SQLite integer row ids and may be null before
 * the first insert.
 */
public class PlayTimeVedioDao extends AbstractDao<PlayTimeVedio, Long> {

    /**
     * Must match the quoted table name written out literally in createTable and dropTable;
     * changing only one of them would point the DAO at a table that was never created.
     */
    public static final String TABLENAME = "PLAY_TIME_VEDIO";

    /**
     * Properties of entity PlayTimeVedio.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key and maps to "_id"; its ordinal 0 is the
         * cursor column offset+0 and the statement parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * The Integer properties (VedioId, ChapterId, CourseId, ResId) become INTEGER columns and
         * are bound with bindLong; all other non-key properties are String and TEXT.
         */
        public final static Property VedioId = new Property(2, Integer.class, "vedioId", false, "VEDIO_ID");
        public final static Property VedioUrl = new Property(3, String.class, "vedioUrl", false, "VEDIO_URL");
        public final static Property Teacher = new Property(4, String.class, "teacher", false, "TEACHER");
        public final static Property Hantout = new Property(5, String.class, "hantout", false, "HANTOUT");
        public final static Property ChapterId = new Property(6, Integer.class, "chapterId", false, "CHAPTER_ID");
        public final static Property ChapterName = new Property(7, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property ChapterOrder = new Property(8, String.class, "chapterOrder", false, "CHAPTER_ORDER");
        public final static Property SectionOrder = new Property(9, String.class, "sectionOrder", false, "SECTION_ORDER");
        public final static Property Year = new Property(10, String.class, "year", false, "YEAR");
        public final static Property PlayTime = new Property(11, String.class, "playTime", false, "PLAY_TIME");
        public final static Property JoinTime = new Property(12, String.class, "joinTime", false, "JOIN_TIME");
        public final static Property CoursePic = new Property(13, String.class, "coursePic", false, "COURSE_PIC");
        public final static Property CourseId = new Property(14, Integer.class, "courseId", false, "COURSE_ID");
        public final static Property CourseName = new Property(15, String.class, "courseName", false, "COURSE_NAME");
        public final static Property ResId = new Property(16, Integer.class, "resId", false, "RES_ID");
        public final static Property ResName = new Property(17, String.class, "resName", false, "RES_NAME");
    }


    /**
     * Builds the DAO from configuration alone, with no session passed to the base class.
     */
    public PlayTimeVedioDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to AbstractDao together with the configuration.
     */
    public PlayTimeVedioDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS
        // "PLAY_TIME_VEDIO"", so a second call does nothing; with false, SQLite raises an error if
        // the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id INTEGER PRIMARY KEY" makes the column an alias of SQLite's rowid, so inserting with
        // no id gets a generated value. No column is declared NOT NULL, so every field may be
        // stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PLAY_TIME_VEDIO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"VEDIO_ID\" INTEGER," + // 2: vedioId
                "\"VEDIO_URL\" TEXT," + // 3: vedioUrl
                "\"TEACHER\" TEXT," + // 4: teacher
                "\"HANTOUT\" TEXT," + // 5: hantout
                "\"CHAPTER_ID\" INTEGER," + // 6: chapterId
                "\"CHAPTER_NAME\" TEXT," + // 7: chapterName
                "\"CHAPTER_ORDER\" TEXT," + // 8: chapterOrder
                "\"SECTION_ORDER\" TEXT," + // 9: sectionOrder
                "\"YEAR\" TEXT," + // 10: year
                "\"PLAY_TIME\" TEXT," + // 11: playTime
                "\"JOIN_TIME\" TEXT," + // 12: joinTime
                "\"COURSE_PIC\" TEXT," + // 13: coursePic
                "\"COURSE_ID\" INTEGER," + // 14: courseId
                "\"COURSE_NAME\" TEXT," + // 15: courseName
                "\"RES_ID\" INTEGER," + // 16: resId
                "\"RES_NAME\" TEXT);"); // 17: resName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is ignored; with false, dropping a table that is not
        // there fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_TIME_VEDIO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayTimeVedio entity) {
        // Statements are reused across entities and null fields are skipped rather than bound, so
        // without this clear a slot would keep the previous entity's value instead of falling back
        // to NULL.
        stmt.clearBindings();
 
        // Parameter indexes are 1-based, so each one is the property ordinal plus one: name
        // (ordinal 1) binds at 2, and resName (ordinal 17) binds at 18.
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so it is NULL and SQLite assigns a new row id
            // on insert.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Integer vedioId = entity.getVedioId();
        if (vedioId != null) {
            // The Integer is unboxed and widened to long, because bindLong is the only integer
            // binder.
            stmt.bindLong(3, vedioId);
        }
 
        String vedioUrl = entity.getVedioUrl();
        if (vedioUrl != null) {
            stmt.bindString(4, vedioUrl);
        }
 
        String teacher = entity.getTeacher();
        if (teacher != null) {
            stmt.bindString(5, teacher);
        }
 
        String hantout = entity.getHantout();
        if (hantout != null) {
            stmt.bindString(6, hantout);
        }
 
        Integer chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindLong(7, chapterId);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(8, chapterName);
        }
 
        String chapterOrder = entity.getChapterOrder();
        if (chapterOrder != null) {
            stmt.bindString(9, chapterOrder);
        }
 
        String sectionOrder = entity.getSectionOrder();
        if (sectionOrder != null) {
            stmt.bindString(10, sectionOrder);
        }
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(11, year);
        }
 
        String playTime = entity.getPlayTime();
        if (playTime != null) {
            stmt.bindString(12, playTime);
        }
 
        String joinTime = entity.getJoinTime();
        if (joinTime != null) {
            stmt.bindString(13, joinTime);
        }
 
        String coursePic = entity.getCoursePic();
        if (coursePic != null) {
            stmt.bindString(14, coursePic);
        }
 
        Integer courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(15, courseId);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(16, courseName);
        }
 
        Integer resId = entity.getResId();
        if (resId != null) {
            stmt.bindLong(17, resId);
        }
 
        String resName = entity.getResName();
        if (resName != null) {
            stmt.bindString(18, resName);
        }
    }

    /**
     * Does the same as the DatabaseStatement overload but on the platform SQLiteStatement, with
     * identical indexes; an edit to one overload needs the same edit in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayTimeVedio entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Integer vedioId = entity.getVedioId();
        if (vedioId != null) {
            stmt.bindLong(3, vedioId);
        }
 
        String vedioUrl = entity.getVedioUrl();
        if (vedioUrl != null) {
            stmt.bindString(4, vedioUrl);
        }
 
        String teacher = entity.getTeacher();
        if (teacher != null) {
            stmt.bindString(5, teacher);
        }
 
        String hantout = entity.getHantout();
        if (hantout != null) {
            stmt.bindString(6, hantout);
        }
 
        Integer chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindLong(7, chapterId);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(8, chapterName);
        }
 
        String chapterOrder = entity.getChapterOrder();
        if (chapterOrder != null) {
            stmt.bindString(9, chapterOrder);
        }
 
        String sectionOrder = entity.getSectionOrder();
        if (sectionOrder != null) {
            stmt.bindString(10, sectionOrder);
        }
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(11, year);
        }
 
        String playTime = entity.getPlayTime();
        if (playTime != null) {
            stmt.bindString(12, playTime);
        }
 
        String joinTime = entity.getJoinTime();
        if (joinTime != null) {
            stmt.bindString(13, joinTime);
        }
 
        String coursePic = entity.getCoursePic();
        if (coursePic != null) {
            stmt.bindString(14, coursePic);
        }
 
        Integer courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(15, courseId);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(16, courseName);
        }
 
        Integer resId = entity.getResId();
        if (resId != null) {
            stmt.bindLong(17, resId);
        }
 
        String resName = entity.getResName();
        if (resName != null) {
            stmt.bindString(18, resName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the row's columns start partway into a wider cursor; with offset 3, the
        // key is read from cursor column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PlayTimeVedio readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull before its getter, so a NULL column yields a null
        // wrapper rather than a primitive value. The arguments are passed positionally, so their
        // order has to match the PlayTimeVedio constructor exactly.
        PlayTimeVedio entity = new PlayTimeVedio(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // vedioId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // vedioUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // teacher
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // hantout
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // chapterId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // chapterName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // chapterOrder
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sectionOrder
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // year
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // playTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // joinTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // coursePic
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // courseId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // courseName
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // resId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // resName
        );
        // Returns a new instance; the overload below fills an existing one instead.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PlayTimeVedio entity, int offset) {
        // Overwrites every field of the given entity, including setting a field back to null when
        // its column is NULL, using the same offset+ordinal positions as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVedioId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setVedioUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTeacher(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHantout(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChapterId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setChapterName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setChapterOrder(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSectionOrder(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setYear(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPlayTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setJoinTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCoursePic(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCourseId(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setCourseName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setResId(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setResName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PlayTimeVedio entity, long rowId) {
        // The row id produced by the insert becomes the entity's id, so the object can be used for
        // later updates and key lookups; returning it gives the base class the key value.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PlayTimeVedio entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlayTimeVedio entity) {
        // Unlike getKey, this reads the id directly, so the entity must be non-null; an entity
        // whose id is still null counts as not yet having a key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this table may be updated in place.
        return true;
    }
    
}
