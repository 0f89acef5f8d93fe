/*
 * Flattens a server exam list into the list of ExamBean entries that are shown one at a time.
 * Types 1 and 2 are copied one to one with their statistics. Types 3 and 4 expand into one entry
 * per sub-question, each with the parent's title, and types 5–8 and 11–13 are copied with a
 * non-null answer. Types 9 and 10 stay a single entry that holds its sub-questions in a nested
 * subList. Each top-level entry's currentNum is its index in the result, and any other examType is
 * dropped.
 */
package com.bellanix.agentliveapp.utils;

import android.text.TextUtils;

import com.bellanix.agentliveapp.project.model.normal.ExamBean;
import com.bellanix.agentliveapp.project.model.response.ResponseExamBean;

import java.util.ArrayList;
import java.util.List;

public class ExamConvertUtil {

    /**
     * 对题目进行拆分 多题+组合题
     */
    public static final ArrayList<ExamBean> convert(List<ResponseExamBean.SectionBean.ExamListBean> originList) {
        ArrayList<ExamBean> convertList = new ArrayList<>();
        // Null or empty input returns a new empty list, never null, so callers can index and size
        // it without a check.
        if (originList == null || originList.size() == 0) {
            return convertList;
        }

        // Output order follows input order. Because types 3 and 4 add several entries, result
        // indexes can run ahead of i: a type 3 item with two subs at i=0 takes indexes 0 and 1,
        // and the item at i=1 gets index 2.
        for (int i = 0; i < originList.size(); i++) {
            ResponseExamBean.SectionBean.ExamListBean originBean = originList.get(i);

            // Null entries add nothing and consume no index.
            if (originBean != null) {
                if (originBean.examType == 1 || originBean.examType == 2) {
                    ExamBean examBean = new ExamBean();
                    examBean.examId = originBean.examId;
                    examBean.examTitle = originBean.examTitle;
                    examBean.examNote = originBean.examNote;
                    examBean.examType = originBean.examType;
                    examBean.examIsColl = originBean.examIsColl;
                    examBean.examIsCorr = originBean.examIsCorr;
                    examBean.optionList = originBean.optionList;
                    examBean.examWrongRate = originBean.examWrongRate;
                    examBean.examResolution = originBean.examResolution;
                    examBean.examRightNum = originBean.examRightNum;
                    examBean.examErrorNum = originBean.examErrorNum;
                    examBean.examCollectNum = originBean.examCollectNum;
                    examBean.totalAnswerNum = originBean.totalAnswerNum;
                    examBean.examPoint = originBean.examPoint;
                    examBean.isSingle = originBean.isSingle;
                    convertList.add(examBean);
                    // currentNum is set after add, so size()-1 is exactly this entry's own
                    // position in convertList.
                    examBean.currentNum = convertList.size() - 1;
                } else if (originBean.examType == 3 || originBean.examType == 4) {
                    // 多题
                    if (originBean.subList != null) {
                        // A null subList adds no entries for this item. Each sub-question becomes
                        // its own top-level entry, linked back through parentId.
                        for (int j = 0; j < originBean.subList.size(); j++) {
                            ResponseExamBean.SectionBean.ExamListBean.SubListBean item1 = originBean.subList.get(j);

                            ExamBean examBean = new ExamBean();
                            examBean.parentId = originBean.examId;
                            examBean.examId = item1.examId;
                            examBean.optionList = item1.optionList;
                            // Each sub-question shows the shared stem first, then its own text on
                            // a new line.
                            examBean.examTitle = originBean.examTitle + "\n" + item1.examTitle;
                            examBean.totalSubNum = originBean.subList.size();
                            // currentSubNum is 1-based: with three subs, j=0 gives 1 of 3 and j=2
                            // gives 3 of 3.
                            examBean.currentSubNum = (j + 1);
                            examBean.examResolution = item1.examResolution;
                            examBean.isSingle = item1.isSingle;

                            examBean.examNote = originBean.examNote;
                            examBean.examType = originBean.examType;
                            examBean.examIsColl = originBean.examIsColl;
                            examBean.examIsCorr = originBean.examIsCorr;
                            examBean.examWrongRate = originBean.examWrongRate;
                            examBean.examRightNum = originBean.examRightNum;
                            examBean.examErrorNum = originBean.examErrorNum;
                            examBean.examCollectNum = originBean.examCollectNum;
                            examBean.totalAnswerNum = originBean.totalAnswerNum;
                            // examPoint comes from the sub-question, while the counts and rates
                            // above are the parent's, shared by all its subs.
                            examBean.examPoint = item1.examPoint;
                            convertList.add(examBean);
                            examBean.currentNum = convertList.size() - 1;
                        }
                    }
                } else if (originBean.examType == 5 || originBean.examType == 6
                        || originBean.examType == 7 || originBean.examType == 8
                        || originBean.examType == 11 || originBean.examType == 12
                        || originBean.examType == 13) {
                    ExamBean examBean = new ExamBean();
                    examBean.examId = originBean.examId;
                    examBean.examTitle = originBean.examTitle;
                    examBean.examNote = originBean.examNote;
                    examBean.examType = originBean.examType;
                    examBean.examIsColl = originBean.examIsColl;
                    examBean.examIsCorr = originBean.examIsCorr;
                    examBean.optionList = originBean.optionList;
                    examBean.examWrongRate = originBean.examWrongRate;
                    examBean.examResolution = originBean.examResolution;
                    // A null or empty examAnswer is stored as "", so readers of this type never
                    // see null here.
                    examBean.examAnswer = TextUtils.isEmpty(originBean.examAnswer) ? "" : originBean.examAnswer;
                    convertList.add(examBean);
                    examBean.currentNum = convertList.size() - 1;
                } else if (originBean.examType == 9) {
                    // 组合题
                    if (originBean.subList != null) {
                        // The whole group becomes one entry whose parentId and examId both equal
                        // the parent id. Its children live only in subList and take no index in
                        // convertList.
                        ExamBean examBean = new ExamBean();
                        examBean.parentId = originBean.examId;
                        examBean.examId = originBean.examId;
                        // "<br/>" markup is removed from the parent and child titles in this
                        // branch only; the other branches keep titles as received.
                        examBean.examParentTitle = originBean.examTitle.replace("<br/>", "");
                        examBean.examTitle = originBean.examTitle.replace("<br/>", "");
                        examBean.examType = originBean.examType;
                        examBean.examIsColl = originBean.examIsColl;
                        examBean.examIsCorr = originBean.examIsCorr;
                        examBean.subList = new ArrayList<>();
                        for (int j = 0; j < originBean.subList.size(); j++) {
                            ResponseExamBean.SectionBean.ExamListBean.SubListBean item1 = originBean.subList.get(j);
                            // Children carry only type, ids, title, options, position and
                            // resolution. currentNum is never set for them, because they are not
                            // in convertList.
                            ExamBean examBean1 = new ExamBean();
                            examBean1.examType = originBean.examType;
                            examBean1.parentId = originBean.examId;
                            examBean1.examId = item1.examId;
                            examBean1.examTitle = item1.examTitle.replace("<br/>", "");
                            examBean1.optionList = item1.optionList;
                            examBean1.totalSubNum = originBean.subList.size();
                            examBean1.currentSubNum = (j + 1);
                            examBean1.examResolution = item1.examResolution;
                            examBean.subList.add(examBean1);
                        }
                        convertList.add(examBean);
                        examBean.currentNum = convertList.size() - 1;
                    }
                } else if (originBean.examType == 10) {
                    // 纯组合题
                    if (originBean.subList != null) {
                        // Built the same way as type 9; only the examType carried on parent and
                        // children differs.
                        ExamBean examBean = new ExamBean();
                        examBean.parentId = originBean.examId;
                        examBean.examId = originBean.examId;
                        examBean.examParentTitle = originBean.examTitle.replace("<br/>", "");
                        examBean.examTitle = originBean.examTitle.replace("<br/>", "");
                        examBean.examType = originBean.examType;
                        examBean.examIsColl = originBean.examIsColl;
                        examBean.examIsCorr = originBean.examIsCorr;
                        examBean.subList = new ArrayList<>();
                        for (int j = 0; j < originBean.subList.size(); j++) {
                            ResponseExamBean.SectionBean.ExamListBean.SubListBean item1 = originBean.subList.get(j);
                            ExamBean examBean1 = new ExamBean();
                            examBean1.examType = originBean.examType;
                            examBean1.parentId = originBean.examId;
                            examBean1.examId = item1.examId;
                            examBean1.examTitle = item1.examTitle.replace("<br/>", "");
                            examBean1.optionList = item1.optionList;
                            examBean1.totalSubNum = originBean.subList.size();
                            examBean1.currentSubNum = (j + 1);
                            examBean1.examResolution = item1.examResolution;
                            examBean.subList.add(examBean1);
                        }
                        convertList.add(examBean);
                        examBean.currentNum = convertList.size() - 1;
                    }
                }
            }
        }

        // Holds only entries for recognised types, in input order.
        return convertList;
    }
}
