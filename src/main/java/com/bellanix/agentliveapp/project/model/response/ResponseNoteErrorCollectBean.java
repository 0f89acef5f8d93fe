/*
 * Status code, message and chapter id and name pairs for picking note, collection or error
 * categories.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.util.List;

//笔记收藏纠错类别bean
public class ResponseNoteErrorCollectBean {

    public int statusCode;

    public String message;

    public List<DataBean> data;

    public static class DataBean {
        public int chapterId;

        public String chapterName;

    }
}
