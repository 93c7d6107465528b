/*
 * Holds only a response's code and message, with no data payload.
 */
package com.renvivan.community.resident.entity;

public class ResultEntity {

    public String code;
    public String message;

}
