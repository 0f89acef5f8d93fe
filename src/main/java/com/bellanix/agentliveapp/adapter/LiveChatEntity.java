/*
 * Holds one live-room chat message for display, and converts an SDK ChatMessage into it through
 * getChatEntity. That conversion marks the message private when it is not public, and as the
 * user's own when the sender id matches the current viewer. Receiver fields are set only through
 * their setters; the conversion leaves them null.
 */
package com.bellanix.agentliveapp.adapter;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;

/**
 * 直播聊天记录
 */
public class LiveChatEntity {
    private String mUserId; // 发送聊天消息用户Id
    private String mUserName; // 发送聊天消息用户名称
    private String mUserAvatar; // 用户头像
    private boolean isPrivate; // 是否为私聊消息
    private boolean isPublisher; // 是否为当前用户发送的消息

    private String mReceiveUserId; // 公聊时为空，私聊时消息接收者
    private String mReceivedUserName; // 私聊时消息接收者名字，公聊时为空
    private String mReceiveUserAvatar; // 私聊消息接收者头像

    private String mMsg; // 聊天内容
    private String mTime; // 发布时间

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public String getUserAvatar() {
        return mUserAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.mUserAvatar = userAvatar;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public boolean isPublisher() {
        return isPublisher;
    }

    public void setPublisher(boolean publisher) {
        isPublisher = publisher;
    }

    public String getReceiveUserId() {
        return mReceiveUserId;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.mReceiveUserId = receiveUserId;
    }

    public String getReceivedUserName() {
        return mReceivedUserName;
    }

    public void setReceivedUserName(String receivedUserName) {
        this.mReceivedUserName = receivedUserName;
    }

    public String getReceiveUserAvatar() {
        return mReceiveUserAvatar;
    }

    public void setReceiveUserAvatar(String receiveUserAvatar) {
        this.mReceiveUserAvatar = receiveUserAvatar;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        this.mMsg = msg;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        this.mTime = time;
    }

    /**
     * Copies sender id, name, avatar, text and time straight from the message; only the private
     * and publisher flags are derived.
     */
    public static LiveChatEntity getChatEntity(ChatMessage chatMessage) {
        LiveChatEntity liveChatEntity = new LiveChatEntity();
        liveChatEntity.setUserId(chatMessage.getUserId());
        liveChatEntity.setUserName(chatMessage.getUserName());
        // Private is the negation of the SDK's public flag, so a public message has isPrivate
        // false.
        liveChatEntity.setPrivate(!chatMessage.isPublic());
        // Compares against the id of the viewer returned by the DWLive singleton: a message from
        // sender id v1 read by viewer v1 gets isPublisher true, read by viewer v2 false. A null
        // sender id throws here.
        if (chatMessage.getUserId().equals(DWLive.getInstance().getViewer().getId())) {
            liveChatEntity.setPublisher(true);
        } else {
            liveChatEntity.setPublisher(false);
        }
        liveChatEntity.setMsg(chatMessage.getMessage());
        liveChatEntity.setTime(chatMessage.getTime());
        liveChatEntity.setUserAvatar(chatMessage.getAvatar());
        return liveChatEntity;
    }
}
