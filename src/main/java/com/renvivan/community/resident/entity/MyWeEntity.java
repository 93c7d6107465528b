/*
 * Holds one page of rows with degree, beforeDegree, payMoney, weMonth, weTime and url, all kept as
 * strings.
 */
package com.renvivan.community.resident.entity;

import java.util.List;

public class MyWeEntity {

    public int iTotalDisplayRecords;
    public int iTotalRecords;
    public List<AaDataBean> aaData;

    public static class AaDataBean {

        public String beforeDegree;
        public String degree;
        public String fkBase;
        public String payMoney;
        public String url;
        public String weMonth;
        public String weTime;
    }
}
