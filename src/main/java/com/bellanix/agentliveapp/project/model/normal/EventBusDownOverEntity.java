/*
 * Event object carrying one int id; unlike its neighbours it is not Serializable.
 */
package com.bellanix.agentliveapp.project.model.normal;

public class EventBusDownOverEntity {
    public int id;

    public EventBusDownOverEntity(int id) {
        this.id = id;
    }
}
