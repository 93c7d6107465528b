// Stand-in for the AMap location SDK, which needs AMap's cloud service and a device fix that cannot be had here.
// Each startLocation reports once, on the main looper: the newest last known fix of any provider of
// Android's LocationManager, with the region of the nearest district in the table below. Without a fix
// (or without the location permission) it reports zero coordinates and empty region strings.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** adcode, province, city, district, latitude, longitude (the areas of the backend's seed data). */
    private static final String[][] DISTRICTS = {
            {"420106", "湖北省", "武汉市", "武昌区", "30.5538", "114.3162"},
            {"420102", "湖北省", "武汉市", "江岸区", "30.6000", "114.3094"},
            {"420111", "湖北省", "武汉市", "洪山区", "30.5004", "114.3437"},
            {"330106", "浙江省", "杭州市", "西湖区", "30.2596", "120.1300"},
    };

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(locate());
            }
        });
    }

    public void stopLocation() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        if (manager != null) {
            for (String provider : manager.getAllProviders()) {
                try {
                    Location l = manager.getLastKnownLocation(provider);
                    if (l != null && (fix == null || l.getTime() > fix.getTime())) {
                        fix = l;
                    }
                } catch (SecurityException e) {
                    // no permission for this provider: try the next one
                }
            }
        }
        if (fix == null) {
            return new AMapLocation("");
        }
        AMapLocation location = new AMapLocation(fix);
        double best = Double.MAX_VALUE;
        double cos = Math.cos(Math.toRadians(fix.getLatitude()));
        for (String[] d : DISTRICTS) {
            double dLat = Double.parseDouble(d[4]) - fix.getLatitude();
            double dLon = (Double.parseDouble(d[5]) - fix.getLongitude()) * cos;
            double dist = dLat * dLat + dLon * dLon;
            if (dist < best) {
                best = dist;
                location.adCode = d[0];
                location.province = d[1];
                location.city = d[2];
                location.district = d[3];
            }
        }
        return location;
    }
}
