/*
 * Holds one page of activity records: two record counts and the rows in aaData, with each row's
 * fields kept as strings.
 */
package com.renvivan.community.resident.entity;

import java.util.List;

public class ActivityListEntity {

    public int iTotalDisplayRecords;
    public int iTotalRecords;
    public List<AaDataBean> aaData;

    /**
     * One activity row. Every field is a String, including counts and flags such as registryCount
     * and registy, so callers compare or parse them as text. HomeInfoEntity declares these same
     * two fields as int.
     */
    public static class AaDataBean {
        /**
         * regRoomerName: 修改人
         * finishTime: 结束时间
         * handleTime: 提交时间
         * registy: 是否报名
         * registryCount: 报名人数
         */

        public String activityTime;
        public String contactNumber;
        public String content;
        public String createTime;
        public String fkBase;
        public String fkRegRoomer;
        public String fkUser;
        public String id;
        public String pictureUrl;
        public String place;
        public String status;
        public String title;
        public String type;
        public String regRoomerName;
        public String finishTime;
        public String handleTime;
        public String isregisty;
        public String registryCount;
        public String registy;
        public String reply;
    }
}
