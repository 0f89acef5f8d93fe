/*
 * Plain holder for video id, access key id, secret and token, all set directly.
 */
package bravizo.bean;

/**
 * STS临时凭证播放
 */
public class PlaySTSMode {
    public String vId;
    public String akId;
    public String akSecret;
    public String securityToken;
}
