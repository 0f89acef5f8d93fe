/*
 * Describes the ReplayDraw entity to ObjectBox: static Property objects give each field's
 * position, property id, Java type and name, and the EntityInfo methods return these statics
 * together with the id getter and cursor factory. ReplayDrawCursor reads its property ids from
 * here and MyObjectBox registers __INSTANCE, so the ids here and those in MyObjectBox's model have
 * to agree.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ReplayDraw".
 */
public final class ReplayDraw_ implements EntityInfo<ReplayDraw> {

    public static final String __DB_NAME = "ReplayDraw";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "ReplayDraw";

    public static final Class<ReplayDraw> __ENTITY_CLASS = ReplayDraw.class;

    public static final CursorFactory<ReplayDraw> __CURSOR_FACTORY = new ReplayDrawCursor.Factory();

    @Internal
    static final ReplayDrawIdGetter __ID_GETTER = new ReplayDrawIdGetter();

    /**
     * Has to be initialised before the Property fields below, which take it as their owner; static
     * fields initialise in textual order, so moving it after them would hand them null.
     */
    public final static ReplayDraw_ __INSTANCE = new ReplayDraw_();

    /**
     * Position 0 and property id 1; the true argument marks it as the id property, which
     * __ID_PROPERTY also points to.
     */
    public final static Property<ReplayDraw> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

    public final static Property<ReplayDraw> time = new Property<>(__INSTANCE, 1, 2, Integer.TYPE, "time");

    public final static Property<ReplayDraw> data = new Property<>(__INSTANCE, 2, 3, String.class, "data");

    public final static Property<ReplayDraw> pageNum = new Property<>(__INSTANCE, 3, 4, Integer.TYPE, "pageNum");

    public final static Property<ReplayDraw> drawData = new Property<>(__INSTANCE, 4, 5, String.class, "drawData");

    public final static Property<ReplayDraw>[] __ALL_PROPERTIES = new Property[]{
            id,
            time,
            data,
            pageNum,
            drawData
    };

    public final static Property<ReplayDraw> __ID_PROPERTY = id;

    @Override
    public Class<ReplayDraw> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<ReplayDraw>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ReplayDraw> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ReplayDraw> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ReplayDraw> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // Returns the same literal as __DB_NAME rather than the field, so renaming one means
        // changing the other too.
        return "ReplayDraw";
    }

    @Override
    public int getEntityId() {
        return 1;
    }

    @Override
    public String getEntityName() {
        return "ReplayDraw";
    }

    @Internal
    static final class ReplayDrawIdGetter implements IdGetter<ReplayDraw> {
        @Override
        public long getId(ReplayDraw object) {
            return object.id;
        }
    }

}
