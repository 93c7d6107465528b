/*
 * Holds a login response: code, message and a data record with the user's profile, ids and session
 * fields.
 */
package com.renvivan.community.resident.entity;

public class LoginEntity {

    public String code;
    public DataBean data;
    public String message;

    @SuppressWarnings("unused")
    public static class DataBean {

        public String headPicture;
        public String name;
        public String idCardPictureFace;
        public String isOwner;
        public String pushCode;
        public String roomerId;
        public String idCardPictureBack;
        public String password;
        public String fkBase;
        public String phoneNumber;
        public String checkStatus;
        public String yjthPhoneNumber;
        public String JSESSIONID;
        public String baseName;
        public String username;
        public String idCardNo;
        public String regRoomerId;
    }

    /**
     * Shortcut into data; it and getRoomerId both throw NullPointerException when data is null.
     */
    public String getFkBase() {
        return data.fkBase;
    }

    public String getRoomerId() {
        return data.roomerId;
    }
}
