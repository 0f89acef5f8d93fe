/*
 * Event carrying a text-size model; the reading fragment ignores the value -1.
 */
package com.bellanix.agentliveapp.project.model.eventbus;

public class EventBusExamTxtSizeBean {

    public int txtSizeModel=-1;

    public EventBusExamTxtSizeBean(int txtSizeModel) {
        this.txtSizeModel = txtSizeModel;
    }
}
