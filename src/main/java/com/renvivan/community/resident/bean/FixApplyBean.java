/*
 * Carries a repair application whose constructor fills seven of its nine fields.
 */
package com.renvivan.community.resident.bean;

public class FixApplyBean {

    public String content;
    public String remarks;
    public String pic;
    public String applyUserName;
    public String applyUserId;
    public String contactNumber;
    public String type;
    public String bookingTime;
    public String fkBase;

    /**
     * applyUserId and fkBase have no initializer and are not set here, so they stay null until a
     * caller assigns them.
     */
    public FixApplyBean(String content, String remarks, String pic, String applyUserName, String contactNumber, String type, String bookingTime) {
        this.content = content;
        this.remarks = remarks;
        this.pic = pic;
        this.applyUserName = applyUserName;
        this.contactNumber = contactNumber;
        this.type = type;
        this.bookingTime = bookingTime;
    }
}
