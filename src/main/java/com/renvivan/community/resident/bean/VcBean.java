/*
 * Stores the phone number passed to the constructor in username, the bean's only field.
 */
package com.renvivan.community.resident.bean;

public class VcBean {
    public String username;

    public VcBean(String tel) {
        this.username = tel;
    }
}
