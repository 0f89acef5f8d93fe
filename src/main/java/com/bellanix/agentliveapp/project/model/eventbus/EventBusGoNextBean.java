/*
 * Event naming an exam id; the fragment showing that exam advances one sub-question.
 */
package com.bellanix.agentliveapp.project.model.eventbus;

public class EventBusGoNextBean {

    public int examId;

    public EventBusGoNextBean(int examId) {
        this.examId = examId;
    }
}
