/*
 * Holds one income summary: shopMoney, an order count, totalMoney and a payDate value. It can be
 * written to an Android Parcel and rebuilt from one. The same four fields appear in
 * OrderList.DataCountBean, which has no Parcel support.
 */
package com.jalmeren.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TodayIncom implements Parcelable {
    private double shopMoney;//收入金额
    private int orderCount;
    private double totalMoney;
    private long payDate;

    public double getShopMoney() {
        return shopMoney;
    }

    public void setShopMoney(double shopMoney) {
        this.shopMoney = shopMoney;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public long getPayDate() {
        return payDate;
    }

    public void setPayDate(long payDate) {
        this.payDate = payDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is double, int, double, long. The Parcel constructor reads the same four types
        // in the same order, so any change must be made on both sides.
        dest.writeDouble(this.shopMoney);
        dest.writeInt(this.orderCount);
        dest.writeDouble(this.totalMoney);
        dest.writeLong(this.payDate);
    }

    /**
     * All fields start at zero.
     */
    public TodayIncom() {
    }

    protected TodayIncom(Parcel in) {
        this.shopMoney = in.readDouble();
        this.orderCount = in.readInt();
        this.totalMoney = in.readDouble();
        this.payDate = in.readLong();
    }

    /**
     * Parcel reads look up this static field to rebuild TodayIncom objects. newArray returns an
     * array whose elements are all null.
     */
    public static final Creator<TodayIncom> CREATOR = new Creator<TodayIncom>() {
        @Override
        public TodayIncom createFromParcel(Parcel source) {
            return new TodayIncom(source);
        }

        @Override
        public TodayIncom[] newArray(int size) {
            return new TodayIncom[size];
        }
    };
}
