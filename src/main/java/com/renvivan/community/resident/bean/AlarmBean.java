/*
 * Builds an alarm report from a position and an alarm kind. The resident and community ids are
 * read from the login entity by field initializers when the object is created.
 */
package com.renvivan.community.resident.bean;

import com.renvivan.community.resident.app.AppHolder;

public class AlarmBean {
    public String regRoomerId = AppHolder.getInstance().getLoginEntity().data.regRoomerId;

    public String fkBase = AppHolder.getInstance().getLoginEntity().getFkBase();

    public String longitude;

    public String latitude;

    public String alarmType;

    /**
     * Coordinates pass through unchanged as strings. Type 0, 1 and 2 select the three fixed codes;
     * any other value matches no case and leaves alarmType null.
     */
    public AlarmBean(String longitude, String latitude, int type) {
        this.longitude = longitude;
        this.latitude = latitude;
        // map the alarm kind to its server code
        switch (type) {
            case 0:
                alarmType = "200100";
                break;
            case 1:
                alarmType = "200200";
                break;
            case 2:
                alarmType = "101900";
                break;
        }
    }

}
