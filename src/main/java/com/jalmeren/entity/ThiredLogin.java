package com.jalmeren.entity;

/**
 * Holds a status string and a nested DataEntity with a member id, a hasPass int, and name, phone
 * and openId typed as Object.
 */
public class ThiredLogin {


    private DataEntity data;
    private String status;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private int memberId;
        /**
         * Typed as Object, so it may hold any value or null; callers must check or cast it before
         * use, and the same applies to phone and openId.
         */
        private Object name;
        private Object phone;
        private int hasPass;
        private Object openId;

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public void setPhone(Object phone) {
            this.phone = phone;
        }

        public void setHasPass(int hasPass) {
            this.hasPass = hasPass;
        }

        public void setOpenId(Object openId) {
            this.openId = openId;
        }

        public int getMemberId() {
            return memberId;
        }

        public Object getName() {
            return name;
        }

        public Object getPhone() {
            return phone;
        }

        public int getHasPass() {
            return hasPass;
        }

        public Object getOpenId() {
            return openId;
        }
    }
}
