/*
 * Fieldless event; the reading fragment re-applies the current theme colors when it arrives.
 */
package com.bellanix.agentliveapp.project.model.eventbus;

public class EventBusExamThemeBean {

    public EventBusExamThemeBean( ) {
    }
}
