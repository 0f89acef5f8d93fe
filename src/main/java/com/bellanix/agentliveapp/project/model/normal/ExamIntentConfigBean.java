/*
 * Gathers chapter, section and exam settings into one Serializable object. Three constructors fill
 * different subsets, and any field a constructor skips keeps its Java default of 0, null or false.
 */
package com.bellanix.agentliveapp.project.model.normal;

import java.io.Serializable;

public class ExamIntentConfigBean implements Serializable{
    public int chapterId;
    public int sectionId;
    public int examNum;
    public int score;
    public int time;
    public String chapterName;
    public String sectionName;
    public boolean isExam;

    /**
     * Sets only ids and names, leaving examNum, score and time at 0 and isExam false.
     */
    public ExamIntentConfigBean(int chapterId, int sectionId, String chapterName, String sectionName) {
        this.chapterId = chapterId;
        this.sectionId = sectionId;
        this.chapterName = chapterName;
        this.sectionName = sectionName;
    }

    /**
     * The only constructor that sets time and isExam; chapterName and sectionName stay null.
     */
    public ExamIntentConfigBean(int chapterId, int sectionId, int examNum, int score, int time, boolean isExam) {
        this.chapterId = chapterId;
        this.sectionId = sectionId;
        this.examNum = examNum;
        this.score = score;
        this.time = time;
        this.isExam = isExam;
    }

    /**
     * Sets names plus examNum and score, but leaves time at 0 and isExam false.
     */
    public ExamIntentConfigBean(int chapterId, int sectionId, String chapterName, String sectionName, int examNum, int score) {
        this.chapterId = chapterId;
        this.sectionId = sectionId;
        this.chapterName = chapterName;
        this.sectionName = sectionName;
        this.examNum = examNum;
        this.score = score;
    }
}
