/*
 * Live-center response: a list of Serializable LiveResultBean entries, each mixing class pricing,
 * camp fields and progress counts.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.io.Serializable;
import java.util.List;

//直播中心Bean
public class ResponseLiveCenterBean {

    public int statusCode;

    public String message;

    public List<LiveResultBean> liveResult;

    public static class LiveResultBean implements Serializable{

        public int classId;

        public String className;

        public String classPic;

        /**
         * classPrice is double while classDiscountPrice and campPrice are float; arithmetic across
         * them yields double.
         */
        public double classPrice;

        public float classDiscountPrice;

        public int classCourse;

        public String classCourseName;

        public String classBeginTime;

        public String campName;// 集训营课程名,如果不为空表示有集训话课程

        public String campDesc;

        public float campPrice;

        public int classUnitCount;

        public String classTeacherName;

        public int classStudentNum;

        public int overCount;// 课程/文件记录完成课程数

        public String classProgress;// 完课进度

        /**
         * Per the note, 0 marks a camp course and 1 an online live course; both kinds arrive in
         * this one list.
         */
        public int type;// 分类标识:  0 集训营课程 1 在线直播课程
    }
}
