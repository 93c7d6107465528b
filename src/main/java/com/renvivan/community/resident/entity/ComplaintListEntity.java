/*
 * Holds one page of complaint records: two record counts and rows with content, contact number,
 * picture URL, reply and status, all as strings. Fields absent from a response stay null.
 */
package com.renvivan.community.resident.entity;

import java.util.List;

public class ComplaintListEntity {

    public int iTotalDisplayRecords;
    public int iTotalRecords;
    public List<AaDataBean> aaData;

    public static class AaDataBean {

        public String contactNumber;
        public String content;
        public String createTime;
        public String fkBase;
        public String fkRoomer;
        public String fkUser;
        public String handleTime;
        public String id;
        public String name;
        public String pictureUrl;
        public String reply;
        public String status;
        public String title;
    }
}
