/*
 * Carries a complaint made of contact number, title, content and picture URL. fkBase, roomerId and
 * name default to empty strings, which the constructor never changes, so they stay empty unless
 * assigned later.
 */
package com.renvivan.community.resident.bean;

public class ComplaintApplyBean {

    public String contactNumber;

    public String title;

    public String content;

    public String pictureUrl;

    public String fkBase = "";

    public String roomerId = "";

    public String name = "";

    public ComplaintApplyBean(String contactNumber, String title, String content, String pictureUrl) {
        this.contactNumber = contactNumber;
        this.title = title;
        this.content = content;
        this.pictureUrl = pictureUrl;
    }

}
