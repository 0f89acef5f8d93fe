/*
 * Plain response shape: a status code plus videos, each with an ID, play auth string and cover
 * URL.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.util.List;

//视频播放凭证
public class PlayAuthTokensBean {

    public String statusCode;

    public List<VideosBean> videos;

    public static class VideosBean {

        public String ID;

        public String PlayAuth;

        public String CoverURL;
    }
}
