/*
 * Persists DownExamBean objects in an eight-column SQLite table through greenDAO's AbstractDao.
 * Column positions are shared by the Properties ordinals 0 to 7, the CREATE TABLE list, bind slots
 * 1 to 8 and cursor offsets offset+0 to offset+7. Changing a column means editing all four
 * consistently, and both bindValues overloads. The _id key is the row id and is filled in after
 * insert when the entity had none. Null wrapper fields are stored as SQL NULL and read back as
 * null, so doNum stays null rather than 0 when it was never set.
 */
package cn.zalnoza.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.zalnoza.entity.DownExamBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DownExamBeanDao extends AbstractDao<DownExamBean, Long> {

    /**
     * The quoted name used by createTable and dropTable below.
     */
    public static final String TABLENAME = "DOWN_EXAM_BEAN";

    /**
     * Properties of entity DownExamBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name; ordinals 0 to 7 equal the cursor offsets that readEntity adds.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChapterId = new Property(1, Integer.class, "chapterId", false, "CHAPTER_ID");
        public final static Property ChapterName = new Property(2, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property SectionId = new Property(3, Integer.class, "sectionId", false, "SECTION_ID");
        public final static Property SectionName = new Property(4, String.class, "sectionName", false, "SECTION_NAME");
        public final static Property DoNum = new Property(5, Integer.class, "doNum", false, "DO_NUM");
        public final static Property RightNum = new Property(6, Integer.class, "rightNum", false, "RIGHT_NUM");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
    }


    public DownExamBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DownExamBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so creating an existing table again is a no-op rather
        // than an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CONTENT is TEXT holding the whole content string; the ids and counts are nullable
        // INTEGER columns.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_EXAM_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CHAPTER_ID\" INTEGER," + // 1: chapterId
                "\"CHAPTER_NAME\" TEXT," + // 2: chapterName
                "\"SECTION_ID\" INTEGER," + // 3: sectionId
                "\"SECTION_NAME\" TEXT," + // 4: sectionName
                "\"DO_NUM\" INTEGER," + // 5: doNum
                "\"RIGHT_NUM\" INTEGER," + // 6: rightNum
                "\"CONTENT\" TEXT);"); // 7: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a missing table does not throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_EXAM_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Maps fields to statement slots one above their ordinals: id to 1, chapterId to 2, and so on
     * up to content at 8.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DownExamBean entity) {
        // Resets every slot so that a field null on this entity is written as NULL instead of the
        // prior entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 unbound, letting SQLite assign the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindLong(2, chapterId);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(3, chapterName);
        }
 
        Integer sectionId = entity.getSectionId();
        if (sectionId != null) {
            stmt.bindLong(4, sectionId);
        }
 
        String sectionName = entity.getSectionName();
        if (sectionName != null) {
            stmt.bindString(5, sectionName);
        }
 
        Integer doNum = entity.getDoNum();
        if (doNum != null) {
            stmt.bindLong(6, doNum);
        }
 
        Integer rightNum = entity.getRightNum();
        if (rightNum != null) {
            stmt.bindLong(7, rightNum);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
    }

    /**
     * Duplicate of the DatabaseStatement version for the platform statement type; both must stay
     * in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownExamBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindLong(2, chapterId);
        }
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(3, chapterName);
        }
 
        Integer sectionId = entity.getSectionId();
        if (sectionId != null) {
            stmt.bindLong(4, sectionId);
        }
 
        String sectionName = entity.getSectionName();
        if (sectionName != null) {
            stmt.bindString(5, sectionName);
        }
 
        Integer doNum = entity.getDoNum();
        if (doNum != null) {
            stmt.bindLong(6, doNum);
        }
 
        Integer rightNum = entity.getRightNum();
        if (rightNum != null) {
            stmt.bindLong(7, rightNum);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
    }

    /**
     * Reads the primary key from the first of the entity's columns, at offset.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Creates an entity from columns offset to offset+7; with offset 0, column 5 supplies doNum
     * and column 7 supplies content.
     */
    @Override
    public DownExamBean readEntity(Cursor cursor, int offset) {
        DownExamBean entity = new DownExamBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // chapterId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chapterName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // sectionId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sectionName
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // doNum
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // rightNum
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // content
        );
        return entity;
    }
     
    /**
     * Refreshes an existing instance from the row, overwriting every field, with null where a
     * column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, DownExamBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChapterId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setChapterName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSectionId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSectionName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDoNum(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setRightNum(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /**
     * Copies the generated row id into the entity and returns it as the key; for example, an
     * insert that produced row 12 leaves getId() returning 12.
     */
    @Override
    protected final Long updateKeyAfterInsert(DownExamBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Tolerates null: a null entity and an unsaved one both give null.
     */
    @Override
    public Long getKey(DownExamBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity, and is true only once an id has been set or assigned.
     */
    @Override
    public boolean hasKey(DownExamBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
