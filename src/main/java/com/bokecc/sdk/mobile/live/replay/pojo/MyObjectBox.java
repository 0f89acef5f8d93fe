/*
 * Describes the database schema for ObjectBox: getModel encodes the single ReplayDraw entity and
 * its five properties into a model byte array, and builder pairs that model with ReplayDraw_'s
 * entity info to make the BoxStoreBuilder that ObjectBox.init builds.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(ReplayDraw_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(1, 8760964277091646337L);
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        ModelBuilder.EntityBuilder entityBuilder0 = modelBuilder.entity("ReplayDraw");
        // The entity id 1 and property ids 1 to 5 set here match those declared in ReplayDraw_,
        // and lastPropertyId repeats drawData's id and uid because it is the highest property in
        // use.
        entityBuilder0.id(1, 8760964277091646337L).lastPropertyId(5, 5277881326203344110L);
        entityBuilder0.flags(1);
        entityBuilder0.property("id", 6).id(1, 1064649743361557828L).flags(5);
        entityBuilder0.property("time", 5).id(2, 902319508301622958L).flags(4);
        entityBuilder0.property("data", 9).id(3, 4476701552118767217L);
        entityBuilder0.property("pageNum", 5).id(4, 8453793812587402593L).flags(4);
        entityBuilder0.property("drawData", 9).id(5, 5277881326203344110L);
        entityBuilder0.entityDone();
        return modelBuilder.build();
    }
}
