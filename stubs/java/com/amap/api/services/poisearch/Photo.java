// Stand-in for the AMap search SDK, which needs AMap's cloud service and key that cannot be had here.
// A POI photo; the POI table has none.
package com.amap.api.services.poisearch;

public class Photo {
    private String url;

    public String getUrl() {
        return url;
    }
}
