package com.jalmeren.activity.homePage.entity;

import java.util.List;

/**
 * Reply of /shopRepor/memberCount: the first entry holds the shop's new members of today and its
 * members in total. Both are text because they go straight into TextView.setText.
 */
public class Members {
    private List<MlistsEntity> mlists;

    public List<MlistsEntity> getMlists() {
        return mlists;
    }

    public void setMlists(List<MlistsEntity> mlists) {
        this.mlists = mlists;
    }

    public static class MlistsEntity {
        private String todayMemberCount;//今日新增会员数
        private String memberCount;//会员总数

        public String getTodayMemberCount() {
            return todayMemberCount;
        }

        public void setTodayMemberCount(String todayMemberCount) {
            this.todayMemberCount = todayMemberCount;
        }

        public String getMemberCount() {
            return memberCount;
        }

        public void setMemberCount(String memberCount) {
            this.memberCount = memberCount;
        }
    }
}
