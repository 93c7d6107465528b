/*
 * Builds a paged activity-list query of 10 rows starting at offset start. fkBase and regRoomerId
 * are read from the current login entity during construction, so a login entity with its data must
 * already be stored in AppHolder.
 */
package com.renvivan.community.resident.bean;

import com.renvivan.community.resident.app.AppHolder;

public class ActivityListBean {

    public String fkBase = AppHolder.getInstance().getLoginEntity().getFkBase();

    public String regRoomerId;

    public int start;

    public int count;

    public String type;

    public ActivityListBean(int start, String type) {
        this.start = start;
        this.count = 10;
        this.regRoomerId = AppHolder.getInstance().getLoginEntity().data.regRoomerId;
        this.type = type;
    }

    /**
     * Omitting the type stores an empty string rather than null.
     */
    public ActivityListBean(int start) {
        this.start = start;
        this.count = 10;
        this.regRoomerId = AppHolder.getInstance().getLoginEntity().data.regRoomerId;
        this.type = "";
    }
}
