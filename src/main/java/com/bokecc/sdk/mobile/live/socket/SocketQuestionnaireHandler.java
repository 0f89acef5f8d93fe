/*
 * Connects the live-room questionnaire feature to socket events and an HTTP API. The publish and
 * statistics events carry only a questionnaire id, so their listeners fetch the details over HTTP
 * with the viewer's session key and pass the parsed object to DWLiveListener. The stop and
 * external events are forwarded straight from the payload. submitQuestionnaire and
 * fetchQuestionnaire do their HTTP work on a new thread and report through callbacks. Listeners
 * are only added, never removed, so calling a regist method twice attaches two handlers to the
 * same event.
 */
package com.bokecc.sdk.mobile.live.socket;

import android.util.Log;

import com.bokecc.sdk.mobile.live.DWHttpRequest;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.util.HttpUtil;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketQuestionnaireHandler {

    /**
     * 注册发布问卷的监听
     * 监听收到后马上调用详细信息的URL获取数据
     */
    public void registQuestionnaireListener(final DWLiveListener dwLiveListener, final Socket mSocket, boolean isServerTest, Viewer viewer) {
        // With no listener or no socket there is nothing to register, so the call quietly does
        // nothing.
        if (dwLiveListener == null || mSocket == null) {
            return;
        }
        // Copied into final locals so the anonymous listener can capture them.
        final boolean finalIsServerTest = isServerTest;
        final Viewer finalViewer = viewer;
        mSocket.on("questionnaire_publish", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    JSONObject json = new JSONObject(args[0].toString());
                    // The test-server flag is the one captured when the listener was registered,
                    // not its value when the event arrives.
                    final String url = HttpUtil.getUrl("https://api-host.example/api/questionnaire/info", finalIsServerTest);
                    // For questionnaireId q1 this yields the info URL plus ?questionnaireId=q1,
                    // with the id appended as is, without encoding.
                    final String urlIn = url + "?questionnaireId=" + json.getString("questionnaireId");
                    // The request runs synchronously inside the socket callback, with a 5000
                    // timeout and sessionid set to the viewer's key.
                    String result = DWHttpRequest.retrieve(urlIn, 5000, "sessionid=" + finalViewer.getKey());
                    // A null result ends handling without telling the listener, so the app gets no
                    // event for a failed fetch.
                    if (result == null) {
                        return;
                    }
                    JSONObject resultJson = new JSONObject(result);
                    boolean success = resultJson.getBoolean("success");
                    if (success) {
                        // datas is read as a string and parsed a second time before the
                        // questionnaire object is taken from it.
                        JSONObject datas = new JSONObject(resultJson.getString("datas"));
                        JSONObject questionnaire = datas.getJSONObject("questionnaire");
                        QuestionnaireInfo info = new QuestionnaireInfo(questionnaire);
                        dwLiveListener.onQuestionnairePublish(info);
                    } else {
                        // On failure only errorCode is logged and the listener is not called.
                        int errorCode = resultJson.getInt("errorCode");
                        Log.e("SocketQuestionnaire", "获取问卷的详细信息失败，错误码 " + errorCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 注册问卷取消监听
     */
    public void registQuestionnaireStopListener(final DWLiveListener dwLiveListener, final Socket mSocket) {
        if (dwLiveListener == null || mSocket == null) {
            return;
        }
        mSocket.on("questionnaire_publish_stop", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    JSONObject json = new JSONObject(args[0].toString());
                     // Only the id is forwarded; nothing is fetched for a stop event.
                     dwLiveListener.onQuestionnaireStop(json.getString("questionnaireId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 注册外部问卷的监听
     */
    public void registExeternalQuestionnaireListener(final DWLiveListener dwLiveListener, final Socket mSocket, boolean isServerTest, Viewer viewer) {
        if (dwLiveListener == null || mSocket == null) {
            return;
        }
        mSocket.on("external_questionnaire_publish", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    JSONObject json = new JSONObject(args[0].toString());
                    // Both fields are required; if either is missing the event is dropped in the
                    // catch below.
                    String title = json.getString("title");
                    String externalUrl = json.getString("externalUrl");
                    dwLiveListener.onExeternalQuestionnairePublish(title, externalUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 向服务器提交问卷数据
     * @param roomInfo 直播间配置信息
     * @param isServerTest 是否为测试服务器
     * @param userId 用户ID
     * @param questionnaireId 问卷ID
     * @param answers 回答
     */
    public void submitQuestionnaire(final QuestionnaireListener listener, final Viewer viewer, final RoomInfo roomInfo, boolean isServerTest, final String userId, final String questionnaireId, final String answers) {
        final boolean finalIsServerTest = isServerTest;
        // A new thread per call keeps the network request off the caller's thread; onSubmitResult
        // is then invoked on that worker thread, so callers that touch views need to switch
        // threads themselves.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                params.put("roomid", roomInfo.getId());
                params.put("questionnaireid", questionnaireId);
                params.put("viewerid", viewer.getId());
                params.put("viewername", viewer.getName());
                params.put("answers", answers);
                String url = HttpUtil.getUrl("https://api-host.example/api/questionnaire/submit", finalIsServerTest);
                // All six values, answers included, travel as URL query parameters built from the
                // map.
                url = url + "?" + HttpUtil.createQueryString(params);
                // Uses a 10000 timeout, twice that of the fetch requests.
                String result = DWHttpRequest.retrieve(url, 10000, "sessionid=" + viewer.getKey());
                if (result == null) {
                    // Each path of this thread reports exactly one result: false with a fixed
                    // message on a null or unparsable response, or the server's own flag and
                    // message otherwise.
                    listener.onSubmitResult(false, "提交问卷失败！");
                    return;
                }
                try {
                    JSONObject resultJson = new JSONObject(result);
                    boolean success = resultJson.getBoolean("success");
                    // msg is required: a response that has success but no msg ends up in the catch
                    // and is reported as a failure.
                    listener.onSubmitResult(success, resultJson.getString("msg"));
                } catch (JSONException e) {
                    Log.e("SocketQuestionnaire", "parse data failed");
                    listener.onSubmitResult(false, "提交问卷失败！");
                }
            }
        }).start();
    }

    /**
     * 注册问卷统计的监听
     */
    public void registQuestionnaireStatisListener(final DWLiveListener dwLiveListener, final Socket mSocket, boolean isServerTest, Viewer viewer) {
        if (dwLiveListener == null || mSocket == null) {
            return;
        }
        final boolean finalIsServerTest = isServerTest;
        final Viewer finalViewer = viewer;
        mSocket.on("questionnaire_publish_statis", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    JSONObject json = new JSONObject(args[0].toString());
                    final String url = HttpUtil.getUrl("https://api-host.example/api/questionnaire/statis/info", finalIsServerTest);
                    // Unlike the publish handler, this endpoint takes the lowercase parameter name
                    // questionnaireid.
                    final String urlIn = url + "?questionnaireid=" + json.getString("questionnaireId");
                    String result = DWHttpRequest.retrieve(urlIn, 5000, "sessionid=" + finalViewer.getKey());
                    if (result == null) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    boolean status = jsonObject.getBoolean("success");
                    if (status) {
                        JSONObject dataJson = new JSONObject(jsonObject.getString("datas"));
                        // The whole datas object, not a nested field, is handed to
                        // QuestionnaireStatisInfo.
                        QuestionnaireStatisInfo statis = new QuestionnaireStatisInfo(dataJson);
                        dwLiveListener.onQuestionnaireStatis(statis);
                    } else {
                        int code = jsonObject.getInt("errorCode");
                        Log.e("SocketQuestionnaire", "获取问卷的统计信息失败，错误码 " + code);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 拉取问卷信息
     */
    public void fetchQuestionnaire(final DWLiveListener dwLiveListener, boolean isServerTest, Viewer viewer) {
        // Only the listener is checked here; there is no socket, because this pulls the
        // questionnaire instead of waiting for an event.
        if (dwLiveListener == null) {
            Log.e("SocketQuestionnaire", "dwLiveListener is null, can't fetch questionnaire");
            return;
        }
        final boolean finalIsServerTest = isServerTest;
        final Viewer finalViewer = viewer;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Same endpoint as the publish handler but with no questionnaireId, so the
                    // server decides which questionnaire to return.
                    final String url = HttpUtil.getUrl("https://api-host.example/api/questionnaire/info", finalIsServerTest);
                    String result = DWHttpRequest.retrieve(url, 5000, "sessionid=" + finalViewer.getKey());
                    if (result == null) {
                        Log.e("SocketQuestionnaire", "fetch questionnaire result is null");
                        return;
                    }
                    JSONObject resultJson = new JSONObject(result);
                    boolean success = resultJson.getBoolean("success");
                    if (success) {
                        JSONObject datas = new JSONObject(resultJson.getString("datas"));
                        JSONObject questionnaire = datas.getJSONObject("questionnaire");
                        QuestionnaireInfo info = new QuestionnaireInfo(questionnaire);
                        // Reported through the same callback as a pushed questionnaire, so the app
                        // handles both alike, but here the call comes from the worker thread.
                        dwLiveListener.onQuestionnairePublish(info);
                    } else {
                        int errorCode = resultJson.getInt("errorCode");
                        Log.e("SocketQuestionnaire", "获取问卷的详细信息失败，错误码 " + errorCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Callback for submitQuestionnaire, receiving the server's success flag and message, or false
     * and a fixed failure text.
     */
    public interface QuestionnaireListener {
        /**
         * 提交问卷结果
         */
        void onSubmitResult(boolean result, String msg);
    }
}
