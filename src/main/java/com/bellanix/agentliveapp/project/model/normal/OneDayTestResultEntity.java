/*
 * Holds a list of Boolean results and a total time in milliseconds; totalTimeMS is a boxed Long,
 * so it may be null.
 */
package com.bellanix.agentliveapp.project.model.normal;

import java.io.Serializable;
import java.util.ArrayList;

public class OneDayTestResultEntity implements Serializable{
    public ArrayList<Boolean> result;
    public Long totalTimeMS;

    public OneDayTestResultEntity(ArrayList<Boolean> result, Long totalTimeMS) {
        this.result = result;
        this.totalTimeMS = totalTimeMS;
    }
}
