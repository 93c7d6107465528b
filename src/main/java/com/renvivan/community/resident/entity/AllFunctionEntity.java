/*
 * Holds a two-level function menu: a list of entries, each with its own list of child entries of
 * the same shape minus the list.
 */
package com.renvivan.community.resident.entity;

import java.util.List;

public class AllFunctionEntity {

    public String code;
    public List<DataBean> data;
    public String message;

    public static class DataBean {

        public String name;
        public String uuid;
        public String parentCode;
        public String url;
        public String thumbnail;
        /**
         * sort is an int, so entries can be ordered numerically rather than as text.
         */
        public int sort;
        public List<ListBean> list;

        public static class ListBean {

            public String name;
            public String uuid;
            public String parentCode;
            public String url;
            public String thumbnail;
            public int sort;
        }
    }
}
