/*
 * Play URL, cover image and status code, all as Strings.
 */
package com.bellanix.agentliveapp.project.model.response;

public class PlayUrlBean {

    public String statusCode;

    public String playUrl;

    public String playImage;

}
