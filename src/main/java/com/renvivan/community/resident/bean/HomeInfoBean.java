/*
 * Has no constructor of its own; both ids are captured from the login entity by field initializers
 * whenever an instance is created.
 */
package com.renvivan.community.resident.bean;

import com.renvivan.community.resident.app.AppHolder;

public class HomeInfoBean {
    public String fkBase = AppHolder.getInstance().getLoginEntity()
            .getFkBase();

    public String regRoomerId = AppHolder.getInstance().getLoginEntity().data.regRoomerId;
}
