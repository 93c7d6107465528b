/*
 * Empty class with no fields or methods.
 */
package com.renvivan.community.resident.utils;

public class BannerImageLoader{
}
