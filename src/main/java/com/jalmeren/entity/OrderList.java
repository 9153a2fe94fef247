/*
 * Holds two lists: dataCount, made of DataCountBean summaries, each an order count with two money
 * totals and a payDate value, and orderList, made of OrderListBean records that carry amounts,
 * ids, two serial strings, a status and three long timestamps. Only OrderListBean implements
 * Parcelable. The outer class and DataCountBean have no parcel code of their own, even though the
 * Parcel imports sit at the top. Each list stays null until its setter runs.
 */
package com.jalmeren.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderList {

    /**
     * Stays null until setDataCount is called. The getter returns the stored list itself, so
     * changes made through it show up here.
     */
    private List<DataCountBean> dataCount;

    private List<OrderListBean> orderList;

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

    public List<DataCountBean> getDataCount() {
        return dataCount;
    }

    public void setDataCount(List<DataCountBean> dataCount) {
        this.dataCount = dataCount;
    }

    /**
     * A summary entry with an order count, totalMoney, shopMoney and a payDate value. It is a
     * plain holder with no Parcel support.
     */
    public static class DataCountBean {
        private int orderCount;
        private double totalMoney;
        private long payDate;
        private double shopMoney;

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
    }

    /**
     * An order record that can cross a Parcel. Its fields are primitives apart from the two
     * strings sn and tradeSn, which may be null.
     */
    public static class OrderListBean implements Parcelable {
        /**
         * updateDate, createDate and payDate are kept as raw long values; the class does no date
         * conversion.
         */
        private long updateDate;
        private double rateAmount;
        private double shopAmount;
        private double totalMoney;
        private double platformAmount;
        private double shopMoney;
        private double totalAmount;
        private int payTypeId;
        private int id;
        private int shopId;
        private String sn;
        private int payStatus;//支付状态
        private String tradeSn;
        private long createDate;
        private long payDate;

        public long getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(long updateDate) {
            this.updateDate = updateDate;
        }

        public double getRateAmount() {
            return rateAmount;
        }

        public void setRateAmount(double rateAmount) {
            this.rateAmount = rateAmount;
        }

        public double getShopAmount() {
            return shopAmount;
        }

        public void setShopAmount(double shopAmount) {
            this.shopAmount = shopAmount;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        public double getPlatformAmount() {
            return platformAmount;
        }

        public void setPlatformAmount(double platformAmount) {
            this.platformAmount = platformAmount;
        }

        public double getShopMoney() {
            return shopMoney;
        }

        public void setShopMoney(double shopMoney) {
            this.shopMoney = shopMoney;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public int getPayTypeId() {
            return payTypeId;
        }

        public void setPayTypeId(int payTypeId) {
            this.payTypeId = payTypeId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public String getTradeSn() {
            return tradeSn;
        }

        public void setTradeSn(String tradeSn) {
            this.tradeSn = tradeSn;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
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
            dest.writeLong(this.updateDate);
            dest.writeDouble(this.rateAmount);
            dest.writeDouble(this.shopAmount);
            dest.writeDouble(this.totalMoney);
            dest.writeDouble(this.platformAmount);
            dest.writeDouble(this.shopMoney);
            dest.writeDouble(this.totalAmount);
            dest.writeInt(this.payTypeId);
            dest.writeInt(this.id);
            dest.writeInt(this.shopId);
            dest.writeString(this.sn);
            dest.writeInt(this.payStatus);
            dest.writeString(this.tradeSn);
            dest.writeLong(this.createDate);
            dest.writeLong(this.payDate);
        }

        /**
         * Leaves every number at zero and both strings null.
         */
        public OrderListBean() {
        }

        /**
         * Reads back in the same order that writeToParcel uses. A swap between two fields of the
         * same type does not fail; it silently exchanges their values. For example, reading
         * shopAmount before rateAmount would put each amount in the other's field.
         */
        protected OrderListBean(Parcel in) {
            this.updateDate = in.readLong();
            this.rateAmount = in.readDouble();
            this.shopAmount = in.readDouble();
            this.totalMoney = in.readDouble();
            this.platformAmount = in.readDouble();
            this.shopMoney = in.readDouble();
            this.totalAmount = in.readDouble();
            this.payTypeId = in.readInt();
            this.id = in.readInt();
            this.shopId = in.readInt();
            this.sn = in.readString();
            this.payStatus = in.readInt();
            this.tradeSn = in.readString();
            this.createDate = in.readLong();
            this.payDate = in.readLong();
        }

        /**
         * Parcel reads use CREATOR to rebuild OrderListBean objects and arrays of them.
         */
        public static final Creator<OrderListBean> CREATOR = new Creator<OrderListBean>() {
            @Override
            public OrderListBean createFromParcel(Parcel source) {
                return new OrderListBean(source);
            }

            @Override
            public OrderListBean[] newArray(int size) {
                return new OrderListBean[size];
            }
        };
    }
}
