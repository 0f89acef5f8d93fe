/*
 * Holds a video id and the network address or local path to play.
 */
package bravizo.bean;

/**
 * 地址播放（网络地址或本地文件路径）
 */
public class PlayUrlMode {
    public String vId;
    public String url;

    public PlayUrlMode(String vId, String url) {
        this.vId = vId;
        this.url = url;
    }
}
