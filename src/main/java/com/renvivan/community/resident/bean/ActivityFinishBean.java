/*
 * Wraps a single activity id, set once by the constructor, as a parameter object.
 */
package com.renvivan.community.resident.bean;

public class ActivityFinishBean {

    public String id;

    public ActivityFinishBean(String id) {
        this.id = id;
    }
}
