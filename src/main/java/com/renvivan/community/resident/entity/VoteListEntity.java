/*
 * Holds one page of votes: two record counts and rows with title, initiator, timestamps, status,
 * vote count and whether the user has voted.
 */
package com.renvivan.community.resident.entity;

import java.util.List;

public class VoteListEntity {

    public int iTotalDisplayRecords; // 数据总条数
    public int iTotalRecords;
    public List<AaDataBean> aaData;

    public static class AaDataBean {

        public String createTime; //创建时间
        public String endTime; //    结束时间
        public String fkBase;
        public String fkRoomer;
        public String id;
        public String isVote; // 是否投过票
        public String name; //    发起人名称
        public String publishTime; //发布时间
        /**
         * Status is a String code, so compare it as text, for example "2", not as a number.
         */
        public String status; //  1未开始 2进行中 3已结束
        public String title; //   标题
        public String voteCount; // 投票人数
    }
}
