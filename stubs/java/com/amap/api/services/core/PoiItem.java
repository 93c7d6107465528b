// Stand-in for the AMap search SDK, which needs AMap's cloud service and key that cannot be had here.
// One point of interest: name (title), district (adName) and phone.
package com.amap.api.services.core;

import com.amap.api.services.poisearch.Photo;

import java.util.ArrayList;
import java.util.List;

public class PoiItem {
    private final String title;
    private final String adName;
    private final String tel;

    public PoiItem(String title, String adName, String tel) {
        this.title = title;
        this.adName = adName;
        this.tel = tel;
    }

    public String getTitle() {
        return title;
    }

    public String getAdName() {
        return adName;
    }

    public String getTel() {
        return tel;
    }

    /** The table has no photos. */
    public List<Photo> getPhotos() {
        return new ArrayList<>();
    }
}
