/*
 * Read-only model of the user's question list. It holds a status code and a data block. The data
 * block carries totalPage and a list of entries. Each entry holds question text, answer, section
 * name and time, all as strings. No setters exist, so values come only from whatever fills the
 * fields directly.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.util.List;

//我的提问
public class ResponseQAEntity {

    private int statusCode;
    private DataBean data;

    public int getStatusCode() {
        return statusCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int totalPage;
        private List<ListBean> list;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            /**
             * Field and getter both keep the spelling qeustionContent; the getter name matches the
             * field as written.
             */
            private String qeustionContent;
            private String questionAnswer;
            private String questionSectionName;
            private String questionTime;

            public String getQeustionContent() {
                return qeustionContent;
            }

            public String getQuestionAnswer() {
                return questionAnswer;
            }

            public String getQuestionSectionName() {
                return questionSectionName;
            }

            public String getQuestionTime() {
                return questionTime;
            }
        }
    }
}
