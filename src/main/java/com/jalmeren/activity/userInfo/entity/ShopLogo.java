/*
 * Plain holder for a single shop logo string, read and written through its getter and setter.
 */
package com.jalmeren.activity.userInfo.entity;

public class ShopLogo {

    private String shopLogo;

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }
}
