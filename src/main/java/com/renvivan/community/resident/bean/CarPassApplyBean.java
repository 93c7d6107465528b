/*
 * Holds a car pass application in private fields that only the constructor writes. userName is set
 * to an empty string and fkBase starts empty.
 */
package com.renvivan.community.resident.bean;

public class CarPassApplyBean {

    private String applyReason;
    private String carNumber;
    private String phoneNumber;
    private String userName;
    private String fkBase = "";

    /**
     * Arguments come as car number, reason, phone, which differs from the field declaration order.
     */
    public CarPassApplyBean(String carNumber, String applyReason, String phoneNumber) {
        this.carNumber = carNumber;
        this.applyReason = applyReason;
        this.userName = "";
        this.phoneNumber = phoneNumber;
    }

}
