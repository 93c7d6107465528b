/*
 * Lets other code ask MainActivity to refresh the door tab's list.
 */
package com.renvivan.community.resident.ui;

public interface OnCallBackListener {

    void reloadDoorList();
}
