/*
 * Fetches a playback auth token for one video id with a GET request whose query holds the id and
 * the build's dealerId, run synchronously on the calling thread. The JSON body is parsed into
 * PlayAuthTokensBean and the first video's PlayAuth is returned. Any failure along the way yields
 * an empty string rather than null.
 */
package com.bellanix.agentliveapp.utils;

import android.text.TextUtils;

import com.bellanix.agentliveapp.BuildConfig;
import com.bellanix.agentliveapp.http.GsonWrapper;
import com.bellanix.agentliveapp.project.model.response.PlayAuthTokensBean;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

/**
 * 封装 配置 并同步 请求阿里需要的阿里播放token信息
 */
public class AliDownLoadUtils {

    public static String syncGetPlayAuth(String id) {
        String url = "http://auth.example" + "/getAuth?" + "videoIds=" + id + "&dealerId=" + BuildConfig.dealerId;
        String playAuth = "";
        try {
            // perform blocks until the response arrives, so the caller's thread waits for the
            // network.
            SimpleResponse<String, String> response = Kalle.get(url).perform(String.class, null);
            L.Li(response.isSucceed() + "======================" + response.succeed());
            // Only a successful, non-empty body is parsed; any other response leaves playAuth as
            // "". Any exception thrown inside the try, such as a null videos list, is also caught
            // and leaves it as "".
            if (response.isSucceed() && !TextUtils.isEmpty(response.succeed())) {
                PlayAuthTokensBean playAuthTokensBean = GsonWrapper.instanceOf().parseJson(response.succeed(), PlayAuthTokensBean.class);
                if (playAuthTokensBean != null) {
                    if ("200".equals(playAuthTokensBean.statusCode)) {
                        // Only the first entry is used: a body with statusCode "200" and two
                        // videos yields videos[0].PlayAuth.
                        if (playAuthTokensBean.videos.size() > 0) {
                            playAuth = playAuthTokensBean.videos.get(0).PlayAuth;
                        }
                    }
                }
            }
        } catch (Exception e) {
            L.Li("同步请求 出现异常");
            e.printStackTrace();
        }
        return playAuth;
    }
}
