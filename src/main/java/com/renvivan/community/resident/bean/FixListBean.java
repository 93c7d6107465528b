/*
 * Queries a page of 10 repair records for the logged-in roomer, filtered by status and keyword.
 * fkBase and roomerId are both taken from the login entity at construction.
 */
package com.renvivan.community.resident.bean;

import com.renvivan.community.resident.app.AppHolder;

public class FixListBean {
    public String fkBase = AppHolder.getInstance().getLoginEntity().getFkBase();

    public String statusType, keyword, roomerId;

    public int start, count;

    /**
     * The status argument is stored as statusType.
     */
    public FixListBean(String status, String keyword, int start) {
        this.statusType = status;
        this.keyword = keyword;
        this.roomerId = AppHolder.getInstance().getLoginEntity().getRoomerId();
        this.start = start;
        this.count = 10;
    }

    /**
     * Without a status, statusType becomes an empty string rather than null.
     */
    public FixListBean(String keyword, int start) {
        this.statusType = "";
        this.keyword = keyword;
        this.roomerId = AppHolder.getInstance().getLoginEntity().getRoomerId();
        this.start = start;
        this.count = 10;
    }

}
