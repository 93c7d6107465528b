// Stand-in for the AMap search SDK, which needs AMap's cloud service and key that cannot be had here.
// One point of interest: name (title), address (snippet), district (adName), phone and position.
package com.amap.api.services.core;

import com.amap.api.services.poisearch.Photo;

import java.util.ArrayList;
import java.util.List;

public class PoiItem {
    private final String title;
    private final String snippet;
    private final String adName;
    private final String tel;
    private final LatLonPoint latLonPoint;

    public PoiItem(String title, String snippet, String adName, String tel, LatLonPoint latLonPoint) {
        this.title = title;
        this.snippet = snippet;
        this.adName = adName;
        this.tel = tel;
        this.latLonPoint = latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getAdName() {
        return adName;
    }

    public String getTel() {
        return tel;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    /** The table has no photos. */
    public List<Photo> getPhotos() {
        return new ArrayList<>();
    }
}
