/*
 * Result response whose data reuses ResponseExamBean's question type, so both share one field set.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.util.List;

//每日一练、模拟考试结果BEAN
public class ResponseOneDayResultBean {
    public int statusCode;

    public String message;

    public List<ResponseExamBean.SectionBean.ExamListBean> data;
}
