/*
 * Pages through items of one weType for the logged-in roomer with an empty keyword. count is 1, so
 * each request asks for a single row, unlike the 10 used by the other list beans here.
 */
package com.renvivan.community.resident.bean;

import com.renvivan.community.resident.app.AppHolder;

public class MyWeBean {
    public String fkBase = AppHolder.getInstance().getLoginEntity().getFkBase();

    public String roomerId;

    public String weType;

    public int start, count;

    public String keyword;

    public MyWeBean(String weType, int start) {
        this.weType = weType;
        this.start = start;
        this.count = 1;
        this.roomerId = AppHolder.getInstance().getLoginEntity().getRoomerId();
        this.keyword = "";
    }
}
