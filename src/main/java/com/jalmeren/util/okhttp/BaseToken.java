/*
 * Holds a request token plus device and session details (resolution, terminal name, system
 * version, network status, city) as mutable strings; GsonParameter reads only getToken() from it
 * when building a request body.
 */
package com.jalmeren.util.okhttp;

public class BaseToken {
    private String token;
    private String resolution;
    private String terminalname;
    private String sysver;
    private String netStatus;
    private String city;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getTerminalname() {
        return terminalname;
    }

    public void setTerminalname(String terminalname) {
        this.terminalname = terminalname;
    }

    public String getSysver() {
        return sysver;
    }

    public void setSysver(String sysver) {
        this.sysver = sysver;
    }

    public String getNetStatus() {
        return netStatus;
    }

    public void setNetStatus(String netStatus) {
        this.netStatus = netStatus;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * This is the only constructor, so a token is supplied at creation, and every other field
     * stays null until its setter is called.
     */
    public BaseToken(String token) {
        this.token = token;
    }
}
