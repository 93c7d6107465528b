/*
 * Holds a list of areas, each with code, name, level and base id, inside a code and message
 * envelope.
 */
package com.renvivan.community.resident.entity;

import java.util.List;

public class ChangeAreaEntity {

    public String code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        public String baseId;
        public String level;
        public String areaCode;
        public String areaName;
        public String name;

        /**
         * Builds an area locally; baseId and name stay null.
         */
        public DataBean(String areaCode, String areaName, String level) {
            this.areaCode = areaCode;
            this.areaName = areaName;
            this.level = level;
        }

        /**
         * Empty constructor, leaving every field null.
         */
        public DataBean() {

        }
    }
}
