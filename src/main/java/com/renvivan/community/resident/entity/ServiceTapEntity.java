/*
 * Holds a list of service tiles, each with name, thumbnail, URL and uuid, inside a code and
 * message envelope.
 */
package com.renvivan.community.resident.entity;

import java.util.List;

public class ServiceTapEntity {

    public String code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        public String name;
        public String thumbnail;
        public String url;
        public String uuid;
    }
}
