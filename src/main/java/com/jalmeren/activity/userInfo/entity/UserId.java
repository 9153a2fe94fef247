package com.jalmeren.activity.userInfo.entity;

/**
 * Reply of /shopUser/reg: the id of the newly registered user. Kept as text because the next
 * screen reads it with getStringExtra.
 */
public class UserId {
    private String userId;//新用户id

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
