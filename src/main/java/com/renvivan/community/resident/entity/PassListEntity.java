/*
 * Holds one page of pass applications: two record counts and rows with apply reason, apply status,
 * apply time and car number, all as strings.
 */
package com.renvivan.community.resident.entity;

import java.util.List;

public class PassListEntity {

    public int iTotalDisplayRecords; //数据总数
    public int iTotalRecords;
    public List<AaDataBean> aaData;

    public static class AaDataBean {

        public String applyReason;
        public String applyStatus;
        public String applyTime;
        public String carNumber;
        public String fkBase;
        public String fkSysPhoneNumber; //对方电话
        public String fkSysUserName; // 对方名字
    }
}
