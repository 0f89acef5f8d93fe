/*
 * Fieldless event; subscribers react to its type alone.
 */
package com.bellanix.agentliveapp.project.model.eventbus;

public class EventBusExamDelBean {

    public EventBusExamDelBean( ) {
    }
}
