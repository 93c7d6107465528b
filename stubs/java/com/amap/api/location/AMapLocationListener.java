// Stand-in for the AMap location SDK, which needs AMap's cloud service and a device fix that cannot be had here.
// Receives each location report.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
