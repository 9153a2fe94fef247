/*
 * Carries a page of members as plain fields with getters and setters; MemberManagementAdapter
 * reads the list by reference and shows each entry's nickname, phone and createDate.
 */
package com.jalmeren.activity.homePage.entity;

import java.util.List;

/**
 * Reply of /shopRepor/memberInfo: one page (start, pageSize) of the shop's members.
 */
public class MemberList {
    private List<MlistsEntity> mlists;

    public List<MlistsEntity> getMlists() {
        return mlists;
    }

    public void setMlists(List<MlistsEntity> mlists) {
        this.mlists = mlists;
    }

    public static class MlistsEntity {
        private String nickName;//会员昵称
        private String phone;//会员手机号
        /**
         * Milliseconds since the epoch: the adapter hands it to SimpleDateFormat.format, which
         * takes a Number as such, so 0 shows as 1970-01-01 in a UTC zone.
         */
        private long createDate;//成为会员的时间

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }
    }
}
