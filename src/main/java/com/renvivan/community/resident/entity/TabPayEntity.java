/*
 * Holds a list of payment records, each with room id and name, category, amount and date, all as
 * strings.
 */
package com.renvivan.community.resident.entity;

import java.util.List;

public class TabPayEntity {

    public String code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        public String fk_sys_roomid;
        public String pay_category;
        public String roomName;
        public String pay_money;
        public String pay_date;
    }
}
