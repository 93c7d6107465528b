/*
 * Holds one resident's details inside a code and message envelope: ID card pictures and number,
 * address, stay period, check status and owner flag.
 */
package com.renvivan.community.resident.entity;

public class ResidentInfoEntity {

    public DataBean data;
    public String code;
    public String message;

    /**
     * Every field is a String, times and flags included, and a field stays null when its key is
     * missing.
     */
    public static class DataBean {

        public String idCardPictureFace;
        public String checkStatus;
        public String baseName;
        public String addressId;
        public String remarks;
        public String endTime;
        public String startTime;
        public String fkBase;
        public String phoneNumber;
        public String name;
        public String certificate;
        public String submitTime;
        public String facePic;
        public String addressName;
        public String idCardNo;
        public String idCardPictureBack;
        public String regRoomerId;
        public String isOwner;
        public String id;
    }
}
