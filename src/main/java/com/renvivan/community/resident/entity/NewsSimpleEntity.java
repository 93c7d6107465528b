/*
 * Holds one page of news items, each with title, thumbnail, URL and creation time under upper-case
 * keys.
 */
package com.renvivan.community.resident.entity;

import java.util.List;

public class NewsSimpleEntity {

    public int iTotalDisplayRecords;
    public int iTotalRecords;
    public List<AaDataBean> aaData;



    public static class AaDataBean {

        public String CREATE_TIME;
        public String THUMBNAIL;
        public String TITLE;
        public String URL;
    }
}
