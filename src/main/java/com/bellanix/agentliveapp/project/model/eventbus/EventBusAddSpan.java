/*
 * Empty event type with no fields; only its class carries meaning.
 */
package com.bellanix.agentliveapp.project.model.eventbus;

public class EventBusAddSpan {
}
