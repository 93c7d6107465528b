/*
 * Requests services of one type in a single page: start is fixed at 0 and count at 100.
 */
package com.renvivan.community.resident.bean;

public class UsServiceBean {
    public String serviceType;
    public int start = 0, count = 100;

    public UsServiceBean(String serviceType) {
        this.serviceType = serviceType;
    }
}
