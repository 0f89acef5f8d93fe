/*
 * Exam response: a SectionBean gives the section's question count, score and time, plus examList
 * of questions. Each ExamListBean carries options, an optional subList of child questions, answer
 * analysis and the user's state; SubListBean repeats most question fields but has no subList,
 * answer or note, so nesting stops at one level. The outer class is not Serializable, but
 * SectionBean and every type below it is.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.io.Serializable;
import java.util.List;

//考试bean
public class ResponseExamBean {

    public int statusCode;

    public String message;

    public SectionBean section;

    public static class SectionBean implements Serializable {

        public int sectionId;

        public String sectionName;

        public int sectionExamNum;

        public int sectionExamScore;

        public int sectionExamTime;

        /**
         * ResponseOneDayResultBean reuses ExamListBean, so field changes here also reshape
         * daily-practice results.
         */
        public List<ExamListBean> examList;

        public static class ExamListBean implements Serializable {
            public int examId;

            public String examTitle;

            public int examType;//试题类型:0单选 1多选 2案例分析

            public int isSingle;//是否有子集,0不含子选项，1含子选项

            public List<OptionListBean> optionList;

            /**
             * Child questions, which per the isSingle note exist only when it is 1; they share
             * OptionListBean with the parent.
             */
            public List<SubListBean> subList;

            public String examPoint;

            public String examResolution;

            // 正确率(用于答案解析)
            public float examWrongRate;

            public boolean examIsCorr;

            public boolean examIsColl;

            /**
             * The user's selected answer as a String; SubListBean has no matching field.
             */
            public String examAnswer;// 选择的答案

            public int examErrorNum;

            public int totalAnswerNum;

            // 综合正确率
            public int examRightNum;

            // 纠错数量
            public int examCollectNum;

            // 笔记
            public String examNote;

            public static class SubListBean implements Serializable{

                public int examId;

                public String examTitle;

                public int examType;//试题类型:0单选 1多选 2案例分析

                public int isSingle;//是否有子集,0不含子选项，1含子选项

                public List<OptionListBean> optionList;

                public String examPoint;

                public String examResolution;

                //正确率
                public float examWrongRate;

                public boolean examIsCorr;

                public boolean examIsColl;

                public int examErrorNum;

                public int totalAnswerNum;

                //综合正确率
                public int examRightNum;

                //纠错数量
                public int examCollectNum;

            }

            public static class OptionListBean implements Serializable{
                public String optionName;

                public boolean optionIsRight;// 是否被选择
            }
        }

    }
}
