// Stand-in for the AMap search SDK, which needs AMap's cloud service and key that cannot be had here.
// searchPOIAsyn searches the small table of Wuhan POIs below: a POI matches when the query's keyword is in
// its name or type, the query's category (if any) is in its type, and the query's city is empty, Wuhan's
// city code "027" or a prefix of "武汉市". The listener gets the matches on the main looper with code 1000.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    private static final String CITY_CODE = "027";
    private static final String CITY = "武汉市";
    /** name, type, district, phone; all in Wuhan. */
    private static final String[][] POIS = {
            {"江城假日家庭旅游服务中心", "生活服务;旅行社;家庭旅游", "武昌区", "027-87310021"},
            {"汉口亲子家庭旅游工作室", "生活服务;旅行社;家庭旅游", "江岸区", "027-82760145"},
            {"洁家家电清洗(武昌店)", "生活服务;家政服务;家电清洗", "武昌区", "027-87120336"},
            {"优净家电清洗服务部", "生活服务;家政服务;家电清洗", "洪山区", "027-87540218"},
            {"顺达搬家货运公司", "生活服务;搬家公司;搬家货运", "江岸区", "027-82650791"},
            {"楚天搬家货运服务站", "生活服务;搬家公司;搬家货运", "洪山区", "027-87660473"},
            {"快修家电维修中心", "生活服务;维修站点;家电维修", "武昌区", "027-88870519"},
            {"鑫诚家电维修服务部", "生活服务;维修站点;家电维修", "江岸区", "027-82810662"},
            {"街道口手机回收店", "购物服务;数码电子;手机回收", "洪山区", "027-87230987"},
            {"诚信手机回收(积玉桥店)", "购物服务;数码电子;手机回收", "武昌区", "027-88120455"},
            {"锦衣坊服装定制", "生活服务;裁缝店;服装定制", "江岸区", "027-82770318"},
            {"雅裁服装定制工作室", "生活服务;裁缝店;服装定制", "武昌区", "027-87650276"},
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
                    found.add(new PoiItem(p[0], p[2], p[3]));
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
