/*
 * Carries a status code, message and one DataBean that groups three summary blocks (stuInfo,
 * examInfo, studyInfo) with a list of chapter ranking entries. The summary blocks share studentId,
 * the day, week and month counts, the name and the head picture. Every value, counts and scores
 * included, is a String, so numeric use needs parsing, which throws NumberFormatException on null
 * or non-numeric text.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.util.List;

public class ResponseUserStatisticalBean {

    public int statusCode;
    public String message;
    public DataBean data;

    public static class DataBean {

        public StuInfoBean stuInfo;
        public ExamInfoBean examInfo;
        public StudyInfoBean studyInfo;
        /**
         * Each entry is one chapter, which in turn holds its own sectionList, so reading a rank
         * means walking two levels of lists.
         */
        public List<RankInfoBean> rankInfo;

        public static class StuInfoBean {

            public String studentId;
            /**
             * dayNum, weekNum and monthNum are strings, not ints; for example "3" must go through
             * Integer.parseInt before it can be summed.
             */
            public String dayNum;
            public String weekNum;
            public String monthNum;
            public String loginNum;
            public String lastLoginTime;
            public String studentName;
            public String studentHeadPic;
        }

        /**
         * Has no loginNum or lastLoginTime, unlike stuInfo, so code that treats the three blocks
         * alike must not expect those fields here.
         */
        public static class ExamInfoBean {

            public String studentId;
            public String dayNum;
            public String weekNum;
            public String monthNum;
            public String studentName;
            public String studentHeadPic;
        }

        public static class StudyInfoBean {

            public String studentId;
            public String dayNum;
            public String weekNum;
            public String monthNum;
            public String lastLoginTime;
            public String studentName;
            public String studentHeadPic;
        }

        public static class RankInfoBean {

            public String chapterId;
            public String chapterName;
            public List<SectionListBean> sectionList;

            public static class SectionListBean {

                /**
                 * Repeats the chapterId of its enclosing RankInfoBean, so a section can be handled
                 * without a reference to its chapter.
                 */
                public String chapterId;
                /**
                 * examScore, examRank and examNum are strings, so sorting them as text would put
                 * "10" before "9".
                 */
                public String examScore;
                public String examRank;
                public String examNum;
                public String sectionId;
                public String sectionName;
            }
        }
    }
}
