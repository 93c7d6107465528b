/*
 * Holds the home screen data: a code and message envelope around five lists. rList0, rList1 and
 * rList3 hold items with a thumbnail, creation time, title and URL under upper-case keys. rList2
 * holds named entries with a call mode, and rList4 holds activity entries shaped like
 * ActivityListEntity rows.
 */
package com.renvivan.community.resident.entity;

import java.util.List;

public class HomeInfoEntity {

    public String code;
    public DataBean data;
    public String message;

    public static class DataBean {
        public List<RList0Bean> rList0;
        public List<RList1Bean> rList1;
        public List<RList2Bean> rList2;
        public List<RList3Bean> rList3;
        public List<RList4Bean> rList4;

        /**
         * Activity entry. registryCount and registy are int here, while ActivityListEntity keeps
         * them as String, so code that moves values between the two must convert them.
         */
        public static class RList4Bean {
            /**
             * regRoomerName: 修改人
             * finishTime: 结束时间
             * handleTime: 提交时间
             * registy: 是否报名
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
            public int registryCount;
            public String reply;
            public String status;
            public String title;
            public String type;
            public String finishTime;
            public String handleTime;
            public int registy;
            public String regRoomerName;
        }

        /**
         * Same shape as RList0Bean, plus FK_BASE001 and NAME.
         */
        public static class RList3Bean {

            public String THUMBNAIL;
            public String CREATE_TIME;
            public String TITLE;
            public String URL;
            public String FK_BASE001;
            public String NAME;
        }

        public static class RList2Bean {

            public String name;
            public String callMode;
            public String thumbnail;
            public String uuid;
            public String url;

            /**
             * Sets only name and callMode; thumbnail, uuid and url stay null.
             */
            public RList2Bean(String name, String callMode) {
                this.name = name;
                this.callMode = callMode;
            }
        }

        public static class RList1Bean {

            public String THUMBNAIL;
            public String CREATE_TIME;
            public String TITLE;
            public String URL;
        }

        public static class RList0Bean {

            public String THUMBNAIL;
            public String CREATE_TIME;
            public String TITLE;
            public String URL;
        }
    }
}
