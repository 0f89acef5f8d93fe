// Stand-in for the CC live SDK: only named as a type by the app, it carries nothing here.
package com.bokecc.sdk.mobile.live.pojo;

public class PracticeSubmitResultInfo {
}
