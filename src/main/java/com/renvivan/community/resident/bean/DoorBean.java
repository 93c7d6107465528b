/*
 * Identifies a door device by channel IP, address id and device id. fkBase and roomerId come from
 * the login entity through field initializers, which run before the constructor body.
 */
package com.renvivan.community.resident.bean;

import com.renvivan.community.resident.app.AppHolder;

public class DoorBean {
    public String fkBase = AppHolder.getInstance().getLoginEntity().getFkBase();

    public String roomerId = AppHolder.getInstance().getLoginEntity().getRoomerId();

    public String channelIp;

    public String addressId;

    public String deviceId;

    public DoorBean(String channelIp, String addressId, String deviceId) {
        this.channelIp = channelIp;
        this.addressId = addressId;
        this.deviceId = deviceId;
    }

}
