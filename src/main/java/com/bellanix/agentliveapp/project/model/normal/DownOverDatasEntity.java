/*
 * Packs a list of course chapters into one Serializable object; the constructor keeps the caller's
 * list itself, so later changes to that list show here.
 */
package com.bellanix.agentliveapp.project.model.normal;

import com.bellanix.agentliveapp.project.video.activity.DownLoadManagerActivity;

import java.io.Serializable;
import java.util.ArrayList;

public class DownOverDatasEntity implements Serializable{
    public ArrayList<DownLoadManagerActivity.Course.Chapter> chapters;

    public DownOverDatasEntity(ArrayList<DownLoadManagerActivity.Course.Chapter> chapters) {
        this.chapters = chapters;
    }
}
