/*
 * Pairs a level's name, which is used to build the title, with the RecyclerView page that lists
 * that level.
 */
package com.renvivan.community.resident.ui.address;

import androidx.recyclerview.widget.RecyclerView;

public class AddressBean {
    public String treeName;
    public RecyclerView view;

    public AddressBean(String treeName, RecyclerView view) {
        this.treeName = treeName;
        this.view = view;
    }
}
