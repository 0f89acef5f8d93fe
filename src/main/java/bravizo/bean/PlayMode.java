/*
 * Lists the four playback sources a PlayConfig's mode field can select.
 */
package bravizo.bean;

/**
 * 播放方式
 */
public enum PlayMode {
    URL, STS, AUDIO, PLAYAUTH
}
