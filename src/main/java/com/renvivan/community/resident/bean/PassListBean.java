package com.renvivan.community.resident.bean;

import com.renvivan.community.resident.app.AppHolder;

public class PassListBean {
    /**
     * fkBase is read from the login entity, as elsewhere, so a community switch applies. Pages are
     * 10 rows.
     */
    public String fkBase = AppHolder.getInstance().getLoginEntity().getFkBase();
    public String userId;
    public String keyword;
    public int start, count;

    public PassListBean(int start, String key) {
        this.start = start;
        this.count = 10;
        this.userId = AppHolder.getInstance().getLoginEntity().getRoomerId();
        this.keyword = key;
    }
}
