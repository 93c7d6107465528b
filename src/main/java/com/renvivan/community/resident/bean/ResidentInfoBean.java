/*
 * Wraps a single id, set once by the constructor, as the lookup key.
 */
package com.renvivan.community.resident.bean;

public class ResidentInfoBean {

    public String id;

    public ResidentInfoBean(String id) {
        this.id = id;
    }
}
