// Stand-in for the AMap search SDK, which needs AMap's cloud service and key that cannot be had here.
// searchPOIAsyn searches the small table of Wuhan POIs below: a POI matches when the query's keyword is in
// its name or type, the query's category (if any) is in its type, and the query's city is empty, Wuhan's
// city code "027" or a prefix of "武汉市". The listener gets the matches on the main looper with code 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    private static final String CITY_CODE = "027";
    private static final String CITY = "武汉市";
    /** name, type, address, district, phone, latitude, longitude; all in Wuhan. */
    private static final String[][] POIS = {
            {"江城假日家庭旅游服务中心", "生活服务;旅行社;家庭旅游", "中北路108号", "武昌区", "027-87310021", "30.5560", "114.3420"},
            {"汉口亲子家庭旅游工作室", "生活服务;旅行社;家庭旅游", "解放大道1188号", "江岸区", "027-82760145", "30.6035", "114.2990"},
            {"洁家家电清洗(武昌店)", "生活服务;家政服务;家电清洗", "武珞路456号", "武昌区", "027-87120336", "30.5450", "114.3300"},
            {"优净家电清洗服务部", "生活服务;家政服务;家电清洗", "珞喻路1037号", "洪山区", "027-87540218", "30.5120", "114.4090"},
            {"顺达搬家货运公司", "生活服务;搬家公司;搬家货运", "黄浦大街88号", "江岸区", "027-82650791", "30.6160", "114.3050"},
            {"楚天搬家货运服务站", "生活服务;搬家公司;搬家货运", "雄楚大道612号", "洪山区", "027-87660473", "30.5000", "114.3480"},
            {"快修家电维修中心", "生活服务;维修站点;家电维修", "和平大道320号", "武昌区", "027-88870519", "30.5710", "114.3260"},
            {"鑫诚家电维修服务部", "生活服务;维修站点;家电维修", "京汉大道966号", "江岸区", "027-82810662", "30.6080", "114.2960"},
            {"街道口手机回收店", "购物服务;数码电子;手机回收", "珞喻路10号", "洪山区", "027-87230987", "30.5270", "114.3550"},
            {"诚信手机回收(积玉桥店)", "购物服务;数码电子;手机回收", "临江大道96号", "武昌区", "027-88120455", "30.5630", "114.3040"},
            {"锦衣坊服装定制", "生活服务;裁缝店;服装定制", "胜利街210号", "江岸区", "027-82770318", "30.5940", "114.3010"},
            {"雅裁服装定制工作室", "生活服务;裁缝店;服装定制", "中南路99号", "武昌区", "027-87650276", "30.5400", "114.3360"},
    };

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final ArrayList<PoiItem> found = new ArrayList<>();
        String city = query.city == null ? "" : query.city;
        if (city.equals(CITY_CODE) || CITY.startsWith(city)) {
            for (String[] p : POIS) {
                boolean keyword = query.query == null || p[0].contains(query.query) || p[1].contains(query.query);
                boolean category = query.ctgr == null || p[1].contains(query.ctgr);
                if (keyword && category) {
                    found.add(new PoiItem(p[0], p[2], p[3], p[4],
                            new LatLonPoint(Double.parseDouble(p[5]), Double.parseDouble(p[6]))));
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPoiSearched(new PoiResult(found), 1000);
            }
        });
    }

    public static class Query {
        private final String query;
        private final String ctgr;
        private final String city;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.ctgr = ctgr;
            this.city = city;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
