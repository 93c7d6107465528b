// Stand-in for the AMap location SDK, which needs AMap's cloud service and a device fix that cannot be had here.
// A position (an android.location.Location) with the region it lies in; empty strings when there was no fix.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    String adCode = "";
    String province = "";
    String city = "";
    String district = "";

    AMapLocation(Location fix) {
        super(fix);
    }

    AMapLocation(String provider) {
        super(provider);
    }

    public String getAdCode() {
        return adCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
