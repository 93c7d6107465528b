/*
 * Selects an area by code, optionally with a level; the one-argument constructor leaves level
 * null.
 */
package com.renvivan.community.resident.bean;

public class ChangeAreaBean {

    public String areaCode;
    public String level;

    public ChangeAreaBean(String areaCode, String level) {
        this.areaCode = areaCode;
        this.level = level;
    }

    public ChangeAreaBean(String areaCode) {
        this.areaCode = areaCode;
    }
}
