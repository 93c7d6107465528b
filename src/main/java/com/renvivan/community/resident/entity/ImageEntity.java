/*
 * Holds a single image URL, null until a response or a caller sets it.
 */
package com.renvivan.community.resident.entity;

public class ImageEntity {

    public String url;
}
