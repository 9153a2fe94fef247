/*
 * A plain data holder for a withdrawal record: a list of entries, each with two amounts, a bank
 * name, a bank number and a creation time as a long, all reached through getters and setters with
 * no logic.
 */
package com.jalmeren.activity.homePage.entity;

import java.util.List;

public class WithdrawalRecord {
    /**
     * Stays null until setPayCashs is called, so callers must handle a null list as well as an
     * empty one.
     */
    private List<PayCashsEntity> payCashs;

    public List<PayCashsEntity> getPayCashs() {
        return payCashs;
    }

    public void setPayCashs(List<PayCashsEntity> payCashs) {
        this.payCashs = payCashs;
    }

    /**
     * One withdrawal entry; the amounts are doubles and createDate is a raw long with no
     * conversion applied here.
     */
    public static class PayCashsEntity {
        private double amount;
        private double shopAmount;
        private String bankName;
        private long createDate;
        private String bankNumber;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getShopAmount() {
            return shopAmount;
        }

        public void setShopAmount(double shopAmount) {
            this.shopAmount = shopAmount;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getBankNumber() {
            return bankNumber;
        }

        public void setBankNumber(String bankNumber) {
            this.bankNumber = bankNumber;
        }
    }
}
