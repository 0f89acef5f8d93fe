/*
 * Serializable bundle of a question list, two counters and an exam config; there is no
 * constructor, so every field starts null or 0.
 */
package com.bellanix.agentliveapp.project.model.normal;

import java.io.Serializable;
import java.util.List;

public class NearlyExamEntity implements Serializable{
    public List<ExamBean> questionDatas;
    public int doNum;
    public int totalNum;
    public ExamIntentConfigBean configBean;
}
