package com.jalmeren.entity;

/**
 * Reply of /app/checkVersion: the newest version the server offers. The app compares its own
 * versionCode with this one; isForce other than 0 means the update may not be skipped.
 */
public class AppVersion {
    private int versionCode;//最新版本号
    private int isForce;//是否强制更新，0为否
    private String versionLog;//更新说明
    private String versionUrl;//安装包下载地址

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public String getVersionLog() {
        return versionLog;
    }

    public void setVersionLog(String versionLog) {
        this.versionLog = versionLog;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }
}
