/*
 * Holds one page of house bindings: two record counts and rows linking a roomer id to an address.
 * Each row also carries an owner flag, a time range, check details and status, all as strings.
 */
package com.renvivan.community.resident.entity;

import java.util.List;

public class HouseListEntity {

    public int iTotalDisplayRecords;
    public int iTotalRecords;
    public List<AaDataBean> aaData;


    public static class AaDataBean {

        public String addressId;
        public String addressName;
        public String checkTime;
        public String checkUser;
        public String createTime;
        public String endTime;
        public String fkBase;
        public String id;
        public String isOwner;
        public String remarks;
        public String reply;
        public String roomerId;
        public String startTime;
        public String status;
    }
}
