/*
 * Fieldless event; only its type tells subscribers what happened.
 */
package com.bellanix.agentliveapp.project.model.eventbus;

public class EventBusSelectCourseTypeBean {

    public EventBusSelectCourseTypeBean() {
    }
}
