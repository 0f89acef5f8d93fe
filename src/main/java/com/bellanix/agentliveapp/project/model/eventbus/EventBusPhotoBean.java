/*
 * Event pairing an exam id with an Intent, which is kept as the same reference that was passed in.
 */
package com.bellanix.agentliveapp.project.model.eventbus;

import android.content.Intent;

public class EventBusPhotoBean {

    public int currentExamId;
    public Intent data;
    public EventBusPhotoBean(int currentExamId,Intent data) {
        this.currentExamId = currentExamId;
        this.data=data;
    }
}
