/*
 * Fieldless event with no payload; subscribers react to its type alone.
 */
package com.bellanix.agentliveapp.project.model.eventbus;

public class EventBusUpdateHandExamBean {

    public EventBusUpdateHandExamBean() {
    }
}
