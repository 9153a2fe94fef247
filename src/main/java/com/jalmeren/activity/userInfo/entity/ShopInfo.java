package com.jalmeren.activity.userInfo.entity;

import java.io.Serializable;

/**
 * One entry of /shopRepor/shopInfo: the shop's number, logo, name, address and contact. A logo of
 * "0" means the shop has none. Serializable so it can be put into an Intent.
 */
public class ShopInfo implements Serializable {
    private String shopSn;//店铺编号
    private String logo;//店铺logo地址
    private String name;//店铺名
    private String provinceName;//省
    private String cityName;//市
    private String areaName;//区
    private String addressDetail;//详细地址
    private String linkman;//联系人
    private String phone;//联系电话

    public String getShopSn() {
        return shopSn;
    }

    public void setShopSn(String shopSn) {
        this.shopSn = shopSn;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
