/*
 * Holds one page of person records: two record counts and the rows in aaData. Every row field,
 * dates and status included, is kept as a String.
 */
package com.renvivan.community.resident.entity;

import java.util.List;

public class CaijiListEntity {

    public int iTotalDisplayRecords;
    public int iTotalRecords;
    public List<AaDataBean> aaData;

    /**
     * One person record. A key missing from the response leaves its field null, so callers check
     * before use. Field names must match the response keys exactly, or the value is not bound.
     */
    public static class AaDataBean {

        public String addressFullName;
        public String addressId;
        public String birthday;
        public String certificate;
        public String checkTime;
        public String checkUser;
        public String createTime;
        public String educationLevel;
        public String endTime;
        public String hjCity;
        public String hjCountry;
        public String hjProvinve;
        public String id;
        public String idCardNo;
        public String image;
        public String isOwner;
        public String livingMode;
        public String maritalStatus;
        public String name;
        public String nation;
        public String nationality;
        public String nativePlace;
        public String newAddress;
        public String organization;
        public String phone;
        public String politicalLandscape;
        public String profession;
        public String registeredResidence;
        public String reply;
        public String residenceLength;
        public String sex;
        public String startTime;
        public String status;
        public String submitRoomerId;
        public String temporaryReason;
    }
}
