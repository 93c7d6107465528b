/*
 * Holds the result of a visitor registration: code, message and a data record with password and
 * verificationCode.
 */
package com.renvivan.community.resident.entity;

public class VisitorRegisterEntity {

    public DataBean data;
    public String code;
    public String message;

    public static class DataBean {

        public String password;
        public String verificationCode;
    }
}
