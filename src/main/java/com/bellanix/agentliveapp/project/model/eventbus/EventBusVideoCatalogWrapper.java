/*
 * Event holding its own list, filled by copying the caller's items; a null argument throws.
 */
package com.bellanix.agentliveapp.project.model.eventbus;

import java.util.ArrayList;

public class EventBusVideoCatalogWrapper {

    public ArrayList<Object> datas = new ArrayList<>();

    public EventBusVideoCatalogWrapper(ArrayList<Object> datas ) {
        this.datas.addAll(datas);
    }
}
