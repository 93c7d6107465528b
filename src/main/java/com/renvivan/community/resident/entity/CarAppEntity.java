/*
 * Holds one page of car records: two record counts and rows of car number, status, remarks and
 * related ids, all as strings.
 */
package com.renvivan.community.resident.entity;

import java.util.List;

public class CarAppEntity {

    public int iTotalDisplayRecords;
    public int iTotalRecords;
    public List<AaDataBean> aaData;

    public static class AaDataBean {

        public String carNumber;
        public String createTime;
        public String fkBase;
        public String id;
        public String remarks;
        public String roomerId;
        public String status;
    }
}
