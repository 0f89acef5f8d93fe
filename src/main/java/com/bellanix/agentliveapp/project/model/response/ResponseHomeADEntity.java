/*
 * Home-page ad data; the outer class has no fields, and DataBean exposes title, content, thumbnail
 * and share URL through getters only.
 */
package com.bellanix.agentliveapp.project.model.response;

import java.io.Serializable;

//首页广告
public class ResponseHomeADEntity {

    /**
     * Serializable, so an ad entry can be passed through Intent extras or a Bundle.
     */
    public static class DataBean implements Serializable {

        private String title;
        private String content;
        private String thumbnail;
        private String shareUrl;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getShareUrl() {
            return shareUrl;
        }
    }
}
