/*
 * Wraps an AMap location client that reports to the listener passed in. The constructor sets up
 * the client and its options, and start begins locating.
 */
package com.renvivan.community.resident.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LbsUtil{

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;

    private AMapLocation mAMapLocation;

    /**
     * Sets the client up; callers start locating with start().
     */
    public LbsUtil(AMapLocationListener listener) {
        super();


        mLocationListener = listener;

        // The same option object is kept in mLocationOption and handed to the client below.
        mLocationOption = new AMapLocationClientOption();

        //初始化定位
        mLocationClient = new AMapLocationClient(Utils.getContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(listener);
        //设置定位场景为签到，最适合的模式将自动被选择
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            // Any running location is stopped, so nothing is reported until start is called.
            mLocationClient.stopLocation();
        }

        // A single fix is requested, and the latest available fix is preferred.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);

    }

    /**
     * Results go to the listener given to the constructor, which was registered on the client
     * there.
     */
    public void start(){
        if(mLocationClient!=null)
        mLocationClient.startLocation();
    }
}
