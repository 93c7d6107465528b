/*
 * Pairs the logged-in resident's regRoomerId, read when the object is built, with a head picture
 * URL.
 */
package com.renvivan.community.resident.bean;

import com.renvivan.community.resident.app.AppHolder;

public class HeadBean {
    public String regRoomerId = AppHolder.getInstance().getLoginEntity().data.regRoomerId;

    public String headPicture;

    public HeadBean(String picUrl) {
        this.headPicture = picUrl;
    }
}
