package com.jalmeren.entity;

/**
 * The account the user signed in with, kept by AppState as Gson under "login_infomation". The
 * splash screen logs in again with userName and userPassword while login is true; a new
 * UserInfo (login false) stands for "signed out".
 */
public class UserInfo {
    private String userName;//登录手机号
    private String userPassword;//登录密码
    private boolean login;//是否已登录

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
