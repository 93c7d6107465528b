/*
 * Holds one page of car records in more detail than CarAppEntity: owner, card, parking and
 * validity fields, all as strings.
 */
package com.renvivan.community.resident.entity;

import java.util.List;

public class CarListEntity {

    public int iTotalDisplayRecords;
    public int iTotalRecords;
    public List<AaDataBean> aaData;

    /**
     * One car row. Money, dates and type codes are strings, so any arithmetic or date comparison
     * needs parsing first.
     */
    public static class AaDataBean {

        public String address;
        public String carBrand;
        public String carColor;
        public String carId;
        public String carNumber;
        public String carNumberTypeCode;
        public String carType;
        public String cardNo;
        public String cardType;
        public String cklx;
        public String fkBase;
        public String monney;
        public String name;
        public String org;
        public String parkNo;
        public String regDate;
        public String remarks;
        public String roomerId;
        public String status;
        public String validDate;
        public String validTime;
        public String zjhm;
    }
}
