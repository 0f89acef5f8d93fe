/*
 * Carries a list of VideoDown entries as one Serializable object, keeping the caller's list by
 * reference.
 */
package com.bellanix.agentliveapp.project.model.normal;

import cn.zalnoza.entity.VideoDown;

import java.io.Serializable;
import java.util.ArrayList;

public class DowningDatasEntity implements Serializable{
    public ArrayList<VideoDown> mDownningDatas;

    public DowningDatasEntity(ArrayList<VideoDown> downningDatas) {
        mDownningDatas = downningDatas;
    }
}
