/*
 * Holds an address tree whose DataBean nodes carry a list of DataBean children. It can therefore
 * nest to any depth, unlike the fixed five levels of AddressEntity.
 */
package com.renvivan.community.resident.entity;

import java.util.List;

public class NewAddressEntity {

    public String status;
    public String message;
    public String code;
    public List<DataBean> data;

    public static class DataBean {

        public String tree_id;
        public String tree_name;
        public String addressCode;
        public String tree_parent_id;
        public int level;
        public int has_child;
        public List<DataBean> list;
    }
}
