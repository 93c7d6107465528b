/*
 * Holds one page of service listings: two record counts and rows with name, address, phone,
 * service type, thumbnail and URL, all as strings.
 */
package com.renvivan.community.resident.entity;

import java.util.List;

public class UsServiceEntity {

    public int iTotalDisplayRecords;
    public int iTotalRecords;
    public List<AaDataBean> aaData;


    public static class AaDataBean {

        public String address;
        public String createTime;
        public String fkBase;
        public String id;
        public String name;
        public String phone;
        public String serviceType;
        public String thumbnail;
        public String url;
    }
}
