/*
 * Writes ReplayDraw objects for ObjectBox: ReplayDraw_ hands the nested Factory to the library,
 * which creates a cursor for a transaction handle, and put flattens an entity into a single native
 * collect call keyed by property ids read from ReplayDraw_.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "ReplayDraw". 定义数据表等操作
 */
public final class ReplayDrawCursor extends Cursor<ReplayDraw> {
    @Internal
    static final class Factory implements CursorFactory<ReplayDraw> {
        @Override
        public Cursor<ReplayDraw> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ReplayDrawCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
    private static final ReplayDraw_.ReplayDrawIdGetter ID_GETTER = ReplayDraw_.__ID_GETTER;

    private static final int __ID_time = ReplayDraw_.time.id;
    private static final int __ID_data = ReplayDraw_.data.id;
    private static final int __ID_pageNum = ReplayDraw_.pageNum.id;
    private static final int __ID_drawData = ReplayDraw_.drawData.id;

    public ReplayDrawCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ReplayDraw_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ReplayDraw entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * 插入操作
     */
    @Override
    public final long put(ReplayDraw entity) {
        String data = entity.data;
        // Property id 0 marks a slot as unused, so a null string is left out of the record instead
        // of being written.
        int __id3 = data != null ? __ID_data : 0;
        String drawData = entity.drawData;
        int __id5 = drawData != null ? __ID_drawData : 0;

        // Arguments come in id and value pairs grouped by value type; the pairs passed as zero or
        // null are unused slots.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id3, data, __id5, drawData,
                0, null, 0, null,
                __ID_time, entity.time, __ID_pageNum, entity.pageNum,
                0, 0L, 0, 0,
                0, 0, 0, 0,
                0, 0.0F, 0, 0.0);

        // The id the store returns is copied back, so after put the caller's object carries the id
        // it was stored under.
        entity.id = __assignedId;

        return __assignedId;
    }

}
