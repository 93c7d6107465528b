package com.renvivan.community.resident.service;

import okhttp3.WebSocket;

import okio.ByteString;

/**
 * What WsManager offers its users: the socket, its status, connect/disconnect and sending.
 */
public interface IWsManager {

    WebSocket getWebSocket();

    boolean isWsConnected();

    int getCurrentStatus();

    void setCurrentStatus(int currentStatus);

    void startConnect();

    void stopConnect();

    boolean sendMessage(String msg);

    boolean sendMessage(ByteString byteString);
}
