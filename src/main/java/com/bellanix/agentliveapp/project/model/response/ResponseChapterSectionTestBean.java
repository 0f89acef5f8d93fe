/*
 * Wraps a question-bank chapter list: each ChapterListBean carries its difficulty and rates plus a
 * list of SectionListBean entries.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.util.List;

//题库章节列表bean
public class ResponseChapterSectionTestBean {

    public int statusCode;

    public String message;

    public List<ChapterListBean> chapterList;

    public static class ChapterListBean {
        public int chapterId;

        public String chapterName;

        public String chapterHard;

        public int chapterExamProportion;

        public int totalRightRate;

        public int rightRate;

        /**
         * A boolean, so it reads false when not set.
         */
        public boolean isExpand;

        public List<SectionListBean> sectionList;

        public static class SectionListBean {
            public int sectionId;

            public String sectionName;

            /**
             * Repeats the enclosing chapter's id, so a section can be traced back without its
             * parent object.
             */
            public int chapterId;

            public int sectionExamNum;

            public int sectionExamScore;
        }
    }
}
