/*
 * Mirrors a paged open-record response. iTotalRecords and iTotalDisplayRecords are counts, and
 * aaData holds the rows as AaDataBean objects made only of string fields.
 */
package com.renvivan.community.resident.bean;

import java.util.List;

public class MyOpenRecordEntity {

    public int iTotalRecords;
    public int iTotalDisplayRecords;
    public List<AaDataBean> aaData;

    /**
     * Being static, the row class can be instantiated without an enclosing MyOpenRecordEntity.
     */
    public static class AaDataBean {

        public String idCardNo;
        public String openTime;
        public String name;
        public String fkRoomerId;
        public String fkBase;
        public String peopleType;
        public String addr;
        public String fkAddressId;
        public String openType;
        public String id;
        public String status;
        public String picture;
        public String cardNum;
    }
}
