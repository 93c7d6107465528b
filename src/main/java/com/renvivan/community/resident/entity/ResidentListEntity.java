/*
 * Holds a list of resident summaries, each with id, name, image, submit time and check status,
 * inside a code and message envelope.
 */
package com.renvivan.community.resident.entity;

import java.util.List;

public class ResidentListEntity {

    public String code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        public String image;
        public String submitTime;
        public String checkStatus;
        public String baseId;
        public String id;
        public String name;
    }
}
