/*
 * Status code, message and a list of category id and name pairs for card selection.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.util.List;

//选择卡片
public class ResponseCardTypeBean {

    public int statusCode;

    public String message;

    public List<DataBean> data;

    public static class DataBean {
        public int categoryId;

        public String categoryName;

    }
}
