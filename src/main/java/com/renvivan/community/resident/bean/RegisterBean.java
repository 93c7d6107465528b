/*
 * Carries the username, verification code and password for registration, each set once by the
 * constructor in that order.
 */
package com.renvivan.community.resident.bean;

public class RegisterBean {

    public String username;

    public String verifiyCode;

    public String password;

    public RegisterBean(String username, String verifiyCode, String password) {
        this.username = username;
        this.verifiyCode = verifiyCode;
        this.password = password;
    }
}
