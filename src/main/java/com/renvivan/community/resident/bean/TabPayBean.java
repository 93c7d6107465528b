/*
 * Pairs a payment category with the community fkBase and the roomer id, stored as userId. Both ids
 * are read from the login entity by field initializers at construction.
 */
package com.renvivan.community.resident.bean;

import com.renvivan.community.resident.app.AppHolder;

public class TabPayBean {
    public String fkBase = AppHolder.getInstance().getLoginEntity()
            .getFkBase();

    public String payCategory;

    public String userId = AppHolder.getInstance().getLoginEntity()
            .getRoomerId();

    public TabPayBean(String payCategory) {
        this.payCategory = payCategory;
    }

}
