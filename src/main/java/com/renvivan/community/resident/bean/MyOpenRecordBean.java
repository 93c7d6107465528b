/*
 * Requests a page of 10 open records starting at offset start. The query is keyed by the login
 * entity's fkBase and idCardNo rather than by a roomer id.
 */
package com.renvivan.community.resident.bean;

import com.renvivan.community.resident.app.AppHolder;

public class MyOpenRecordBean {

    public String fkBase = AppHolder.getInstance().getLoginEntity().getFkBase();
    public String idCardNo = AppHolder.getInstance().getLoginEntity().data.idCardNo;
    public int start, count;

    public MyOpenRecordBean(int start) {
        this.start = start;
        this.count = 10;
    }
}
