/*
 * Holds the fields of a new activity application as public strings. The constructor leaves fkBase
 * and fkRegRoomer alone, so they stay empty strings rather than null unless a caller assigns them.
 */
package com.renvivan.community.resident.bean;

public class ActivityApplyBean {

    public String title;//活动主题

    public String type;//活动类型

    public String activityTime;//活动时间

    public String place;//活动地点

    public String contactNumber;//联系电话

    public String content;//活动内容

    public String fkBase = "";

    public String fkRegRoomer = "";

    public ActivityApplyBean(String title, String type, String activityTime, String place, String contactNumber, String content) {
        this.title = title;
        this.type = type;
        this.activityTime = activityTime;
        this.place = place;
        this.contactNumber = contactNumber;
        this.content = content;
    }

    class bean {
    }
}
