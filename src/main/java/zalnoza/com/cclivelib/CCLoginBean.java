/*
 * Immutable holder of four login strings for a live room, set once in the constructor and read
 * through getters.
 */
package zalnoza.com.cclivelib;

/**
 * 直播间登录参数
 */
public class CCLoginBean {
    private String userId;
    private String roomId;
    private String nickName;
    private String pwd;

    public CCLoginBean(String userId, String roomId, String nickName, String pwd) {
        this.userId = userId;
        this.roomId = roomId;
        this.nickName = nickName;
        this.pwd = pwd;
    }

    public String getUserId() {
        return userId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPwd() {
        return pwd;
    }
}
