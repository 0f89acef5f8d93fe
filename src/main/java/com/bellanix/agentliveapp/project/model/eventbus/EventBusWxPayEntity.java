/*
 * Event carrying the int errCode passed to its constructor.
 */
package com.bellanix.agentliveapp.project.model.eventbus;

/**
 * Desc 微信支付结果
 */

public class EventBusWxPayEntity {

    public int errCode;

    public EventBusWxPayEntity(int errCode) {
        this.errCode = errCode;
    }
}
