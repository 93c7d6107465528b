/*
 * Holds one page of repair orders: two record counts and rows carrying apply, booking, handle and
 * finish times, content, pictures and replies.
 */
package com.renvivan.community.resident.entity;

import java.util.List;

public class FixListEntity {

    public int iTotalDisplayRecords;
    public int iTotalRecords;
    public List<AaDataBean> aaData;


    /**
     * One order row. orderId identifies it, and every time field is a String, so ordering by time
     * needs parsing.
     */
    public static class AaDataBean {

        public String applyTime;
        public String applyUserId;
        public String applyUserName;
        public String bookingTime;
        public String contactNumber;
        public String content;
        public String finishReply;
        public String finishTime;
        public String fkBase;
        public String handleTime;
        public String orderId;
        public String pic;
        public String remarks;
        public String reply;
        public String status;
        public String title;
        public String type;
    }
}
