package com.renvivan.community.resident.entity;

import java.util.List;

public class SearchCommunityEntity {

    public String code;
    public String message;
    public List<DataBean> data;

    /**
     * The city and county names come paired with their codes. baseId identifies the community
     * record.
     */
    public static class DataBean {
        /**
         * provinceName : 省级城市名称
         * name : 名称
         * cityName : 地级城市名称
         * province : 省级城市编码
         * countyName : 县级城市名称
         * baseId : id
         * city : 地级城市编码
         * county : 县级城市编码
         */

        public String provinceName;
        public String name;
        public String cityName;
        public String province;
        public String countyName;
        public String baseId;
        public String city;
        public String county;
    }
}
