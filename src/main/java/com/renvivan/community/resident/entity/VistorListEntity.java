/*
 * Holds one page of visitor records: two record counts and rows with visitor name, ID card number,
 * phone, car number, reason, and expected start and end times. Rows also carry password and
 * verificationCode fields named like those in VisitorRegisterEntity.
 */
package com.renvivan.community.resident.entity;

import java.util.List;

public class VistorListEntity {

    public int iTotalDisplayRecords;
    public int iTotalRecords;
    public List<AaDataBean> aaData;

    public static class AaDataBean {

        public String carNumber;
        public String createTime;
        public String idCardNo;
        public String organization;
        public String password;
        public String phone;
        public String predictEndTime;
        public String predictStartTime;
        public String reason;
        public String sex;
        public String verificationCode;
        public String visitName;


    }
}
