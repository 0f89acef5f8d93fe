// Stand-in for the CC live SDK: built from the JSON the room's questionnaire service answers with.
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class QuestionnaireStatisInfo {
    private final JSONObject json;

    public QuestionnaireStatisInfo(JSONObject json) {
        this.json = json;
    }
}
