/*
 * Declares a permission name string as a constant in a nested permission class.
 */
package com.renvivan.community.resident;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.renvivan.community.resident.permission.JPUSH_MESSAGE";
    }
}
