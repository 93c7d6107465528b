/*
 * Holds one page of door device records: two record counts and rows with device id, channel IP,
 * address and switchSign, all as strings.
 */
package com.renvivan.community.resident.entity;

import java.util.List;

public class DoorEntity {

    public int iTotalDisplayRecords;
    public int iTotalRecords;
    public List<AaDataBean> aaData;

    public static class AaDataBean {

        public String ID;
        public String addressId;
        public String addressName;
        public String channelIp;
        public String deviceId;
        public String fkBase;
        public String parentId;
        public String switchSign;
    }
}
