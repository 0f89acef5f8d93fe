/*
 * Holds a list of class-detail resource entries in one Serializable object so the whole list can
 * be passed as a single value.
 */
package com.bellanix.agentliveapp.project.model.normal;

import com.bellanix.agentliveapp.project.model.response.ResponseClassDetailBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ConfirmOrderWrapperBean implements Serializable{
    public ArrayList<ResponseClassDetailBean.ClassInfoBean.ResourseListBean> mBuyDatas;

    public ConfirmOrderWrapperBean(ArrayList<ResponseClassDetailBean.ClassInfoBean.ResourseListBean> buyDatas) {
        mBuyDatas = buyDatas;
    }
}
