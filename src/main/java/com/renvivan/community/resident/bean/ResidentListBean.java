/*
 * Carries only the logged-in regRoomerId, captured from the login entity when an instance is
 * created.
 */
package com.renvivan.community.resident.bean;

import com.renvivan.community.resident.app.AppHolder;

public class ResidentListBean {

    public String regRoomerId = AppHolder.getInstance().getLoginEntity().data.regRoomerId;
}
