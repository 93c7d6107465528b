/*
 * Asks for a page of 10 rows starting at offset start for the logged-in roomer's submitRoomerId.
 * keyword stays an empty string unless reassigned.
 */
package com.renvivan.community.resident.bean;

import com.renvivan.community.resident.app.AppHolder;

public class CaijiListBean {
    public String submitRoomerId = AppHolder.getInstance().getLoginEntity().getRoomerId();
    public String keyword = "";
    public int start;
    public int count;

    public CaijiListBean(int start) {
        this.start = start;
        this.count = 10;
    }

}
