/*
 * Event carrying one int, loginDay, set by its constructor.
 */
package com.bellanix.agentliveapp.project.model.eventbus;

public class EventBusSingleLoginBean {

    public int loginDay;

    public EventBusSingleLoginBean(int loginDay) {
        this.loginDay = loginDay;
    }

}
