/*
 * Province list response: each DataBean is a province with an id and name, and its list holds the
 * cities under it, each with its own id and name.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.util.List;

public class ResponseCityBean {
    public int statusCode;

    public String message;

    public List<DataBean> data;

    public static class DataBean { // 省
        public int id;

        public String provinceName;

        public List<ListBean>
                list;

        public static class ListBean { // 市

            public int id;

            public String cityName;
        }
    }
}
