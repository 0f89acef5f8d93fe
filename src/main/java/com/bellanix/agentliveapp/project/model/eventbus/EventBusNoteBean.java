/*
 * Event holding an exam id and text content; the one-argument constructor leaves examId at 0.
 */
package com.bellanix.agentliveapp.project.model.eventbus;

/**
 * Desc 事件总线笔记跳转
 */

public class EventBusNoteBean {

    public int examId;
    public String content;

    public EventBusNoteBean(int examId,String content) {
        this.examId = examId;
        this.content = content;
    }
    public EventBusNoteBean(String content) {
        this.content = content;
    }
}
