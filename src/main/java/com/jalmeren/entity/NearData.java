package com.jalmeren.entity;

/**
 * One row of /shopRepor/recentIncome: the number of orders of one pay platform (payId) in one
 * month. All three values arrive as strings; orderCount must hold a whole number because the
 * bar chart parses it with Integer.parseInt.
 */
public class NearData {
    private String orderCount;//订单数
    private String payId;//支付平台
    private String month;//月份

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
