/*
 * ObjectBox entity with a long @Id key and public fields for time, page number and two drawing
 * strings.
 */
package com.bokecc.sdk.mobile.live.replay.pojo;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 回放的画笔数据
 */
@Entity
public class ReplayDraw {

    @Id
    public long id;

    public int time;

    public String data;

    public int pageNum;

    public String drawData;
}
