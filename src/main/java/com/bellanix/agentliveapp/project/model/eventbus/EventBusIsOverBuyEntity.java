/*
 * Event carrying one boolean flag, set by its constructor.
 */
package com.bellanix.agentliveapp.project.model.eventbus;

public class EventBusIsOverBuyEntity {


    public boolean isOverBuy;

    public EventBusIsOverBuyEntity(boolean isOverBuy) {
        this.isOverBuy = isOverBuy;
    }
}
