/*
 * Pairs a PlayMode with its parameter bean, stored as Object so any mode's bean fits.
 */
package bravizo.bean;

/**
 * 播放配置：播放方式及其对应的参数
 */
public class PlayConfig {
    public PlayMode mode;
    public Object playModeBean;

    public PlayConfig(PlayMode mode, Object playModeBean) {
        this.mode = mode;
        this.playModeBean = playModeBean;
    }
}
