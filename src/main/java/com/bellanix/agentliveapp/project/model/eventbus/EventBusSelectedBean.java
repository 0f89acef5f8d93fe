/*
 * Event pairing a parent id with a selected index, both set by the constructor.
 */
package com.bellanix.agentliveapp.project.model.eventbus;

public class EventBusSelectedBean {

    public int parentId;
    public int SelectedIndex;

    public EventBusSelectedBean(int parentId, int index) {
        this.parentId = parentId;
        this.SelectedIndex = index;
    }
}
