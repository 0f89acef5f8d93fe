/*
 * Event holding one int id, preset to -1 before the constructor overwrites it.
 */
package com.bellanix.agentliveapp.project.model.eventbus;

public class EventBusId {

    public int id=-1;
    public EventBusId(int id) {
        this.id = id;
    }
}
