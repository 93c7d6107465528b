/*
 * Holds a list of base entries inside a code and message envelope and turns it into an array of
 * names.
 */
package com.renvivan.community.resident.entity;

import android.util.Log;

import com.renvivan.community.resident.utils.Utils;

import java.util.List;

public class ListBase {

    public String code;
    public String message;
    public List<DataBean> data;

    /**
     * Logs the whole list as JSON at error level, then copies each entry's name into an array in
     * list order, including null names. data must be non-null, or data.size() throws.
     */
    public String[] getData() {
        Log.e("111111111", "getData: " + Utils.getGson().toJson(data));
        String[] baseNameList = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            baseNameList[i] = data.get(i).name;
        }
        return baseNameList;
    }


    public static class DataBean {

        public String base_id;
        public String name;
    }
}
