/*
 * Holds custom permission name strings as constants in a nested permission class, so other code
 * can refer to them by field.
 */
package com.bellanix.agentliveapp;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.bellanix.zsj.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.bellanix.zsj.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.bellanix.zsj.permission.MIPUSH_RECEIVE";
    }
}
