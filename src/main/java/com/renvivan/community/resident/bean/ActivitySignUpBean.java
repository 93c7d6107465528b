/*
 * Names the activity to sign up for by its id; fkBase and fkRegRoomer are both empty strings as
 * constructed.
 */
package com.renvivan.community.resident.bean;

public class ActivitySignUpBean {

    public String fkBase = "";

    public String fkActivity;

    public String fkRegRoomer;

    public ActivitySignUpBean(String fkActivity) {
        this.fkActivity = fkActivity;
        this.fkRegRoomer = "";
    }
}
