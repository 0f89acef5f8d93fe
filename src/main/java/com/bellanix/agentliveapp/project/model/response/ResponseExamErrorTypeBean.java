/*
 * Status code, message and a list of category id and name pairs for the wrong-question training
 * filters.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.util.List;

//错题训练选择类型 全部、未掌握、标色答案bean
public class ResponseExamErrorTypeBean {

    public int statusCode;

    public String message;

    public List<DataBean> data;

    public static class DataBean {
        public int categoryId;

        public String categoryName;

    }
}
