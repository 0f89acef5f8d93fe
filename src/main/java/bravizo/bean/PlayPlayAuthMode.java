/*
 * Holds a video id plus the credential string used for credential-based playback.
 */
package bravizo.bean;

/**
 * 播放凭证播放
 */
public class PlayPlayAuthMode {
    public String vId;
    public String playAuth;

    public PlayPlayAuthMode(String vId, String playAuth) {
        this.vId = vId;
        this.playAuth = playAuth;
    }
}
