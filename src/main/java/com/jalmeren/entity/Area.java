package com.jalmeren.entity;

/**
 * One row of the local kk_city_test area table, as DBhelper reads it: the area's id, its name,
 * the id of the area it belongs to (city_parent, "0" for a province) and city_pid.
 */
public class Area {
    private String city_id;
    private String city_name;
    private String city_parent;
    private String city_pid;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCity_parent() {
        return city_parent;
    }

    public void setCity_parent(String city_parent) {
        this.city_parent = city_parent;
    }

    public String getCity_pid() {
        return city_pid;
    }

    public void setCity_pid(String city_pid) {
        this.city_pid = city_pid;
    }

    @Override
    public String toString() {
        return "Area{" +
                "city_id='" + city_id + '\'' +
                ", city_name='" + city_name + '\'' +
                ", city_parent='" + city_parent + '\'' +
                ", city_pid='" + city_pid + '\'' +
                '}';
    }
}
