package com.bellanix.agentliveapp.project.model.normal;

import com.bellanix.agentliveapp.project.model.response.ResponseExamBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExamBean implements Serializable {

    public int currentNum; // 当前题目序号(应该只有顶层试题相关信息，有序号)
    public int currentSubNum; // 当前试题的子题总数？？？

    public int examId;// 试题id
    public String examTitle;// 考试题目
    public int isSingle;// 是否是单选
    public String[] answerTxts;// 题目选项答案
    public boolean isDone;// 是否已做
    public boolean isDoneRight;// 是否做对了,不管是否做过
    public ArrayList<Integer> rightAnswers = new ArrayList<>();// 正确答案的序号s
    public ArrayList<Integer> yourAnswers = new ArrayList<>();// 你选的答案的序号s
    public ArrayList<String> imgPaths = new ArrayList<>();// 图片url

    public List<ExamBean> subList;// 子试题
    public List<ResponseExamBean.SectionBean.ExamListBean.OptionListBean> optionList;// 题目选项
    public String examParentTitle;// 试题父级标题内容

    public float examWrongRate;// 本题错误率
    public int examRightNum;// 做对总人次
    public int examErrorNum;// 做错总人次
    public int examCollectNum;// 收藏总人数
    public int examType;// 试题类型Id
    public boolean examIsCorr;// 本题是否做对
    public boolean examIsColl;// 本题是否收藏
    public String examNote;// 本题笔记
    public String examAnswer;// 本题答案
    public String examResolution;// 本题解析
    public String examPoint;// 考点内容
    public int parentId;// 试题父级Id
    public int totalNum;// 总题数
    public int totalSubNum;// 子题总数 TODO:不清楚到底是啥
    public int totalAnswerNum; // 答对的题数
}
