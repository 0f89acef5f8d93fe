/*
 * Models a notification-list answer: a status code plus a list of message entries, each carrying a
 * title, a description, a creation time held as text, a read flag held as an int, and a link to
 * the message detail.
 */
package com.bellanix.agentliveapp.project.notify;

import java.util.List;

//消息通知列表
public class ResponseMsgEntity {

    private int statusCode;
    private List<DataBean> data;

    public int getStatusCode() {
        return statusCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String description;
        private String createTime;
        private int isRead;
        private String detailUrl;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getIsRead() {
            return isRead;
        }

        /**
         * This is the only setter in the class, so an entry's read flag can be changed in place
         * while its other fields stay as they were loaded.
         */
        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public String getDetailUrl() {
            return detailUrl;
        }
    }
}
